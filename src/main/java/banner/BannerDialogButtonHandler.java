/*
 * Collects flow values for a BannerDialogFragment, and variant selects the handling. Variant 0
 * reads a Boolean and dismisses the dialog when it is true. Every other variant reads a nullable
 * ButtonConfig, looks up a NavController from the fragment's parent chain and dispatches a
 * BannerButtonState with both to the view model's bannerState.
 */
package banner;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import com.valvotra.bnpl.data.local.entity.ui.config.modern.ButtonConfig;
import com.valvotra.bnpl.presentation.module.banners.BannerDialogFragment;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import timber.log.Timber;

public final class BannerDialogButtonHandler implements FlowCollector {
    /**
     * 0 selects the dismiss handling, anything else the button handling; fixed when constructed.
     */
    public final int variant;
    public final BannerDialogFragment fragment;

    public BannerDialogButtonHandler(BannerDialogFragment bannerDialogFragment, int i) {
        this.variant = i;
        this.fragment = bannerDialogFragment;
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
                // A null config means no button was clicked, so nothing happens.
                if (buttonConfig != null) {
                    BannerDialogFragment bannerDialogFragment = this.fragment;
                    Fragment parentFragment = bannerDialogFragment.getParentFragment();
                    // Uses the grandparent when both levels exist; otherwise it uses the direct
                    // parent, which can be null.
                    if (parentFragment == null || (parentFragment = parentFragment.getParentFragment()) == null) {
                        parentFragment = bannerDialogFragment.getParentFragment();
                    }
                    NavController navController = parentFragment != null ? androidx.navigation.fragment.NavHostFragment.findNavController(parentFragment) : null;
                    if (navController != null) {
                        BannerViewModel viewModel = bannerDialogFragment.getViewModel();
                        viewModel.bannerState.dispatchAction(new BannerButtonState(buttonConfig, navController));
                    } else {
                        // Without a controller the button press is logged and dropped.
                        Timber.Forest.e("Failed to find nav controller for banner button", new Object[0]);
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
