package jobs;

import android.content.Context;

import com.dradadex.sdk.DeviceIdentity;
import com.dradadex.sdk.TrackingManager;

/**
 * Run once by Dradadex.start on the shared executor: works out the device identifiers ahead of
 * the first payload and then opens DeviceIdentity.initLatch.
 */
public final class StartupJob implements Runnable {
    public final int kind;

    public StartupJob(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            Context context = TrackingManager.INSTANCE.context;
            if (context != null) {
                DeviceIdentity.getAndroidId(context);
                DeviceIdentity.getDeviceHash(context);
            }
            if (DeviceIdentity.cachedDrmId == null) {
                DeviceIdentity.cachedDrmId = DeviceIdentity.getDrmId();
            }
        } finally {
            DeviceIdentity.initLatch.countDown();
        }
    }
}
