/*
 * Carries a fixed sync type plus an error delegate and timestamp that callers set.
 */
package com.brivono.fs.trframework;

public final class TRSyncRequest {
	public final TRSyncType syncType;
	public TRFramework.TRErrorDelegate errorDelegate;
	public long timestamp;

	/** True for the sync types with ordinals 1 and 2. */
	public final boolean isAsync() {
		// The result depends on constant order in TRSyncType, so reordering its constants changes
		// what this returns.
		switch (syncType.ordinal()) {
			case 1:
			case 2:
				return true;
			default:
				return false;
		}
	}

	public TRSyncRequest(TRSyncType syncType) {
		this.syncType = syncType;
	}
}
