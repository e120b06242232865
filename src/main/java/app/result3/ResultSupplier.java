/*
 * A Function0 factory chosen by index. Indexes 0 and 1 build a ButtonClickHandler from the
 * fragment's close parameters, with ResultCallbacks 0 or 1. Any other index builds an auto-close
 * FinishTimer for the dialog result screen, or returns null when no timer applies.
 */
package app.result3;

import java.util.concurrent.TimeUnit;
import com.valvotra.bnpl.data.local.entity.ui.config.modern.ButtonConfig;
import com.valvotra.bnpl.presentation.module.result.redesign.DialogResultScreenComponents;
import com.valvotra.bnpl.presentation.module.result.redesign.RedesignResultFragment;
import app.resultactions.ResultButtonAction;
import app.resultscreen.FinishTimer;
import app.galvetec.ButtonClickHandler;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ResultSupplier implements Function0 {
    public final int index;
    public final RedesignResultFragment fragment;

    public ResultSupplier(RedesignResultFragment redesignResultFragment, int index) {
        this.index = index;
        this.fragment = redesignResultFragment;
    }

    @Override // Function0
    public final Object invoke() {
        RedesignResultFragment redesignResultFragment = this.fragment;
        switch (this.index) {
            case 0:
                return new ButtonClickHandler(redesignResultFragment, redesignResultFragment.getResultConfig().getOnCloseCallbackParams(), (Function1) new ResultCallbacks(redesignResultFragment, 0));
            case 1:
                return new ButtonClickHandler(redesignResultFragment, redesignResultFragment.getResultConfig().getOnCloseCallbackParams(), (Function1) new ResultCallbacks(redesignResultFragment, 1));
            default:
                // The screen components are read from the config here; only the dialog components
                // are checked for null.
                RedesignResultScreenComponents screenComponents = redesignResultFragment.getResultConfig().getResultScreenComponents();
                DialogResultScreenComponents dialogResultScreenComponents = screenComponents.getDialogResultScreenComponents();
                ButtonConfig firstButton = dialogResultScreenComponents != null ? dialogResultScreenComponents.getFirstButton() : null;
                // Falls back to the second button when the first one is missing or hidden
                if (firstButton == null || !firstButton.isVisible()) {
                    firstButton = dialogResultScreenComponents != null ? dialogResultScreenComponents.getSecondButton() : null;
                    // A hidden second button is discarded as well, so the timer is only ever tied
                    // to a visible button.
                    if (firstButton != null && !firstButton.isVisible()) {
                        firstButton = null;
                    }
                }
                // Returns null when the delay is zero or negative, when no visible button was
                // found, or when no dialog components exist.
                if (screenComponents.getAutoCloseAfterSeconds() <= 0 || firstButton == null) {
                    return null;
                }
                // Seconds are converted to milliseconds, so 5 gives 5000. The chosen button is
                // wrapped in a ResultButtonAction together with the fragment.
                return new FinishTimer(TimeUnit.SECONDS.toMillis(screenComponents.getAutoCloseAfterSeconds()), new ResultButtonAction(3, redesignResultFragment, firstButton));
        }
    }
}
