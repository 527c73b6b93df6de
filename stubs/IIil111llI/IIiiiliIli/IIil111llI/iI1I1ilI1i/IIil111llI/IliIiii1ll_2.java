// Stand-in for the Baidu OCR Android SDK's text result (com.baidu.ocr.sdk.model.GeneralResult, not
// served), under its minified name: lIliii1iii holds the recognised words in order.
package IIil111llI.IIiiiliIli.IIil111llI.iI1I1ilI1i.IIil111llI;

import java.util.ArrayList;
import java.util.List;

public class IliIiii1ll_2 extends IIIiliIIIi_2 {
    public List<Ili11ilIi1_2> lIliii1iii = new ArrayList<>();
}
