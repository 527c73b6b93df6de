package il1III1iII.il1illIliI.il1III1iII;

import javax.net.ssl.X509TrustManager;

import okhttp3.internal.platform.Platform;
import okhttp3.internal.tls.CertificateChainCleaner;

/**
 * Stands in for the app's renamed copy of OkHttp's Platform (il1III1iII.il1illIliI.il1III1iII):
 * the shared instance, building certificate chain cleaners with the real {@link Platform}.
 */
public final class IliIiii1ll_2 {
    /** Platform.get(). */
    public static final IliIiii1ll_2 iI1I1ilI1i_4 = new IliIiii1ll_2();

    /** buildCertificateChainCleaner(X509TrustManager). */
    public CertificateChainCleaner I1i1I1I1I1(X509TrustManager trustManager) {
        return Platform.get().buildCertificateChainCleaner(trustManager);
    }
}
