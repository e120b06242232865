package snackbar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import java.util.List;

/**
 * For app/notifications3/UserNotificationSnackbar (the chat SDK's H0_2): the user notification's
 * snackbar, a material transient bar over its NotificationSnackbarView. {@link #g()} shows it with the callbacks
 * {@link #u} and the duration {@link #k_2} (milliseconds) that its maker set.
 */
public final class NotificationSnackbar extends BaseTransientBottomBar<NotificationSnackbar> {
    public List<BaseTransientBottomBar.BaseCallback<NotificationSnackbar>> u;
    public long durationMillis;
    public View closeButton;
    public int k_2;
    /** The bar's own layout around the content. */
    public final FrameLayout i;

    public NotificationSnackbar(Context context, ViewGroup parent, View content,
            com.google.android.material.snackbar.ContentViewCallback contentViewCallback) {
        super(context, parent, content, contentViewCallback);
        i = view;
    }

    public void g() {
        if (u != null) {
            for (BaseTransientBottomBar.BaseCallback<NotificationSnackbar> callback : u) {
                addCallback(callback);
            }
        }
        setDuration(k_2);
        show();
    }
}
