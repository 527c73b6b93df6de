package data;

import me.goldze.mvvmhabit.base.BaseModel;
import translate.api.TranslateApi;

/**
 * The app's one data repository, shared by every view model the AppViewModelFactory makes. Network
 * calls go straight to apiService.
 */
public class DataModel extends BaseModel {
    private static volatile DataModel INSTANCE = null;

    public final TranslateApi apiService;

    private DataModel(TranslateApi apiService) {
        this.apiService = apiService;
    }

    public static DataModel getInstance(TranslateApi apiService) {
        if (INSTANCE == null) {
            synchronized (DataModel.class) {
                if (INSTANCE == null) {
                    INSTANCE = new DataModel(apiService);
                }
            }
        }
        return INSTANCE;
    }
}
