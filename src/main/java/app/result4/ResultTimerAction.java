/*
 * Function0 whose behaviour depends on step: step 0 builds the auto-close timer for a
 * ResultFragment, and any other step closes that fragment. The timer built in step 0 carries a
 * step 1 action, so when it finishes it closes the same fragment.
 */
package app.result4;

import kotlin.Unit;

import kotlin.time.Duration;
import kotlin.time.DurationUnit;
import app.core.CacheStore;
import kotlin.time.DurationKt;
import app.ui.util.FragmentUtils;

import com.valvotra.bnpl.presentation.module.result.ResultConfig;
import com.valvotra.bnpl.presentation.module.result.ResultFragment;

import kotlin.jvm.functions.Function0;

final public class ResultTimerAction implements Function0 {
    public final ResultFragment fragment;

    public ResultTimerAction(ResultFragment fragment, int step) {
        this.step = step;
        this.fragment = fragment;
    }
    /**
     * 0 creates the timer; any other value closes the fragment.
     */
    public final int step;

    @Override
    public final Object invoke() {
        ResultTimer result;
        switch (step ) {
            case 0:
                CacheStore viewModel = fragment.viewModel;
                // No timer is built when closeAfterSeconds is zero or negative, so null is
                // returned.
                if (((ResultFragmentArgs)viewModel.getValue()).resultConfig.closeAfterSeconds > 0) {
                    // static read of Duration; the value itself is not used
                    int durationInit = Duration.initMarker;
                    ResultConfig config = ((ResultFragmentArgs)viewModel.getValue()).resultConfig;
                    // Converts seconds to whole milliseconds, for example closeAfterSeconds 5
                    // gives 5000; the same value serves as both the total time and the tick
                    // interval.
                    long millis = Duration.inWholeMilliseconds(DurationKt.toDuration(config.closeAfterSeconds, DurationUnit.SECONDS));
                    result = new ResultTimer(millis, millis, new ResultTimerAction(fragment, 1));
                } else {
                    result = null;
                }
                return result;
            default:
                ResultFragment target = fragment;
                // Without a dialog, the fragment is closed through
                // FragmentUtils.popToParentFragment; when shown as a dialog, it is dismissed
                // instead.
                if (target.getDialog() == null) {
                    FragmentUtils.popToParentFragment(target);
                } else {
                    target.dismiss();
                }
                return Unit.INSTANCE;
        }
    }
}
