/*
 * Decodes a GIF from an InputStream by reading the whole stream into memory and handing the bytes,
 * wrapped in a ByteBuffer, to a ByteBuffer-based decoder. handles decides beforehand whether the
 * source is a GIF by sniffing its header with the parser list, unless GIF decoding is disabled in
 * the options. A read failure in decode yields null rather than an exception.
 */
package app.gif;

import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import resource.Resource;

import decode.DecodeOptions;
import decode.SplashFallbackAd;

import recycle.ArrayRecycler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public class StreamGifDecoder implements SplashFallbackAd<InputStream, GifDrawable> {

    public final List<ImageHeaderParser> parsers;
    public final SplashFallbackAd<ByteBuffer, GifDrawable> byteBufferDecoder;
    public final ArrayRecycler arrayPool;

    public StreamGifDecoder(List<ImageHeaderParser> parsers, SplashFallbackAd<ByteBuffer, GifDrawable> byteBufferDecoder, ArrayRecycler arrayPool) {
        this.parsers = parsers;
        this.byteBufferDecoder = byteBufferDecoder;
        this.arrayPool = arrayPool;
    }

    @Override
    public Resource<GifDrawable> decode(@NonNull InputStream source, int width, int height, @NonNull DecodeOptions options) throws IOException {
        // 16384 bytes is both the initial capacity and the chunk size, and the output stream grows
        // as needed, so a GIF of any length is buffered whole.
        ByteArrayOutputStream baos = new ByteArrayOutputStream(16384);
        byte[] data = null;
        try {
            byte[] buffer = new byte[16384];
            int n;
            while ((n = source.read(buffer)) != -1) {
                baos.write(buffer, 0, n);
            }
            baos.flush();
            data = baos.toByteArray();
        } catch (IOException e) {
            if (Log.isLoggable("StreamGifDecoder", Log.WARN)) {
                Log.w("StreamGifDecoder", "Error reading data from stream", e);
            }
            data = null;
        }
        if (data != null) {
            // wrap shares the array without copying it, so the decoder sees exactly the bytes that
            // were read.
            ByteBuffer byteBuffer = ByteBuffer.wrap(data);
            return byteBufferDecoder.decode(byteBuffer, width, height, options);
        }
        return null;
    }

    @Override
    public boolean handles(@NonNull InputStream source, @NonNull DecodeOptions options) throws IOException {
        // Checking the option first skips header parsing entirely when GIF decoding is disabled.
        return !options.get(GifOptions.DISABLE_DECODING)
                && ImageHeaderParserUtils.getType(parsers, source, arrayPool) == ImageHeaderParser.ImageType.GIF;
    }
}
