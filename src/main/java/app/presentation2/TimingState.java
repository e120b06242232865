/*
 * Timer bookkeeping read by FrameScheduler: a TimerTable plus an expiry time, where -1 means no
 * timer is pending.
 */
package app.presentation2;

import collection.Placeholders;
import collection.TimerTable;

public final class TimingState {
	public long elapsedMillis;
	public final TimerTable table;
	public long startMillis;
	public long expiryMillis;

	public TimingState() {
		TimerTable empty = Placeholders.EMPTY;
		table = new TimerTable();
		expiryMillis = -1L;
		startMillis = 0L;
		elapsedMillis = 0L;
	}
}
