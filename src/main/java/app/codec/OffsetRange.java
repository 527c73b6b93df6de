/*
 * Reads an offset and a length from the byte array, each with BigEndianBytes.readInt: the offset
 * at lengthStart and the length four bytes after it.
 */
package app.codec;

import app.json.BigEndianBytes;
import app.range.RangeBase;

public class OffsetRange extends RangeBase {

    /**
     * 指定字节数组和位置,进行初始化
     *
     * @param bytes       字节数组
     * @param lengthStart 位置
     **/
    public OffsetRange(final byte[] bytes, final int lengthStart) {

        this.offset =
                BigEndianBytes.readInt(bytes, lengthStart + 0);

        this.length =
                BigEndianBytes.readInt(bytes, lengthStart + 4);
    }

}
