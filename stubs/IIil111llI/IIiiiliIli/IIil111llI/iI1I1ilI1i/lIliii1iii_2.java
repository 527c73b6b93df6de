// Stand-in for the Baidu OCR Android SDK's result listener (com.baidu.ocr.sdk.OnResultListener, not
// served), under the minified names the app calls: lIliii1iii is onResult, iI1I1ilI1i is onError.
package IIil111llI.IIiiiliIli.IIil111llI.iI1I1ilI1i;

import IIil111llI.IIiiiliIli.IIil111llI.iI1I1ilI1i.I1i1I1I1I1.iI1I1ilI1i;

public interface lIliii1iii_2<T> {
    void lIliii1iii(T result);

    void iI1I1ilI1i(iI1I1ilI1i error);
}
