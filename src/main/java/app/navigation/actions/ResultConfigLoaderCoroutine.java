/*
 * Reads the result screen config saved under the key "config". When the config and the state's
 * container key are both present, it builds the screen content and passes it to a
 * ScreenStateAction. The config's derivedState picks between themed content, built with a
 * ContextThemeWrapper over the host context, and plain ResultScreenContent. If the config, the
 * container config or the key is missing, the work is skipped, and the state returns unchanged
 * either way.
 */
package app.navigation.actions;

import android.content.Context;
import android.view.ContextThemeWrapper;

import androidx.lifecycle.SavedStateHandle;

import app.flow2.ScreenStateAction;
import app.resultscreen.ResultScreenContent;
import app.resultscreen.ResultScreenViewModel;
import app.resultscreen.ThemedResultScreenConfig;
import app.state2.ActionContext;
import app.ui.state2.ContainerConfig;
import kotlin.Unit;
import com.valvotra.bnpl.presentation.module.resultUI.ResultScreenUIConfig;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import host.ScreenHost;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

public final class ResultConfigLoaderCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public /* synthetic */ Object L$0;
    public final /* synthetic */ ScreenHost state;
    public final /* synthetic */ ResultScreenViewModel viewModel;

    public ResultConfigLoaderCoroutine(ScreenHost state, ResultScreenViewModel viewModel, Continuation continuation2) {
        super(2, continuation2);
        this.state = state;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object actionContext, Object continuation) {
        return ((ResultConfigLoaderCoroutine) create((ActionContext) actionContext, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object receiver, Continuation $completion) {
        ResultConfigLoaderCoroutine it = new ResultConfigLoaderCoroutine(this.state, this.viewModel, $completion);
        it.L$0 = receiver;
        return it;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        ActionContext $this$navigateToSelf = (ActionContext) this.L$0;
        
        ScreenHost screenHost = this.state;
        // The cast assumes the value stored under "config" is a ResultScreenUIConfig; a missing
        // entry gives null and ends the lambda early.
        ResultScreenUIConfig config = (ResultScreenUIConfig) ((SavedStateHandle) screenHost.savedState).get("config");
        if (config != null) {
            ContainerConfig containerConfig = ((ScreenUiState) $this$navigateToSelf.state).screenConfig;
            if (containerConfig != null) {
                String key = containerConfig.key;
                if (key != null) {
                    // Built before the branch so that both kinds of content go to the same
                    // handler.
                    ScreenStateAction onReady = new ScreenStateAction(screenHost, this.viewModel, key, config, $this$navigateToSelf, 11);
                    // derivedState holds a Boolean; true selects the themed content.
                    if (((Boolean) config.derivedState.getValue()).booleanValue()) {
                        // Wraps the host context with a fixed theme, so the themed content
                        // resolves its attributes from that theme rather than from the host's own.
                        Context themedContext = new ContextThemeWrapper((Context) screenHost.context, 2132083083);
                        onReady.invoke(new ThemedResultScreenConfig(themedContext, key, config, containerConfig));
                    } else {
                        onReady.invoke(new ResultScreenContent(key, config, containerConfig));
                    }
                }
            }
        }
        return $this$navigateToSelf.state;
    }
}
