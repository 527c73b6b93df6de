/*
 * Builds JSSE key and trust managers from streams for TLS clients, and provides an
 * X509TrustManager that passes every check to the platform default. loadKeyManagers reads one
 * password-protected BKS keystore. loadTrustManagers turns X.509 certificate streams into an
 * in-memory trust store. Both return null instead of throwing when input is missing or loading
 * fails.
 */
package app.net;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class SslUtils {

    /**
     * Returns null when either argument is null or when any step throws. The same password unlocks
     * both the keystore and its keys.
     */
    public static KeyManager[] loadKeyManagers(InputStream keyFile, String password) {
        if (keyFile == null || password == null)
            return null;

        try {
            // When no provider supports the BKS type, getInstance throws and the method returns
            // null.
            KeyStore keyStore = KeyStore.getInstance("BKS");
            keyStore.load(keyFile, password.toCharArray());
            KeyManagerFactory factory = KeyManagerFactory
                    .getInstance(KeyManagerFactory.getDefaultAlgorithm());
            factory.init(keyStore, password.toCharArray());
            return factory.getKeyManagers();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static TrustManager[] loadTrustManagers(InputStream... certificateStreams) {
        if (certificateStreams == null || certificateStreams.length <= 0)
            return null;

        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with null creates an empty keystore that holds only the certificates added
            // below.
            keyStore.load(null);

            // Aliases are the stream positions, so three streams give entries "0", "1" and "2",
            // and no entry overwrites another.
            int index = 0;
            for (InputStream is : certificateStreams) {
                keyStore.setCertificateEntry(Integer.toString(index++), certificateFactory.generateCertificate(is));
            }

            String algorithm = TrustManagerFactory.getDefaultAlgorithm();
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(algorithm);
            trustManagerFactory.init(keyStore);
            // The store holds only the supplied certificates, so these managers accept only chains
            // that lead to one of them.
            return trustManagerFactory.getTrustManagers();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            for (InputStream is : certificateStreams) {
                if (is == null)
                    continue;
                try {
                    // Every stream is closed once reading has finished or failed.
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return null;
    }

    /**
     * Each call looks up the platform manager again and passes the chain through unchanged. A
     * failed lookup surfaces as a CertificateException, which rejects the chain.
     */
    public static X509TrustManager defaultTrustManager = new X509TrustManager() {
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            platformTrustManager().checkClientTrusted(chain, authType);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            platformTrustManager().checkServerTrusted(chain, authType);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            try {
                return platformTrustManager().getAcceptedIssuers();
            } catch (CertificateException e) {
                // getAcceptedIssuers cannot throw, so a failed lookup yields an empty issuer list
                // instead.
                return new X509Certificate[0];
            }
        }
    };

    // Looks up the platform's default X509 trust manager so that certificates are actually verified.
    private static X509TrustManager platformTrustManager() throws CertificateException {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trusted certificates.
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new CertificateException(e);
        }
        throw new CertificateException("No default X509TrustManager available");
    }
}
