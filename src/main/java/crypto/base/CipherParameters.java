/*
 * Marker interface with no methods; BlockCipher.init accepts any implementation.
 */
package crypto.base;

public interface CipherParameters {
}
