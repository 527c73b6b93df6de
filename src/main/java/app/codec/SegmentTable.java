/*
 * Maps every SegmentKind to the slice of the byte array that the converter's header gives for it,
 * so later code can look up each part by its kind.
 */
package app.codec;

import java.util.HashMap;
import java.util.Map;

public class SegmentTable {
    /**
     * 各类型对应的字节片段，偏移或长度无效时为 null
     */
    public Map<SegmentKind, ByteSegment> entries;

    /**
     * @param bytes     原字节数组
     * @param converter 转化器
     **/
    public SegmentTable(byte[] bytes, DipConverter converter) {
        this.entries = new HashMap<>(SegmentKind.values().length);
        for (SegmentKind kind : SegmentKind.values()) {
            int offset = converter.header.offsetOf(kind.code);
            int length = converter.header.lengthOf(kind.code);

            // A zero or negative offset or length gives null, but the kind is still put, so
            // entries has every SegmentKind as a key.
            ByteSegment segment =
                    offset > 0 && length > 0 ?
                            new ByteSegment(bytes, offset, length, 2)
                            : null;
            entries.put(kind, segment);
        }
    }

}
