package IIlIil1iII;

import javax.net.ssl.X509TrustManager;

/**
 * Stands in for the app's renamed copy of OkHttp's Platform (package IIlIil1iII). The client
 * copies take the trust manager itself where OkHttp keeps a certificate chain cleaner built from
 * it, and give real OkHttp the pair of socket factory and trust manager.
 */
public final class IliIiii1ll_2 {
    /** Platform.get(). */
    public static final IliIiii1ll_2 iI1I1ilI1i = new IliIiii1ll_2();

    /** buildCertificateChainCleaner(trustManager): what the client needs to check chains. */
    public X509TrustManager I1i1I1I1I1(X509TrustManager trustManager) {
        return trustManager;
    }
}
