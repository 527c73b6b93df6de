/*
 * Stores a stream as 64-byte small blocks packed inside a chain of larger blocks from the
 * underlying BlockFileSystem. A separate list of allocation chunks records each small block's next
 * link. Reads walk the big-block chain from the root entry's start block to find the slice that
 * holds a small block. Writes grow that chain and the allocation chunks on demand and leave
 * big-block allocation and linking to the file system. The value -2 marks both an unwritten stream
 * and the end of a chain, and -1 marks a free allocation slot.
 */
package storage.blocks;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Objects;

import allocation.AllocationBlock;
import allocation.AllocationHeader;
import datasource.DataSource;
import datasource.ReleasableDataSource;
import properties.RootEntry;

public class BlockStreamStore extends BlockStore
{
    public final BlockFileSystem storage;
    public final List<AllocationBlock> chunks;
    public final AllocationHeader descriptor;
    public BlockStream blockChain;
    public final RootEntry options;

    public BlockStreamStore(BlockFileSystem storage, RootEntry root, List<AllocationBlock> chunks, AllocationHeader descriptor)
    {
        this.storage = storage;
        this.chunks = chunks;
        this.descriptor = descriptor;
        this.options = root;
        // The chain starts at the root entry's start block and is replaced when the first block of
        // an unwritten stream is created.
        this.blockChain = new BlockStream(storage, root.startBlock.value);
    }

    @Override
    public void releaseBuffer(ByteBuffer byteBuffers)
    {
        DataSource dataSource = storage.dataSource;
        if (dataSource instanceof ReleasableDataSource)
        {
            Objects.requireNonNull((ReleasableDataSource) dataSource);
            // Always fails with a NullPointerException for this data source
            throw null;
        }
    }

    /**
     * @param number Index sequence number
     */
    @Override
    public ByteBuffer getBlockAt(int number)
    {
        // Turns the small-block index into a byte position, then a big block and an offset within
        // it; with 512-byte big blocks, number 10 gives base 640, big block 1 and offset 128.
        int base = number * getBlockSize(),
                baseBlock = base / storage.bigBlockSize.size, offset = base % storage.bigBlockSize.size;
        int nextLinkBlock = blockChain.startBlock;
        if (nextLinkBlock == -2)
            throw new IllegalStateException("Can't read from a new stream before it has been written to");
        BlockStream.BlockIterator links = blockChain.new BlockIterator(nextLinkBlock);
        // createBlockIfNeeded treats a NoSuchElementException from this walk as the sign that the
        // chain must grow.
        for (int i = 0; i < baseBlock; ++i)
        {
            links.next();
        }
        ByteBuffer byteBuffer = links.next();
        ((Buffer) byteBuffer).position(byteBuffer.position() + offset);
        // The slice starts at the small block and is limited to 64 bytes, so writes through it
        // cannot spill into the next small block.
        ByteBuffer res = byteBuffer.slice();
        ((Buffer) res).limit(getBlockSize());
        return res;
    }

    @Override
    public int getNextBlock(int number)
    {
        // Maps the global index to a chunk and a slot within it.
        AllocationBlock.BlockAndIndex info = AllocationBlock.getBlockAndIndex(number, descriptor, chunks);
        return info.block.getValueAt(info.index);
    }

    @Override
    public ChainTracker getChainTracker()
    {
        return new BlockStore.ChainTracker(options.size.value);
    }

    @Override
    public void setNextBlock(int number, int data)
    {
        AllocationBlock.BlockAndIndex info = AllocationBlock.getBlockAndIndex(number, descriptor, chunks);
        info.block.setValueAt(info.index, data);
    }

    @Override
    public int getBlockSize()
    {
        return 64;
    }

    @Override
    public ByteBuffer createBlockIfNeeded(int number) throws IOException
    {
        // Each call adds at most one big block and then recurses, so a far index grows the chain
        // one block per call until getBlockAt succeeds.
        boolean fresh = blockChain.startBlock == -2;
        try
        {
            if (!fresh)
                return getBlockAt(number);
        } catch (NoSuchElementException ignored)
        {
        }
        int newBlock = storage.getFreeBlock();
        storage.createBlockIfNeeded(newBlock);
        if (fresh)
        {
            storage.propertyTable.getRoot().setStartBlock(newBlock);
            blockChain = new BlockStream(storage, newBlock);
        }
        else
        {
            BlockStore.ChainTracker builder = storage.getChainTracker();
            int cur = blockChain.startBlock;
            // Walks to the block whose next link is -2 and links the new block after it, reporting
            // every block passed to the tracker.
            while (true)
            {
                builder.visit(cur);
                int next = storage.getNextBlock(cur);
                if (next == -2)
                {
                    storage.setNextBlock(cur, newBlock);
                    break;
                }
                cur = next;
            }
        }
        // Ends the chain at the new block so later walks stop there.
        storage.setNextBlock(newBlock, -2);

        return createBlockIfNeeded(number);
    }

    @Override
    public int getFreeBlock() throws IOException
    {
        // Each chunk is one big block of 4-byte entries, e.g. 128 for a 512-byte block;
        // passed_blocks counts the entries already scanned, so the result is a global index.
        int blocks_per_chunk = storage.bigBlockSize.size / 4;
        int passed_blocks = 0;
        for (AllocationBlock ch : chunks)
        {
            if (ch.hasFreeSlots)
            {
                for (int i = 0; i < blocks_per_chunk; i++)
                {
                    int blockIndex = ch.getValueAt(i);
                    if (blockIndex == -1)
                        return passed_blocks + i;
                }
            }
            passed_blocks += blocks_per_chunk;
        }
        // With no free slot anywhere, a new chunk is backed by a fresh big block, and the returned
        // index is that chunk's first slot, e.g. 256 after two full 128-entry chunks.
        AllocationBlock ch = AllocationBlock.createEmpty(storage.bigBlockSize, false);
        int newBlock = storage.getFreeBlock();
        ch.blockIndex = newBlock;
        // The chunk's big block is appended to the allocation chain, or starts it when none
        // exists, and blockCount grows by one to match.
        if (descriptor.blockCount != 0)
        {
            BlockStore.ChainTracker builder = storage.getChainTracker();
            int cur = descriptor.startBlock;
            while (true)
            {
                builder.visit(cur);
                int next = storage.getNextBlock(cur);
                if (next == -2)
                {
                    storage.setNextBlock(cur, newBlock);
                    descriptor.blockCount++;
                    break;
                }
                cur = next;
            }
        }
        else
        {
            descriptor.startBlock = newBlock;
            descriptor.blockCount = 1;
        }

        storage.setNextBlock(newBlock, -2);
        chunks.add(ch);
        return passed_blocks;
    }
}
