/*
 * View over the first size bytes of a memory block held through a reference. The constructor
 * stores the reference returned by lIliii1iii_4() rather than the one passed in. close() releases
 * that reference and nulls it. After that, isClosed() decides, and every accessor except
 * IliIiii1ll throws through ensureValid(). All methods synchronize on the instance, so close
 * cannot interleave with a read.
 */
package app.pool;

import androidx.annotation.VisibleForTesting;

import java.nio.ByteBuffer;

import com.facebook.common.internal.Preconditions;

import i1lIlI1ii1.IIiiiliIli_2;

public class PooledByteBuffer implements IIiiiliIli_2 {

    @VisibleForTesting
    public i1Iii1IIii.iI1I1ilI1i_2<MemoryBlock> reference;

    public final int size;

    public PooledByteBuffer(i1Iii1IIii.iI1I1ilI1i_2<MemoryBlock> reference, int size) {
        // size may run from 0 to the block's getSize(); a 100-byte block accepts 0 through 100.
        Preconditions.checkArgument(size >= 0 && size <= reference.lIliIiIIiI().getSize());
        this.reference = reference.lIliii1iii_4();
        this.size = size;
    }

    @Override
    public synchronized void close() {
        i1Iii1IIii.iI1I1ilI1i_2<MemoryBlock> reference = this.reference;
        if (reference != null) {
            reference.close();
        }
        // Nulling the field means a second close finds null and closes nothing.
        this.reference = null;
    }

    // Throws once the underlying reference has been closed.
    public synchronized void ensureValid() {
        if (isClosed()) {
            throw new IIiiiliIli_2.iI1I1ilI1i_2();
        }
    }

    @Override
    public synchronized byte I1i1I1I1I1(int offset) {
        ensureValid();
        Preconditions.checkArgument(offset >= 0);
        // Valid offsets run from 0 to size - 1, so with size 10, offset 10 fails.
        Preconditions.checkArgument(offset < this.size);
        return this.reference
                .lIliIiIIiI()
                .readByte(offset);
    }

    @Override
    public synchronized int I1lIIlilli(int offset, byte[] buffer, int srcOffset, int count) {
        ensureValid();
        // Only the end is checked against size: offset 8 with count 4 fails for size 10. Other
        // bounds are left to read.
        Preconditions.checkArgument(offset + count <= this.size);
        return this.reference
                .lIliIiIIiI()
                .read(offset, buffer, srcOffset, count);
    }

    @Override
    public synchronized long IIiiiliIli() throws UnsupportedOperationException {
        ensureValid();
        return this.reference
                .lIliIiIIiI()
                .getNativePointer();
    }

    @Override
    public synchronized ByteBuffer IliIiii1ll() {
        return this.reference
                .lIliIiIIiI()
                .getByteBuffer();
    }

    @Override
    public synchronized boolean isClosed() {
        return !i1Iii1IIii.iI1I1ilI1i_2.lli1ll1iI1(this.reference);
    }

    @Override
    public synchronized int size() {
        ensureValid();
        return size;
    }
}
