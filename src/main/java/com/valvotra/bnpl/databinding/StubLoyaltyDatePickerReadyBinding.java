package com.valvotra.bnpl.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.valvotra.bnpl.R;

/** For `app/loyalty/datepicker/StubLoyaltyDatePickerBinder.kt`: the binding of stub_loyalty_date_picker_ready. */
public final class StubLoyaltyDatePickerReadyBinding implements ViewBinding {
    public final FrameLayout root;
    public final RecyclerView recycler;

    private StubLoyaltyDatePickerReadyBinding(FrameLayout root, RecyclerView recycler) {
        this.root = root;
        this.recycler = recycler;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static StubLoyaltyDatePickerReadyBinding bind(View view) {
        return new StubLoyaltyDatePickerReadyBinding((FrameLayout) view, view.findViewById(R.id.recycler));
    }
}
