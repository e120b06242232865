/*
 * Supplies the Compose content for BannerDialogFragment, split by variant. Variant 0 wraps the
 * content in ValvotraTheme.ThemeContent and passes it a remembered lambda: a new
 * BannerDialogContent with variant 1 sharing the same fragment. Variant 1 reads the view model's
 * banner and renders BannerScreenForTemplate for its type, or for null when there is no banner.
 */
package banner;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import com.valvotra.bnpl.data.local.entity.Banner;
import com.valvotra.bnpl.presentation.module.banners.BannerDialogFragment;
import app.designsystem.ValvotraTheme;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class BannerDialogContent implements Function2 {
    public final int variant;
    public final BannerDialogFragment fragment;

    public BannerDialogContent(BannerDialogFragment bannerDialogFragment, int i) {
        this.variant = i;
        this.fragment = bannerDialogFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        switch (variant) {
            case 0: {
                // Only the low two bits are tested: the value 2 counts as unchanged and any other
                // value as changed; for example 2 gives false and 3 gives true.
                boolean changed = (intValue & 3) != 2;
                int flags = intValue & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // When the composer decides not to run the body, the group is skipped instead of
                // rebuilt.
                if (composerImpl.shouldExecute(changed, flags)) {
                    ValvotraTheme.INSTANCE.ThemeContent(null, ComposableLambdaKt.rememberComposableLambda(-851910201, true, new BannerDialogContent(this.fragment, 1), composerImpl, 54), composerImpl, 48, 1);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                boolean changed = (intValue & 3) != 2;
                int flags = intValue & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(changed, flags)) {
                    Banner banner2 = this.fragment.getViewModel().getBanner2();
                    // A missing banner passes a null type rather than skipping the call.
                    BannerComposablesKt.BannerScreenForTemplate(null, banner2 != null ? banner2.type : null, composerImpl, 0);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
