package app.imaging;

import IIiIl1llI1.iI1ill1lil_2;

import java.util.ArrayList;
import java.util.HashMap;

public class JsonHelper {
    /**
     * One instance, built at class load, serves every toJson and fromJson call.
     */
    public static IIiIl1llI1.l1lIillll1_2 gson = new IIiIl1llI1.l1lIillll1_2(li1lIi1lI1.IliIiii1ll_2.IIIiliIIIi, IIiIl1llI1.lIliii1iii.IDENTITY, new HashMap(), false, false, false, true, false, false, false, iI1ill1lil_2.DEFAULT, null, 2, 2, new ArrayList(), new ArrayList(), new ArrayList());

    public static String toJson(Object gObject) {
        return gson.IliIiii1ll(gObject);
    }

    /**
     * Callers must handle what the throws clause declares.
     */
    public static <T> T fromJson(String gStr, Class<T> gClassOfT) throws I1i1I1I1I1.IIil111llI_2 {
        return gson.lIliii1iii(gStr, gClassOfT);
    }
}
