package banner;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import com.valvotra.bnpl.data.local.entity.Banner;
import com.valvotra.bnpl.presentation.module.banners.BannerDialogFragment;
import designsystem.AppTheme;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import o1.c_2;

/**
 * Compose content for the banner dialog; variant 0 wraps variant 1 in the app theme.
 */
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
                // Low two bits equal to 2 mean the parameters are unchanged, so recomposition may
                // be skipped.
                boolean changed = (intValue & 3) != 2;
                int flags = intValue & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.K(flags, changed)) {
                    // Nests a variant 1 instance so the banner screen renders inside the theme.
                    AppTheme.ThemeContent(null, c_2.e(-851910201, new BannerDialogContent(this.fragment, 1), composerImpl), composerImpl, 48, 1);
                } else {
                    // Skips recomposition when nothing changed.
                    composerImpl.N();
                }
                return Unit.INSTANCE;
            }
            default: {
                boolean changed = (intValue & 3) != 2;
                int flags = intValue & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.K(flags, changed)) {
                    Banner banner2 = this.fragment.getViewModel().getBanner2();
                    // A null banner passes a null type to the template screen.
                    BannerComposablesKt.BannerScreenForTemplate(null, banner2 != null ? banner2.type : null, composerImpl, 0);
                } else {
                    composerImpl.N();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
