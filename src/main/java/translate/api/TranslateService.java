/*
 * Implements the translation API by passing every argument unchanged to the TranslateEndpoint
 * given at construction and returning that endpoint's Observable as is.
 */
package translate.api;

import io.reactivex.Observable;
import remote.TranslateEndpoint;

public class TranslateService implements TranslateApi {

    /**
     * Starts null; nothing in this class assigns it.
     */
    public volatile static TranslateService instance = null;

    public TranslateEndpoint delegate;

    public TranslateService(TranslateEndpoint delegate) {
        this.delegate = delegate;
    }

    @Override
    public Observable<String> translateLang(String text, String from, String to, String appId, String nonce, String sign) {
        return delegate.translateLang(text, from, to, appId, nonce, sign);
    }

}
