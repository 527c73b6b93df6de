/*
 * Pool configuration: size bounds, a maximum pool size and a bucket map whose keys ByteArrayPool
 * reads as bucket sizes.
 */
package app.pool;

import android.util.SparseIntArray;

import com.facebook.common.internal.Preconditions;

public class PoolParams {

  public final int minSize;

  public final int maxSize;

  public final int maxPoolSize;

  public final SparseIntArray bucketSizes;

  public PoolParams(
      int minSize,
      int maxSize,
      SparseIntArray bucketSizes) {
    // The short form sets maxPoolSize to -1.
    this(minSize, maxSize, bucketSizes, 0, Integer.MAX_VALUE, -1);
  }

  public PoolParams(
      int minSize,
      int maxSize,
      SparseIntArray bucketSizes,
      int maxBucketLength,
      int minBucketLength,
      int maxPoolSize) {
    // Rejects a negative minSize or a maxSize below it. Equal bounds such as 0 and 0 pass, and
    // bucketSizes is not checked.
    Preconditions.checkArgument(minSize >= 0 && maxSize >= minSize);
    this.minSize = minSize;
    this.maxSize = maxSize;
    this.bucketSizes = bucketSizes;
    this.maxPoolSize = maxPoolSize;
  }
}
