// Stand-in for the Baidu OCR Android SDK's error (com.baidu.ocr.sdk.exception.OCRError, not served),
// under its minified name: an exception carrying the service's message.
package IIil111llI.IIiiiliIli.IIil111llI.iI1I1ilI1i.I1i1I1I1I1;

public class iI1I1ilI1i extends Exception {
    public iI1I1ilI1i(String message) {
        super(message);
    }
}
