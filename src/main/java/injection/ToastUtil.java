package injection;

import data.DataModel;
import remote.TranslateEndpoint;
import translate.api.TranslateService;

/**
 * Makes the app's repository (one for the process) with the network service it hands calls to.
 */
public class ToastUtil {

    public static DataModel getRepository() {
        if (TranslateService.instance == null) {
            synchronized (TranslateService.class) {
                if (TranslateService.instance == null) {
                    TranslateService.instance = new TranslateService(new TranslateEndpoint());
                }
            }
        }
        return DataModel.getInstance(TranslateService.instance);
    }
}
