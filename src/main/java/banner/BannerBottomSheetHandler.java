/*
 * Collects flow values for a BannerBottomSheetFragment, and variant decides how each value is
 * read. Variant 0 takes a Boolean and dismisses the sheet on true. Any other variant takes a
 * nullable ButtonConfig, finds a NavController through the fragment's parent chain and dispatches
 * a BannerButtonState with both to the view model's bannerState.
 */
package banner;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import com.valvotra.bnpl.data.local.entity.ui.config.modern.ButtonConfig;
import com.valvotra.bnpl.presentation.module.banners.BannerBottomSheetFragment;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import timber.log.Timber;

public final class BannerBottomSheetHandler implements FlowCollector {
    /**
     * 0 handles the dismiss flag, any other value handles button clicks; set once at construction.
     */
    public final int variant;
    public final BannerBottomSheetFragment fragment;

    public BannerBottomSheetHandler(BannerBottomSheetFragment bannerBottomSheetFragment, int i) {
        this.variant = i;
        this.fragment = bannerBottomSheetFragment;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.variant) {
            case 0:
                if (((Boolean) obj).booleanValue()) {
                    this.fragment.dismiss();
                }
                return Unit.INSTANCE;
            default:
                ButtonConfig buttonConfig = (ButtonConfig) obj;
                // A null config is ignored, so clearing the clicked button does nothing here.
                if (buttonConfig != null) {
                    BannerBottomSheetFragment bannerBottomSheetFragment = this.fragment;
                    Fragment parentFragment = bannerBottomSheetFragment.getParentFragment();
                    // Prefers the grandparent fragment; if the parent or the grandparent is
                    // missing, it falls back to the direct parent, which may itself be null.
                    if (parentFragment == null || (parentFragment = parentFragment.getParentFragment()) == null) {
                        parentFragment = bannerBottomSheetFragment.getParentFragment();
                    }
                    NavController navController = parentFragment != null ? androidx.navigation.fragment.NavHostFragment.findNavController(parentFragment) : null;
                    if (navController != null) {
                        BannerViewModel viewModel = bannerBottomSheetFragment.getViewModel();
                        viewModel.bannerState.dispatchAction(new BannerButtonState(buttonConfig, navController));
                    } else {
                        // Without a controller the click is only logged; nothing is dispatched.
                        Timber.Forest.e("Failed to find nav controller for banner button", new Object[0]);
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
