/*
 * Holds the call and ring flags that AudioModePoller writes, along with the main-thread handler
 * and the poll task. The constructor builds both, then calls update(), which starts polling once
 * when the CALL_DETECTOR_V2 remote flag is on, or cancels polling and clears every flag when it is
 * off. Because the handler uses the main looper, all flag writes happen on the main thread.
 */
package com.dradadex.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class CallStateMonitor {
    public boolean inCallActive = false;
    public boolean inCallForeground = false;
    public boolean ringActive = false;
    public boolean ringForeground = false;
    public final Handler handler;
    public boolean scheduled;
    /**
     * Read by the poller only when a call or ring begins; it starts as FOREGROUND_VISIBLE.
     */
    public AppState appState;
    public final AudioModePoller pollTask;
    public final Context context;

    public CallStateMonitor(Context context) {
        this.scheduled = false;
        this.appState = AppState.FOREGROUND_VISIBLE;
        this.context = context;
        this.handler = new Handler(Looper.getMainLooper());
        this.pollTask = new AudioModePoller(this);
        // This must come after pollTask is created, because update() posts it.
        update();
    }

    public final void update() {
        if (app.remote2.FeatureFlags.INSTANCE.isEnabled(FeatureFlag.CALL_DETECTOR_V2)) {
            // scheduled stops repeated update() calls from starting a second poll chain while one
            // is already running.
            if (this.scheduled) {
                return;
            }
            // Removing before posting leaves exactly one pending run of the poll task.
            this.handler.removeCallbacks(this.pollTask);
            this.handler.post(this.pollTask);
            this.scheduled = true;
            return;
        }
        this.handler.removeCallbacks(this.pollTask);
        this.scheduled = false;
        this.inCallActive = false;
        this.inCallForeground = false;
        this.ringActive = false;
        this.ringForeground = false;
    }
}
