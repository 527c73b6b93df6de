package app.pool;

import androidx.annotation.VisibleForTesting;

import java.util.LinkedList;
import java.util.Queue;

import lIl1IlIIi1.iI1I1ilI1i_2;

@VisibleForTesting
public class ObjectPool<V> {

  public final int maxSize;

  public final int maxItems;

  /**
   * A raw FIFO queue of released values, so acquire has to cast.
   */
  public final Queue freeItems;

  public int pendingCount;

  public final boolean allowExpansion;

  public ObjectPool(int maxSize, int maxItems, int initialCapacity, boolean allowExpansion) {
    // maxSize must be positive. maxItems and initialCapacity must not be negative.
    iI1I1ilI1i_2.IIil111llI(maxSize > 0);
    iI1I1ilI1i_2.IIil111llI(maxItems >= 0);
    iI1I1ilI1i_2.IIil111llI(initialCapacity >= 0);
    this.maxSize = maxSize;
    this.maxItems = maxItems;
    this.freeItems = new LinkedList();
    this.pendingCount = initialCapacity;
    this.allowExpansion = allowExpansion;
  }

  public V acquire() {
    // Returns null when no value has been released.
    return (V) this.freeItems.poll();
  }

  public void release(V value) {
    this.freeItems.add(value);
  }

  public void decrementPending() {
    // pendingCount never goes below zero. Decrementing at zero fails the check.
    iI1I1ilI1i_2.IIil111llI(this.pendingCount > 0);
    this.pendingCount--;
  }
}
