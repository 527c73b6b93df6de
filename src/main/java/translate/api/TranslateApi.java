/*
 * Declares one translation request that returns an Observable of the result string.
 */
package translate.api;

import io.reactivex.Observable;

public interface TranslateApi {
    Observable<String> translateLang(String text, String from, String to,
                                         String appId, String nonce, String sign);

}
