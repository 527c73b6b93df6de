// Stand-in for the Baidu OCR Android SDK's recognised word (com.baidu.ocr.sdk.model.WordSimple, not
// served), under its minified name: iI1I1ilI1i is the text.
package IIil111llI.IIiiiliIli.IIil111llI.iI1I1ilI1i.IIil111llI;

public class Ili11ilIi1_2 {
    public String iI1I1ilI1i;
}
