package I11IIIIIIl;

/** The device-data report client, as the app's copy of Alipay's security SDK names it. */
public interface iI1I1ilI1i_2 {
}
