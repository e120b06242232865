/*
 * No-argument callback on a BannerViewModel, chosen by variant. Variant 0 returns a new
 * DeeplinkDataLoading built from the view model's store. Any other variant dispatches
 * DismissEffect.INSTANCE to that store and returns Unit.
 */
package banner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BannerNavigationAction implements Function0 {
    public final int variant;
    public final BannerViewModel viewModel;

    public BannerNavigationAction(BannerViewModel bannerViewModel, int variant) {
        this.variant = variant;
        this.viewModel = bannerViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return new DeeplinkDataLoading(this.viewModel.getStore());
            default:
                BannerViewModel bannerViewModel = this.viewModel;
                bannerViewModel.getStore().dispatchAction(DismissEffect.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
