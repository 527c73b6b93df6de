package lilIl1Il11;

import java.util.Map;

/** What a device-data report sends: os, rpc version, the device ids and tokens, the device data. */
public class lIliii1iii {
    public String iI1I1ilI1i;
    public String IIiiiliIli;
    public String lIliii1iii;
    public String I1i1I1I1I1;
    public String IIil111llI;
    public String I1lIIlilli;
    public Map<String, String> IliIiii1ll;
}
