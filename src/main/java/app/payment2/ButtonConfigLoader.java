/*
 * Coroutine step that, when the current screen state holds a container config, builds the screen's
 * button list and hands it to a launched screen lambda. invokeSuspend reads the config from the
 * ComposerImpl state and gathers entries from a wrapper around it. It turns those entries into one
 * ButtonConfig, then into a ButtonUiConfig through the tracker's text provider. A visible button
 * is paired with a SwitchAction bound to the tracker and the context, so the list holds zero or
 * one entry. Both branches return the state object as read.
 */
package app.payment2;

import app.dispatch.LocationTracker;
import app.player.ScreenLambda;
import app.push.SwitchAction;
import app.state2.ActionContext;
import app.text2.ButtonUiConfig;
import app.text2.ContextTextProvider;
import app.ui.state2.ContainerConfig;
import com.valvotra.bnpl.data.local.entity.ui.config.modern.ButtonConfig;
import java.util.ArrayList;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Pair;
import kotlin.jvm.functions.Function2;

public final class ButtonConfigLoader extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object input;
    public final LocationTracker deps;

    public ButtonConfigLoader(LocationTracker locationTracker, Continuation continuation2) {
        super(2, continuation2);
        this.deps = locationTracker;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        ButtonConfigLoader configLoader = new ButtonConfigLoader(this.deps, continuation2);
        configLoader.input = obj;
        return configLoader;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ButtonConfigLoader) create((ActionContext) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ActionContext actionContext = (ActionContext) this.input;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ComposerImpl composerImpl = (ComposerImpl) actionContext.state;
        ContainerConfig container = composerImpl.config;
        // A null config skips all work: nothing is launched and the state is returned untouched.
        if (container != null) {
            LocationTracker locationTracker = this.deps;
            io.sentry.internal.debugmeta.c_2 containerDecorator = new io.sentry.internal.debugmeta.c_2(container);
            ArrayList entries = new ArrayList();
            ArrayList buttonEntries = new ArrayList<>();
            A6.q configList = (A6.q) containerDecorator.c;
            // With no source entries the list stays empty and is still passed on to the next call.
            if (configList != null) {
                buttonEntries.addAll(configList.b);
            }
            A6.q buttonConfigs = b.a_2.z("firstButton", 1, buttonEntries, buttonEntries);
            J5.s_2 textResolver = (J5.s_2) containerDecorator.b_3;
            Object[] objArr = new Object[0];
            ButtonConfig buttonConfig = textResolver.c0(buttonConfigs, objArr);
            ContextTextProvider contextTextProvider = (ContextTextProvider) locationTracker.textProvider;
            long j = 0;
            ButtonUiConfig uiConfig = ContextTextProvider.createDefaultButton(contextTextProvider, buttonConfig, j, 14);

            // Only a visible button gets an entry, so an invisible one yields an empty list for
            // the launched lambda.
            if (uiConfig.isVisible) {
                entries.add(new Pair(uiConfig, new SwitchAction(14, locationTracker, actionContext)));
            }

            // The list is turned into an immutable list before it leaves this step, so later
            // changes to entries do not reach the lambda.
            kotlinx.collections.immutable.ImmutableList arrangedList = kotlinx.collections.immutable.ExtensionsKt.toImmutableList(entries);
            actionContext.launch(new ScreenLambda(actionContext, locationTracker, containerDecorator, arrangedList, 4));
        }
        return actionContext.state;
    }
}
