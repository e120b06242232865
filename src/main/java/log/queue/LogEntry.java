/*
 * Queue item that records which DelegatingLogger created it; source is assigned after
 * construction.
 */
package log.queue;

import log.delegate.DelegatingLogger;

public final class LogEntry {
    public DelegatingLogger source;
}
