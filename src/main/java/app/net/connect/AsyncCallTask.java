/*
 * Runs one asynchronous HTTP call on a worker thread. It renames the thread after the request URL,
 * enters the call's timeout, fetches the response and hands it to the callback, or reports the
 * failure to the callback instead. In every outcome it tells the client's dispatcher that the task
 * is finished and restores the thread's old name.
 */
package app.net.connect;

import okhttp3.internal.platform.Platform;
import okhttp3.Callback;
import okhttp3.Response;
import X4.PointsEligibility;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

public final class AsyncCallTask implements Runnable {
    public final Callback responseCallback;
    public final AuthInfoCompanion call;
    /**
     * Starts at zero; nothing in this class reads or changes it.
     */
    public volatile AtomicInteger callCount;

    public AsyncCallTask(AuthInfoCompanion authInfoCompanion, Callback callback) {
        this.call = authInfoCompanion;
        this.responseCallback = callback;
        this.callCount = new AtomicInteger(0);
    }

    @Override
    public final void run() {
        // The thread name is "OkHttp " plus the request's display URL, so the running call can be
        // identified by its thread.
        String threadName = "OkHttp ".concat(this.call.request.url.toDisplayString());
        AuthInfoCompanion authInfoCompanion = this.call;
        Thread thread = Thread.currentThread();
        String oldName = thread.getName();
        thread.setName(threadName);
        try {
            // Starts the timeout clock before the response is requested, so the whole fetch counts
            // against it.
            authInfoCompanion.timeout.enter();
            // Once the callback has been signalled, its failures are only logged
            boolean signalledCallback = false;
            try {
                Response response = authInfoCompanion.getResponse();
                // Set before onResponse so that an IOException thrown inside the callback is
                // logged rather than reported back through onFailure.
                signalledCallback = true;
                this.responseCallback.onResponse(authInfoCompanion, response);
            } catch (IOException e) {
                if (signalledCallback) {
                    Platform.Companion authTokenCompanion = Platform.Companion;
                    Platform.Companion authTokenCompanion2 = Platform.Companion;
                    Platform.get().log("Callback failure for " + AuthInfoCompanion.describe(authInfoCompanion), 4, e);
                } else {
                    this.responseCallback.onFailure(authInfoCompanion, e);
                }
            } catch (Throwable th) {
                // Any non-IO throwable cancels the call. If the callback has not been signalled,
                // it first receives an IOException "canceled due to ..." with the cause attached
                // as suppressed, and then the original throwable is rethrown.
                authInfoCompanion.cancel();
                if (!signalledCallback) {
                    IOException canceled = new IOException("canceled due to " + th);
                    PointsEligibility.addSuppressed(canceled, th);
                    this.responseCallback.onFailure(authInfoCompanion, canceled);
                }
                throw th;
            } finally {
                // Runs on success, failure or rethrow, so the dispatcher always learns that this
                // task ended.
                authInfoCompanion.client.dispatcher.finished(this);
            }
        } finally {
            // Restores the worker thread's original name even when run throws.
            thread.setName(oldName);
        }
    }
}
