package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valvotra.bnpl.core.view.AppTextView;

/**
 * For `app/orderdetails/adapter/ConfigViewItem` (a text item's row, layout 2131558443): title, subtitle,
 * the two price texts with their dividers, and a footer.
 */
public final class ProductInfoBinding implements ViewBinding {
    public final ConstraintLayout layout;
    public final AppTextView footerView;
    public final AppTextView subtitleView;
    public final AppTextView subtitleDivider;
    public final AppTextView titleView;
    public final AppTextView secondaryText;
    public final AppTextView secondDivider;
    public final AppTextView primaryText;
    public final AppTextView firstDivider;

    public ProductInfoBinding(ConstraintLayout layout, AppTextView footerView, AppTextView subtitleView,
                              AppTextView subtitleDivider, AppTextView titleView, AppTextView secondaryText,
                              AppTextView secondDivider, AppTextView primaryText, AppTextView firstDivider) {
        this.layout = layout;
        this.footerView = footerView;
        this.subtitleView = subtitleView;
        this.subtitleDivider = subtitleDivider;
        this.titleView = titleView;
        this.secondaryText = secondaryText;
        this.secondDivider = secondDivider;
        this.primaryText = primaryText;
        this.firstDivider = firstDivider;
    }

    @Override
    public final View getRoot() {
        return layout;
    }
}
