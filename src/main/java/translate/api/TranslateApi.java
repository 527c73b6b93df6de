package translate.api;

import reactive.ReactiveSource;

public interface TranslateApi {
    /**
     * Returns a source that emits the translation of text from language from to language to.
     */
    ReactiveSource<String> translateLang(String text, String from, String to,
                                         String appId, String nonce, String sign);

}
