package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.valvotra.bnpl.core.view.PropertyView;

/**
 * For `app/orderdetails/adapter/ConfigViewItem` (a confirmation's row, layout 2131558453): its four
 * property rows.
 */
public final class PropertyBinding2 implements ViewBinding {
    public final LinearLayout layout;
    public final PropertyView titleProperty;
    public final PropertyView thirdProperty;
    public final PropertyView secondProperty;
    public final PropertyView fourthProperty;

    public PropertyBinding2(LinearLayout layout, PropertyView titleProperty, PropertyView thirdProperty,
                            PropertyView secondProperty, PropertyView fourthProperty) {
        this.layout = layout;
        this.titleProperty = titleProperty;
        this.thirdProperty = thirdProperty;
        this.secondProperty = secondProperty;
        this.fourthProperty = fourthProperty;
    }

    @Override
    public final View getRoot() {
        return layout;
    }
}
