package snackbar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import java.util.List;

/**
 * For app/notifications3/UserNotificationSnackbar (the chat SDK's H0_2): the user notification's
 * snackbar, a material transient bar over its NotificationSnackbarView. {@link #showWithCallbacks()} shows it with
 * the callbacks {@link #pendingCallbacks} and the duration {@link #showDurationMillis} that its maker set.
 */
public final class NotificationSnackbar extends BaseTransientBottomBar<NotificationSnackbar> {
    public List<BaseTransientBottomBar.BaseCallback<NotificationSnackbar>> pendingCallbacks;
    public long durationMillis;
    public View closeButton;
    public int showDurationMillis;
    /** The bar's own layout around the content. */
    public final FrameLayout barLayout;

    public NotificationSnackbar(Context context, ViewGroup parent, View content,
            com.google.android.material.snackbar.ContentViewCallback contentViewCallback) {
        super(context, parent, content, contentViewCallback);
        barLayout = view;
    }

    public void showWithCallbacks() {
        if (pendingCallbacks != null) {
            for (BaseTransientBottomBar.BaseCallback<NotificationSnackbar> callback : pendingCallbacks) {
                addCallback(callback);
            }
        }
        setDuration(showDurationMillis);
        show();
    }
}
