/*
 * A no-argument callback whose classId picks one of two jobs for a BaseScreenUiFragment. Value 0
 * builds the fragment's finish timer from its configured close delay and wires value 1 as the
 * timer's callback. Any other value dispatches ResultCloseAction to the presenter of the
 * fragment's event store.
 */
package app.navigation.actions;

import kotlin.time.Duration;
import kotlin.time.DurationUnit;
import app.resultscreen.FinishTimer;
import app.resultscreen.ResultScreenViewModel;
import kotlin.Unit;
import com.valvotra.bnpl.presentation.module.resultUI.base.BaseScreenUiFragment;
import kotlin.time.DurationKt;
import kotlin.jvm.functions.Function0;

public final class ResultScreenLambda implements Function0 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ BaseScreenUiFragment fragment;

    public /* synthetic */ ResultScreenLambda(BaseScreenUiFragment baseScreenUiFragment, int i) {
        this.$r8$classId = i;
        this.fragment = baseScreenUiFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                // Builds the auto-close timer, or none when no close delay is configured
                BaseScreenUiFragment $this$finishTimer_delegate_u24lambda_u247 = this.fragment;
                FinishTimer finishTimer = null;
                if ($this$finishTimer_delegate_u24lambda_u247.getScreenConfig().getCloseAfterSeconds() > 0) {
                    // Seconds become milliseconds: a close delay of 5 gives 5000.
                    long millis = (long) ($this$finishTimer_delegate_u24lambda_u247.getScreenConfig().getCloseAfterSeconds() * 1000L);
                    // A new instance with classId 1 is the timer's callback, so when the timer
                    // fires the close action is dispatched.
                    finishTimer = new FinishTimer(millis, new ResultScreenLambda($this$finishTimer_delegate_u24lambda_u247, 1));
                }
                return finishTimer;
            default:
                BaseScreenUiFragment this$0 = this.fragment;
                ResultScreenViewModel eventStore = this$0.getEventStore();
                ResultCloseAction close = ResultCloseAction.INSTANCE;
                eventStore.presenter.dispatch(close);
                return Unit.INSTANCE;
        }
    }
}
