/*
 * Polls the audio mode every five seconds on the handler of the CallStateMonitor it is given, and
 * writes that monitor's call and ring flags. A phone call (mode 2) sets the in-call flags, and
 * communication or call-screening modes set the ring flags. Each flag pair also records whether
 * the app was visible when that state began. When the CALL_DETECTOR_V2 remote flag is off, it
 * clears everything and stops rescheduling itself, so only CallStateMonitor.update() can start it
 * again.
 */
package com.dradadex.sdk;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;

public final class AudioModePoller implements Runnable {
    public final CallStateMonitor monitor;

    public AudioModePoller(CallStateMonitor callStateMonitor) {
        this.monitor = callStateMonitor;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Flag off: cancel pending runs, reset scheduled so update() may post again later, and
        // clear all flags; returning here without posting ends the poll chain.
        if (!app.remote2.FeatureFlags.INSTANCE.isEnabled(FeatureFlag.CALL_DETECTOR_V2)) {
            CallStateMonitor callStateMonitor = this.monitor;
            callStateMonitor.handler.removeCallbacks(callStateMonitor.pollTask);
            callStateMonitor.scheduled = false;
            callStateMonitor.inCallActive = false;
            callStateMonitor.inCallForeground = false;
            callStateMonitor.ringActive = false;
            callStateMonitor.ringForeground = false;
            return;
        }
        Context context = this.monitor.context;
        try {
            // Mode 2 is AudioManager.MODE_IN_CALL, 3 is MODE_IN_COMMUNICATION and 4 is
            // MODE_CALL_SCREENING, which exists only from API 30; any exception leaves the flags
            // as they were, but the next poll is still scheduled below.
            int mode = ((AudioManager) context.getSystemService("audio")).getMode();
            boolean z = mode == 2;
            boolean z2 = mode == 3 || (Build.VERSION.SDK_INT >= 30 && mode == 4);
            // Foreground is sampled only on the transition into a state, so it reflects visibility
            // when the call started: a call that begins in the background keeps false even if the
            // app is opened later.
            if (z && !this.monitor.inCallActive) {
                this.monitor.inCallActive = true;
                this.monitor.inCallForeground = this.monitor.appState == AppState.FOREGROUND_VISIBLE;
            } else if (!z && this.monitor.inCallActive) {
                this.monitor.inCallActive = false;
                this.monitor.inCallForeground = false;
            }
            if (z2 && !this.monitor.ringActive) {
                this.monitor.ringActive = true;
                this.monitor.ringForeground = this.monitor.appState == AppState.FOREGROUND_VISIBLE;
            } else if (!z2 && this.monitor.ringActive) {
                this.monitor.ringActive = false;
                this.monitor.ringForeground = false;
            }
        } catch (Exception e) {
        }
        // Self-rescheduling every 5000 ms keeps polling until the flag check above stops it.
        this.monitor.handler.postDelayed(this, 5000L);
    }
}
