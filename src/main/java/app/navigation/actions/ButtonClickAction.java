/*
 * A no-argument callback bound to one view model, one button and one screen config. When invoked,
 * it sends a ButtonAction carrying the button and the config's order id to the view model's store
 * and returns Unit. The classId field picks a switch branch, and both branches dispatch the same
 * action.
 */
package app.navigation.actions;

import app.resultscreen.ResultScreenViewModel;
import kotlin.Unit;
import com.valvotra.bnpl.data.local.entity.ui.config.modern.ButtonConfig;
import com.valvotra.bnpl.presentation.module.resultUI.ResultScreenUIConfig;
import kotlin.jvm.functions.Function0;

public final class ButtonClickAction implements Function0 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ ButtonConfig button;
    public final /* synthetic */ ResultScreenUIConfig config;
    public final /* synthetic */ ResultScreenViewModel viewModel;

    public /* synthetic */ ButtonClickAction(ResultScreenViewModel resultScreenViewModel, ButtonConfig buttonConfig, ResultScreenUIConfig resultScreenUIConfig, int i) {
        this.$r8$classId = i;
        this.viewModel = resultScreenViewModel;
        this.button = buttonConfig;
        this.config = resultScreenUIConfig;
    }

    @Override
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                // The order id is read when the callback runs, not when it is built.
                this.viewModel.getStore().dispatchAction(new ButtonAction(new ButtonActionParams(this.button, this.config.getOrderId())));
                return Unit.INSTANCE;
            default:
                this.viewModel.getStore().dispatchAction(new ButtonAction(new ButtonActionParams(this.button, this.config.getOrderId())));
                return Unit.INSTANCE;
        }
    }
}
