/*
 * Binds a FrameLayout with one AppTextView inside; the frame is the root and the text view is
 * exposed for callers to fill.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.valvotra.bnpl.core.view.AppTextView;

public final class FrameTextBinding implements ViewBinding {
    public final FrameLayout frame;
    public final AppTextView text;

    public FrameTextBinding(FrameLayout frame, AppTextView text) {
        this.frame = frame;
        this.text = text;
    }

    @Override
    public final View getRoot() {
        return frame;
    }
}
