/*
 * Zero-argument callback that hands block a new StateHolder for LoginScreen.SMS_ERROR_BACK, with
 * null as the second argument, and then returns Unit.
 */
package app.login.sms;

import kotlin.Unit;

import app.login.LoginScreen;

import app.state.holder.StateHolder;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function2;

public final class PermissionRequestTask implements Function0 {
    public final int caseIndex;
    public final Function2 block;

    public PermissionRequestTask(Function2 function2, int i) {
        this.caseIndex = i;
        this.block = function2;
    }

    @Override
    public final Object invoke() {
        // Cases 0 and 1 and every other caseIndex run the same three steps, so the stored index
        // does not change the outcome. Each call builds a fresh StateHolder.
        switch (this.caseIndex) {
            case 0:
                StateHolder stateHolder = new StateHolder(LoginScreen.SMS_ERROR_BACK);
                this.block.invoke(stateHolder, null);
                return Unit.INSTANCE;
            case 1:
                StateHolder stateHolder2 = new StateHolder(LoginScreen.SMS_ERROR_BACK);
                this.block.invoke(stateHolder2, null);
                return Unit.INSTANCE;
            default:
                StateHolder stateHolder3 = new StateHolder(LoginScreen.SMS_ERROR_BACK);
                this.block.invoke(stateHolder3, null);
                return Unit.INSTANCE;
        }
    }
}
