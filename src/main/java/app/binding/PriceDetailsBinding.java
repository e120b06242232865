package app.binding;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valvotra.bnpl.core.view.AppTextView;
import com.valvotra.bnpl.presentation.module.orderdetails.view.PriceItemView;

/**
 * For `app/orderdetails/adapter/ConfigViewItem` (a multi-text item's row, layout 2131558441): three
 * prices, the switch between them and a footnote.
 */
public final class PriceDetailsBinding implements ViewBinding {
    public final ConstraintLayout layout;
    public final PriceItemView secondPrice;
    public final PriceItemView firstPrice;
    public final SwitchCompat discountSwitch;
    public final PriceItemView thirdPrice;
    public final AppTextView footnote;

    public PriceDetailsBinding(ConstraintLayout layout, PriceItemView secondPrice, PriceItemView firstPrice,
                               SwitchCompat discountSwitch, PriceItemView thirdPrice, AppTextView footnote) {
        this.layout = layout;
        this.secondPrice = secondPrice;
        this.firstPrice = firstPrice;
        this.discountSwitch = discountSwitch;
        this.thirdPrice = thirdPrice;
        this.footnote = footnote;
    }

    @Override
    public final View getRoot() {
        return layout;
    }
}
