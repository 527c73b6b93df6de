// Stand-in for the Baidu OCR Android SDK's base result (com.baidu.ocr.sdk.model.ResponseResult, not
// served), under its minified name: iI1I1ilI1i_4 is the service's JSON answer as text.
package IIil111llI.IIiiiliIli.IIil111llI.iI1I1ilI1i.IIil111llI;

public class IIIiliIIIi_2 {
    public String iI1I1ilI1i_4;
}
