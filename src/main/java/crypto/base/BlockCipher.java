/*
 * Block cipher contract: init sets the direction and parameters, then processBlock transforms one
 * block of getBlockSize bytes.
 */
package crypto.base;

public interface BlockCipher {
    int getBlockSize();

    void init(boolean forEncryption, CipherParameters cipherParameters) throws IllegalArgumentException;

    int processBlock(byte[] in, int inOff, byte[] out, int outOff) throws CodecRuntimeException, IllegalStateException;

    void reset();
}
