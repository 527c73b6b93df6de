/*
 * Byte-array pool built on CutItem. The constructor copies the keys of poolParams.bucketSizes into
 * an int array and calls initialize() only after that array is filled. Requested sizes are not
 * rounded. getBucketFor maps a size to the first configured bucket at least that large.
 */
package app.pool;

import android.util.SparseIntArray;

import java.util.Objects;

import i1lIlI1ii1.iI1I1ilI1i_2;
import i1lIlI1ii1.I1i1I1I1I1_2;

public class ByteArrayPool extends CutItem<byte[]> implements iI1I1ilI1i_2 {

  public final int[] bucketSizes;

  public ByteArrayPool(I1i1I1I1I1_2 memoryTrimmableRegistry,
                              PoolParams poolParams,
                              PoolListener poolStatsTracker) {
    super(memoryTrimmableRegistry, poolParams, poolStatsTracker);
    SparseIntArray bucketSizes = poolParams.bucketSizes;
    this.bucketSizes = new int[bucketSizes.size()];
    Objects.requireNonNull(bucketSizes);
    for (int i = 0; i < bucketSizes.size(); i++) {
      this.bucketSizes[i] = bucketSizes.keyAt(i);
    }
    initialize();
  }

    @Override
    public byte[] allocate(int size) {
        return new byte[size];
    }

  @Override
  public int getBucketedSize(int requestSize) {
    return requestSize;
  }

  @Override
  public int getBucketFor(int bucketedSize) {
    // Zero and negative sizes raise InvalidSizeException before any bucket is scanned.
    if (bucketedSize <= 0) {
        throw new CutItem.InvalidSizeException(bucketedSize);
    }
    // SparseIntArray keeps its keys ascending, so the smallest fitting bucket wins. For buckets 16
    // and 64, a request of 20 gives 64, and a request of 100 returns 100 itself.
    for (int i = 0; i < bucketSizes.length; i++) {
      final int bucketSize = bucketSizes[i];
      if (bucketSize >= bucketedSize) {
        return bucketSize;
      }
    }
    return bucketedSize;
  }

  @Override
  public int getValueSize(byte[] value) {
    return value.length;
  }

  // Byte arrays need no explicit release.
  @Override
  public void free(byte[] value) {
  }
}
