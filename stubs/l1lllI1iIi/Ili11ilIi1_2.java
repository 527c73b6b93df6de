package l1lllI1iIi;

/**
 * Stands in for the app's renamed copy of the Baidu OCR UI SDK's
 * CameraNativeHelper.CameraNativeInitCallbacks (the SDK is not served): told when the local
 * quality check could not be set up. Codes: 10 the native library did not load, 11 no licence
 * token, 12 the quality check itself failed.
 */
public interface Ili11ilIi1_2 {
    /** onError(errorCode, cause). */
    void iI1I1ilI1i(int errorCode, Throwable e);
}
