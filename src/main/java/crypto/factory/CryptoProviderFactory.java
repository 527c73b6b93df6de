/*
 * Declares one lookup per JCA engine type, each taking an algorithm name and returning a
 * KeyAgreement, KeyFactory, AlgorithmParameters or Cipher, so callers can change how engines are
 * obtained.
 */
package crypto.factory;

import java.security.AlgorithmParameters;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.NoSuchPaddingException;

public interface CryptoProviderFactory {
    KeyAgreement getKeyAgreement(String algorithm) throws NoSuchAlgorithmException, NoSuchProviderException;
    KeyFactory getKeyFactory(String algorithm) throws NoSuchAlgorithmException, NoSuchProviderException;
    AlgorithmParameters getAlgorithmParameters(String algorithm) throws NoSuchAlgorithmException, NoSuchProviderException;
    /**
     * Cipher lookup also declares NoSuchPaddingException, since a transformation string can name a
     * padding that is not available.
     */
    Cipher getCipher(String algorithm) throws NoSuchAlgorithmException, NoSuchPaddingException, NoSuchProviderException;
}
