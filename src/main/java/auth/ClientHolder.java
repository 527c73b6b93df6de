package auth;

import Ii1ll1liil.IlI1II11iI_2;

public final class ClientHolder
{
    public static final ClientHolder instance = null;
    
    /**
     * One client shared by every upload request, built once when the class is initialised.
     */
    public static final IlI1II11iI_2 client;
    
    static {
        final IlI1II11iI_2.lIliii1iii builder = new IlI1II11iI_2.lIliii1iii(new IlI1II11iI_2());
        client = new IlI1II11iI_2(builder);
    }
}
