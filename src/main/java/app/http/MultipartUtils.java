/*
 * Static helpers for writing multipart/form-data bodies: byte constants for CRLF, the opening and
 * closing boundary lines and a binary transfer header, a writer that streams one file between part
 * headers, a Content-Type header builder, and a close helper that only prints close errors.
 * HttpPostTask combines these pieces with its own field parts to build each request body.
 */
package app.http;

import android.util.Log;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import formdata.FilePart;

public final class MultipartUtils {

	public static final byte[] CRLF = "\r\n".getBytes();

	// ------------------ Http Header ------------------

	public static final byte[] boundaryStart = ("--WFxd9eMHN7IjLC2KgBBYWXZ0hXvG9J4w\r\n").getBytes();
	public static final byte[] boundaryEnd = ("--WFxd9eMHN7IjLC2KgBBYWXZ0hXvG9J4w--\r\n").getBytes();
	public static final byte[] binaryHeader = "Content-Transfer-Encoding: binary\r\n".getBytes();

	/**
	 * A null or absent file writes nothing, not even a boundary. Otherwise the file is copied in 4
	 * KB chunks and followed by CRLF so the next boundary starts on its own line.
	 */
	public static void writeFilePart(final OutputStream out, final String key, final FilePart part) {
		final File file = part.file;
		if (file == null || !file.exists()) {
			return;
		}
		InputStream inputStream = null;
		try {
			out.write(boundaryStart);
			out.write(("Content-Disposition: form-data; name=\"" + key + "\"; filename=\"" + part.fileName + "\"\r\n").getBytes());
			out.write(contentTypeHeader(part.contentType));
			out.write(binaryHeader);
			out.write(CRLF);
			inputStream = new FileInputStream(file);
			byte[] l_bytes = new byte[1024 * 4];
			int l_readBytes = 0;
			while ((l_readBytes = inputStream.read(l_bytes)) != -1) {
				out.write(l_bytes, 0, l_readBytes);
			}
			out.write(CRLF);
		} catch (IOException l_e) {
			Log.e("HttpClient", "addPart ByteArrayOutputStream exception", l_e);
		} finally {
			closeQuietly(inputStream);
		}
	}

	public static byte[] contentTypeHeader(String contentType) {
		// A null content type falls back to application/octet-stream.
		if (contentType == null) {
			contentType = "application/octet-stream";
		}
		return ("Content-Type: " + contentType + "\r\n").getBytes();
	}

	public static void closeQuietly(final Closeable closeable) {
		try {
			if (closeable != null) {
				closeable.close();
			}
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}
	}

}
