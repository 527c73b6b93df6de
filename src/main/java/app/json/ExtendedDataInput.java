package app.json;

/**
 * Reads big-endian values from a byte source; failures surface as RuntimeException.
 */
public interface ExtendedDataInput {
    int available();

    byte readByte();

    int readUnsignedByte();

    short readShort();

    int readUnsignedShort();

    int readInt();

    long readLong();

    double readDouble();

    void readFully(byte[] b);
}
