package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.valvotra.bnpl.core.view.AppTextView;

/**
 * For `app/orderdetails/adapter/ConfigViewItem` (a date item's row, layout 2131558444): its title,
 * subtitle and caption.
 */
public final class InstallmentBinding implements ViewBinding {
    public final LinearLayout layout;
    public final AppTextView captionView;
    public final AppTextView subtitleView;
    public final AppTextView titleView;

    public InstallmentBinding(LinearLayout layout, AppTextView captionView, AppTextView subtitleView, AppTextView titleView) {
        this.layout = layout;
        this.captionView = captionView;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }

    @Override
    public final View getRoot() {
        return layout;
    }
}
