/*
 * Static wrappers over Android async trace sections; a begin and its end pair only when both use
 * the same name and id.
 */
package app.tracing;

import android.os.Trace;

public abstract class AsyncTrace {
    public static void beginSection(int i, String str) {
        Trace.beginAsyncSection(str, i);
    }

    public static void endSection(int i, String str) {
        Trace.endAsyncSection(str, i);
    }

    public static boolean isTraceEnabled() {
        return Trace.isEnabled();
    }
}
