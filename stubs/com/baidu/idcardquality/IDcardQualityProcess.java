// Stand-in for Baidu's ID-card quality model, com.baidu.idcardquality.IDcardQualityProcess (not
// served), under the minified names the app calls: iI1I1ilI1i() is the shared instance and
// I1i1I1I1I1() releases the model. No native model is loaded here, so there is nothing to free.
package com.baidu.idcardquality;

public class IDcardQualityProcess {

    private static IDcardQualityProcess instance;

    public static synchronized IDcardQualityProcess iI1I1ilI1i() {
        if (instance == null) {
            instance = new IDcardQualityProcess();
        }
        return instance;
    }

    public void I1i1I1I1I1() {
    }
}
