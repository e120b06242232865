/*
 * A composable content callback for the profile edit-data fragment, with two behaviours chosen by
 * kind. Kind 0 renders the edit screen from the arguments held by the fragment's view model, or
 * skips when the composer says not to compose. Kind 1 calls the fragment's Content again, with
 * change flags derived from a fixed value.
 */
package app.profile.editdata;

import kotlin.Unit;
import app.profile.ui.OffsetUtils;
import com.valvotra.bnpl.profile.presentation.editdata.view.ProfileEditDataFragment;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import compose.ComposeContextImpl;
import androidx.compose.runtime.RecomposeScopeImplKt;
public final class ProfileEditDataContentLambda implements Function2 {
    public final ProfileEditDataFragment fragment;
    public final int kind;  // 0 — edit data screen, 1 — fragment content

    public ProfileEditDataContentLambda(ProfileEditDataFragment fragment) {
        kind = 0;
        this.fragment = fragment;
    }

    /**
     * The int argument is unused. Only the choice of this constructor sets kind to 1.
     */
    public ProfileEditDataContentLambda(ProfileEditDataFragment fragment, int i) {
        kind = 1;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        Integer changed = (Integer) p2;
        switch (kind) {
            case 0:
                int intValue = changed;
                // Reads the low two bits of the changed mask. For example, changed = 2 gives false
                // and changed = 3 gives true; shouldCompose receives this result together with bit
                // 0.
                boolean changedParams = (intValue & 3) != 2;
                int forceFlag = intValue & 1;
                ComposeContextImpl composerImpl = (ComposeContextImpl) composer;
                if (composerImpl.shouldCompose(forceFlag, changedParams)) {
                    // The arguments come from fragment.viewModel's value, which must be a
                    // ProfileEditDataFragmentArgs or the cast fails.
                    OffsetUtils.ProfileEditDataScreen(((ProfileEditDataFragmentArgs) fragment.viewModel.getValue()).editProfileArgs, null, composerImpl, 0);
                } else {
                    composerImpl.skipRemaining();
                }
                return Unit.INSTANCE;
            default:
                // Throws NullPointerException if the flags argument is null; otherwise its value
                // is ignored.
                changed.getClass();
                // The flags are always computed from 1, never from the incoming value.
                int flags = RecomposeScopeImplKt.updateChangedFlags(1);
                fragment.Content(composer, flags);
                return Unit.INSTANCE;
        }
    }
}
