package startup;

import android.content.Context;

import com.dradadex.sdk.ExecutorHolder;
import com.dradadex.sdk.RootDetector;

import org.json.JSONArray;

import listeners.ScreenListener;

/**
 * Background check submitted once by Dradadex.start: runs every RootDetector indicator and
 * publishes the result in ExecutorHolder.listener (rooted, the indicators found, busybox).
 */
public final class ContextTask implements Runnable {
    public final Context context;
    public final int kind;

    public ContextTask(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        ScreenListener result = new ScreenListener();
        JSONArray tags = new JSONArray();
        for (int mode = 0; mode <= 13; mode++) {
            try {
                if (new RootDetector(mode).check(context)) {
                    tags.put(mode);
                }
            } catch (Exception ignored) {
            }
        }
        result.rootedTags = tags;
        result.rooted = tags.length() > 0;
        result.busybox = tags.length() > 0 && tags.optInt(0, -1) == 0;
        ExecutorHolder.listener = result;
    }
}
