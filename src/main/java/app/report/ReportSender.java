/*
 * Sends reports through a transport and tracks a send rate between 0 and 100. The constructor
 * reads limits from UploadSettings and sets up a single worker thread over a bounded queue sized
 * from ratePerMinute. updateRate moves the rate up or down by the number of elapsed intervals,
 * depending on whether that queue is full. sendReport wraps a report in a highest-priority event
 * and hands it to the transport together with a callback.
 */
package app.report;

import app.delivery.SendCallback;
import app.dispatch.LocationTracker;
import app.settings.UploadSettings;
import app.tracing.SpanContext;
import app.transport.EventPriority;
import app.transport.TransportEvent;

import android.os.SystemClock;
import android.util.Log;

import com.google.android.gms.tasks.TaskCompletionSource;

import installation.PendingReport;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ReportSender {
    public final LocationTracker transport;
    public final double ratePerMinute;
    public final double backoffMultiplier;
    public final long intervalMillis;
    public int currentRate;
    public long lastUpdateTime;
    public final ArrayBlockingQueue queue;
    public final ThreadPoolExecutor executor;
    public final SpanContext transportFactory;
    public final int queueCapacity;
    public final long createdAt;

    public ReportSender(LocationTracker transport, UploadSettings stateStore, SpanContext transportFactory) {
        double rate = stateStore.ratePerMinute;
        // Seconds become milliseconds here, so 60 gives 60000; a value of 0 would make updateRate
        // divide by zero.
        long intervalMs = stateStore.intervalSeconds * 1000L;

        this.ratePerMinute = rate;
        this.backoffMultiplier = stateStore.backoffMultiplier;
        this.intervalMillis = intervalMs;
        this.transport = transport;
        this.transportFactory = transportFactory;

        this.createdAt = SystemClock.elapsedRealtime();
        // The fractional part of ratePerMinute is dropped, so 10.7 gives 10; ArrayBlockingQueue
        // rejects a capacity below 1, so ratePerMinute must be at least 1.
        this.queueCapacity = (int) ratePerMinute;

        this.queue = new ArrayBlockingQueue<>(queueCapacity);
        // With one core and one maximum thread, tasks run one at a time and the rest wait in the
        // queue.
        this.executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, queue);
        this.currentRate = 0;
        this.lastUpdateTime = 0L;
    }

    // Raises the rate by one per elapsed interval while the queue is full (up to 100), lowers it otherwise (down to 0).
    public final int updateRate() {
        // The first call starts the clock at now, so its delta is near zero and the rate does not
        // move.
        if (lastUpdateTime == 0L) {
            lastUpdateTime = System.currentTimeMillis();
        }

        long now = System.currentTimeMillis();
        long delta = now - lastUpdateTime;
        // Example: with intervalMillis 60000 and 150000 ms since the last change, steps is 2; a
        // full queue at rate 99 then yields min(100, 101) = 100.
        int steps = (int) (delta / intervalMillis);

        int newRate;
        if (queue.size() == queueCapacity) {
            newRate = Math.min(100, currentRate + steps);
        } else {
            newRate = Math.max(0, currentRate - steps);
        }

        if (currentRate != newRate) {
            currentRate = newRate;
            // The timestamp resets only when the rate changes, so elapsed time keeps adding up
            // across calls that leave the rate unchanged.
            lastUpdateTime = System.currentTimeMillis();
        }
        return newRate;
    }

    public final void sendReport(PendingReport report, TaskCompletionSource completionSource) {
        String id = report.reportId;
        String fmt = "Sending report through Google DataTransport: " + id;
        // Level 3 is Log.DEBUG, so the message is logged only when that level is enabled for the
        // tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", fmt, null);
        }

        // True only within the first 2000 ms after this sender was created; the flag is passed on
        // to the callback.
        boolean useShortName = SystemClock.elapsedRealtime() - createdAt < 2000L;
        EventPriority priority = EventPriority.HIGHEST;
        com.dradadex.sdk.RootDetector data = report.payload;

        TransportEvent event = new TransportEvent(data, priority, null);
        // The callback is built with the flag, this sender, the task source and the report, so all
        // of them reach the transport's completion path.
        SendCallback callback = new SendCallback(useShortName, this, completionSource, report);

        transport.schedule(event, callback);
    }
}
