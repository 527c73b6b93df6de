/*
 * Reads WOFF2's two variable-length integer codings from a ByteReader, consuming only the bytes
 * each value uses and throwing Woff2Exception on a malformed base-128 value.
 */
package varint;

import fontio.ByteReader;
import woff2.Woff2Exception;

/** The variable-length integers of WOFF2: UIntBase128 and 255UInt16. */
public final class VarInts {
    private VarInts() {
    }

    /**
     * Big-endian, 7 bits per byte, a set high bit meaning another byte follows: 0x81 0x00 gives
     * 128. A fifth byte that still has its high bit set ends the loop and fails.
     */
    public static int readBase128(ByteReader reader) {
        int result = 0;
        for (int i = 0; i < 5; i++) {
            int b = reader.readByte() & 0xff;
            // leading zeros are not allowed
            if (i == 0 && b == 0x80) {
                throw new Woff2Exception("Reading woff2 base128 exception");
            }
            // the value must fit in 32 bits
            if ((result & 0xfe000000) != 0) {
                throw new Woff2Exception("Reading woff2 base128 exception");
            }
            // The overflow check above ensures this shift pushes no bits out.
            result = (result << 7) | (b & 0x7f);
            if ((b & 0x80) == 0) {
                return result;
            }
        }
        throw new Woff2Exception("Reading woff2 base128 exception");
    }

    /**
     * 100 reads as 100; 255 then 10 gives 263; 254 then 10 gives 516; 253 then two bytes gives
     * their 16-bit value.
     */
    public static int read255UShort(ByteReader reader) {
        int code = reader.readByte() & 0xff;
        if (code == 253) {
            return reader.readShort() & 0xffff;
        } else if (code == 255) {
            return (reader.readByte() & 0xff) + 253;
        } else if (code == 254) {
            return (reader.readByte() & 0xff) + 253 * 2;
        }
        return code;
    }
}
