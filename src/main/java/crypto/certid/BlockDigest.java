/*
 * Collects single input bytes in a four-byte buffer, passes each full buffer to the subclass's
 * processBlock, then resets the offset, and counts every byte it is given.
 */
package crypto.certid;

public abstract class BlockDigest
{
    public byte[] buffer = new byte[4];
    public int bufferOffset = 0;
    public long byteCount;

    /**
     * Processes a full buffer of input bytes.
     */
    public abstract void processBlock(byte[] buffer, int offset);

    public void update(
            byte in)
    {
        buffer[bufferOffset++] = in;

        if (bufferOffset == buffer.length)
        {
            processBlock(buffer, 0);
            bufferOffset = 0;
        }

        byteCount++;
    }
}
