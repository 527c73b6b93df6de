// Stand-in for Baidu's ID-card quality model, com.baidu.idcardquality.IDcardQualityProcess (not
// served): getInstance() is the shared instance and releaseModel() releases the model. No native
// model is loaded here, so there is nothing to free. iI1I1ilI1i() is getInstance under the name
// executor.AuthTokenTask calls, the step that hands the SDK its licence token, which is left as it is.
package com.baidu.idcardquality;

public class IDcardQualityProcess {

    private static IDcardQualityProcess instance;

    public static synchronized IDcardQualityProcess getInstance() {
        if (instance == null) {
            instance = new IDcardQualityProcess();
        }
        return instance;
    }

    public static IDcardQualityProcess iI1I1ilI1i() {
        return getInstance();
    }

    public void releaseModel() {
    }
}
