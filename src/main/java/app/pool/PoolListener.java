/*
 * Callbacks for pool events: allocation, freeing, trimming, caps and resets.
 */
package app.pool;

public interface PoolListener {
  void onBytesFreed(int poolSize);

  void onSoftCapReached();

  void onBytesAllocated(int newPoolSize);

  void onPoolTrimmed(int effectiveMaxPoolSize);

  void onEntryAdded(CutItem entry);

  void onPoolReset();

  void onAllocationFailed(int effectiveMaxPoolSize);
}
