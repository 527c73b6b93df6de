package data;

import remote.TranslateEndpoint;
import translate.api.TranslateApi;
import translate.api.TranslateService;

/** The part of the app's data repository that reaches the translation service. */
public class DataModel {
    public TranslateApi apiService = new TranslateService(new TranslateEndpoint());
}
