// Stand-in for the Baidu OCR Android SDK's plain result (com.baidu.ocr.sdk.model.OcrResponseResult,
// not served), under its minified name: only the JSON answer.
package IIil111llI.IIiiiliIli.IIil111llI.iI1I1ilI1i.IIil111llI;

public class ll11Ilii1i_2 extends IIIiliIIIi_2 {
}
