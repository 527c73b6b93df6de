/*
 * FIFO free list of pooled values: release appends to a LinkedList and acquire polls its head,
 * returning null when nothing is free. pendingCount starts at initialCapacity and only goes down
 * through decrementPending.
 */
package app.pool;

import androidx.annotation.VisibleForTesting;

import java.util.LinkedList;
import java.util.Queue;

import com.facebook.common.internal.Preconditions;

@VisibleForTesting
public class ObjectPool<V> {

  public final int maxSize;

  public final int maxItems;

  public final Queue freeItems;

  public int pendingCount;

  public final boolean allowExpansion;

  public ObjectPool(int maxSize, int maxItems, int initialCapacity, boolean allowExpansion) {
    // Preconditions.checkArgument throws IllegalArgumentException. maxSize must be positive, while
    // zero is allowed for the other counts.
    Preconditions.checkArgument(maxSize > 0);
    Preconditions.checkArgument(maxItems >= 0);
    Preconditions.checkArgument(initialCapacity >= 0);
    this.maxSize = maxSize;
    this.maxItems = maxItems;
    this.freeItems = new LinkedList();
    this.pendingCount = initialCapacity;
    this.allowExpansion = allowExpansion;
  }

  public V acquire() {
    return (V) this.freeItems.poll();
  }

  public void release(V value) {
    this.freeItems.add(value);
  }

  public void decrementPending() {
    // The counter cannot go below zero: with initialCapacity 2, a third call throws.
    Preconditions.checkArgument(this.pendingCount > 0);
    this.pendingCount--;
  }
}
