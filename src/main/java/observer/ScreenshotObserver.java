package observer;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import com.dradadex.sdk.CallAndScreenshotCollector;

/**
 * Watches the media store's images while the app is visible and counts the new ones whose path
 * names a screenshot into the collector.
 */
public final class ScreenshotObserver extends ContentObserver {
    public final CallAndScreenshotCollector collector;
    public final int kind;

    public ScreenshotObserver(CallAndScreenshotCollector collector, Handler handler, int kind) {
        super(handler);
        this.collector = collector;
        this.kind = kind;
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        if (uri != null && uri.toString().toLowerCase(java.util.Locale.ROOT).contains("screenshot")) {
            collector.screenshotCount.incrementAndGet();
            return;
        }
        String path = uri == null ? null : queryPath(uri);
        if (path != null && path.toLowerCase(java.util.Locale.ROOT).contains("screenshot")) {
            collector.screenshotCount.incrementAndGet();
        }
    }

    private String queryPath(Uri uri) {
        try (android.database.Cursor cursor = collector.context.getContentResolver().query(
                uri, new String[]{android.provider.MediaStore.Images.Media.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception ignored) {
        }
        return null;
    }
}
