/*
 * Binds a LinearLayout holding three AppTextViews for a title, subtitle and caption; the
 * LinearLayout is the root, and only the constructor sets the views.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.valvotra.bnpl.core.view.AppTextView;

public final class SummaryBinding implements ViewBinding {
    public final LinearLayout root;
    public final AppTextView title;
    public final AppTextView subtitle;
    public final AppTextView caption;

    public SummaryBinding(LinearLayout root, AppTextView title, AppTextView subtitle, AppTextView caption) {
        this.root = root;
        this.title = title;
        this.subtitle = subtitle;
        this.caption = caption;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
