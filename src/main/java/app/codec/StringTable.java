/*
 * Holds strings decoded from a byte array by StringArrayCodec and encodes them again with the same
 * codec and the same first argument 2, so reading and writing use matching settings.
 */
package app.codec;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class StringTable {
    public String[] strings;

    /**
     * 初始化,需要知道字节数组和起始位置
     *
     * @param bytes       字节数组
     * @param lengthStart 指定的起始位置
     **/
    public StringTable(final byte[] bytes, final int lengthStart) throws IOException {

        StringArrayCodec codec =
                new StringArrayCodec(2, bytes, lengthStart);

        this.strings = codec.values;
    }

    /**
     * 写到字节流当中
     *
     * @param stream 输出流
     **/
    public void writeTo(final ByteArrayOutputStream stream)
            throws IOException {
        // Encodes the current strings field, so any change made to that array shows up in the
        // written bytes.
        stream.write(
                new StringArrayCodec(2, this.strings).encode()
        );
    }
}
