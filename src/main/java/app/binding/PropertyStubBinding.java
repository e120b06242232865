package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.valvotra.bnpl.R;

/**
 * For `com.valvotra.bnpl.core.view.PropertyView` (`PropertyStubBinding.bind(this)` after it inflates
 * `property_stub` into itself): its icon, title, subtitle and action icon.
 */
public final class PropertyStubBinding implements ViewBinding {
    public final View root;
    public final ImageView icon;
    public final TextView title;
    public final TextView vpSubtitle;
    public final ImageView actionIcon;

    private PropertyStubBinding(View root, ImageView icon, TextView title, TextView vpSubtitle, ImageView actionIcon) {
        this.root = root;
        this.icon = icon;
        this.title = title;
        this.vpSubtitle = vpSubtitle;
        this.actionIcon = actionIcon;
    }

    public static PropertyStubBinding bind(View root) {
        return new PropertyStubBinding(root, root.findViewById(R.id.property_icon), root.findViewById(R.id.property_title),
            root.findViewById(R.id.property_subtitle), root.findViewById(R.id.property_action_icon));
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
