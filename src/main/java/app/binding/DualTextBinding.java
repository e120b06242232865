/*
 * Pairs two AppTextView references in one binding; the first is the root, so the layout has no
 * container above the text views.
 */
package app.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.valvotra.bnpl.core.view.AppTextView;

public final class DualTextBinding implements ViewBinding {
    public final AppTextView first;
    public final AppTextView second;

    public DualTextBinding(AppTextView first, AppTextView second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final View getRoot() {
        return first;
    }
}
