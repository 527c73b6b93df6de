package lilIl1Il11;

/** What a device-data report answers: success, result code, the device ids and switches. */
public class iI1I1ilI1i_2 {
    public boolean iI1I1ilI1i;
    public String lIliii1iii;
    public String I1i1I1I1I1;
    public String IIil111llI;
    public String IIiiiliIli;
    public String li11IIlIli;
    public String l1lIillll1;
    public String l1li1l1ill;
    public String I1lIIlilli;
    public String IliIiii1ll;
    public String ll11Ilii1i;
}
