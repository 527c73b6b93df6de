/*
 * Holds one untyped delegate whose role depends on the constructor used: an AES-CBC block cipher
 * set up for encryption or decryption, a map, a stream wrapper, or nothing at all. processBlocks
 * treats the delegate as a block cipher and transforms whole blocks into a new array, while
 * wrapStream either hands the stream to a stream wrapper or tees it into an object made by a
 * builder factory. Each method casts the delegate to the type it needs, so callers must pair a
 * method with a constructor that stored that type.
 */
package app.http;

import logging.LogUtils;
import streamwrap.StreamWrapper;
import streamwrap.StringBuilderFactory;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.engines.AESEngine;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;
import org.bouncycastle.crypto.BlockCipher;
import stream.TeeInputStream;

import java.io.InputStream;
import java.util.HashMap;

import textformat.MessageFormatter;

public class CipherWrapper {

	/**
	 * Set by the constructor; its runtime type decides which of the methods below can be called
	 * without a ClassCastException.
	 */
	public Object delegate;

	public CipherWrapper(LogUtils nothing) {
	}

	public CipherWrapper() {
		delegate = new HashMap<String, Object>();
	}

	/**
	 * The key length must suit AES (16, 24 or 32 bytes), otherwise init throws.
	 */
	public CipherWrapper(boolean forEncryption, byte[] key) {
		AESEngine engine = new AESEngine();
		CBCBlockCipher cipher = new CBCBlockCipher(engine);
		BlockCipher blockCipher = cipher;
		KeyParameter keyParam = new KeyParameter(key);
		blockCipher.init(forEncryption, keyParam);
		delegate = cipher;
	}

	public CipherWrapper(StreamWrapper nothing) {
		delegate = nothing;
	}

	public InputStream wrapStream(InputStream inputStream) {
		if (delegate instanceof StreamWrapper) {
			return ((StreamWrapper) delegate).wrap(inputStream);
		}
		// Any delegate that is not a StreamWrapper is cast to StringBuilderFactory, so a cipher or
		// map delegate makes this cast fail.
		StringBuilderFactory hash = (StringBuilderFactory) delegate;
		return new TeeInputStream(inputStream, hash.create());
	}

	public CipherWrapper(boolean forEncryption, byte[] key, byte[] iv) {
		AESEngine engine = new AESEngine();
		CBCBlockCipher cipher = new CBCBlockCipher(engine);
		BlockCipher blockCipher = cipher;
		KeyParameter keyParam = new KeyParameter(key);
		ParametersWithIV params = new ParametersWithIV(keyParam, iv);
		blockCipher.init(forEncryption, params);
		delegate = cipher;
	}

	/**
	 * Transforms length bytes of in, starting at index, one block per loop, into a new array of
	 * the same length; with 16-byte AES blocks and length 48 the loop runs three times at offsets
	 * 0, 16 and 32.
	 */
	public byte[] processBlocks(byte[] in, int index, int length) {
		int blockSize = ((BlockCipher) delegate).getBlockSize();

		// Partial blocks are rejected before anything is written, so length 20 with 16-byte blocks
		// throws, while length 0 returns an empty array.
		if (length % blockSize != 0) {
			throw new IllegalArgumentException(MessageFormatter.format("Not multiple of block: ", length));
		}

		byte[] output = new byte[length];

		// Process the frames.
		int outIndex = 0;

		// The CBC chaining state lives inside the cipher, so a later call continues the chain from
		// the last block processed here.
		while (length > 0) {
			((BlockCipher) delegate).processBlock(in, index, output, outIndex);
			length -= ((BlockCipher) delegate).getBlockSize();
			outIndex += ((BlockCipher) delegate).getBlockSize();
			index += ((BlockCipher) delegate).getBlockSize();
		}
		return output;
	}

}
