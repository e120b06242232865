/*
 * EventLogger that records calls by appending a LogEntry, tagged with this logger's source, to a
 * shared LinkedBlockingQueue. logError and logMessage enqueue the same kind of entry. All three
 * fields are public and are set from outside, so queue must be assigned before logging.
 */
package log.queue;

import log.api.EventLogger;
import log.delegate.DelegatingLogger;

import java.util.concurrent.LinkedBlockingQueue;

public final class QueueLogger implements EventLogger {
    public DelegatingLogger source;
    public LinkedBlockingQueue queue;
    public String tag;

    @Override
    public final void logError() {
        LogLevel level = LogLevel.ERROR;
        LogEntry LogEntry = new LogEntry();
        System.currentTimeMillis();
        LogEntry.source = this.source;
        Thread.currentThread().getName();
        this.queue.add(LogEntry);
    }

    @Override
    public final void logMessage(String str) {
        LogLevel level = LogLevel.ERROR;
        LogEntry LogEntry = new LogEntry();
        System.currentTimeMillis();
        LogEntry.source = this.source;
        Thread.currentThread().getName();
        this.queue.add(LogEntry);
    }

    @Override
    public final String getName() {
        return this.tag;
    }
}
