/*
 * Wraps a single AppTextView as a binding whose root is that text view, with no container around
 * it.
 */
package app.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.valvotra.bnpl.core.view.AppTextView;

public final class TextOnlyBinding implements ViewBinding {
    public final AppTextView text;

    public TextOnlyBinding(AppTextView text) {
        this.text = text;
    }

    @Override
    public final View getRoot() {
        return text;
    }
}
