package app.http;

import logging.LogUtils;

/**
 * 提供者
 * {@link CipherWrapper}
 */
public final class ProviderHolder {

	public static CipherWrapper provider;

	static {
		// Reading the field makes sure MultipartUtils is initialized first.
		Object crlf = MultipartUtils.CRLF;
		// The LogUtils constructor leaves delegate null, so this shared instance starts without a
		// delegate.
		provider = new CipherWrapper((LogUtils) null);
	}

}
