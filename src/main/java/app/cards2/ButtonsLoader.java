/*
 * Builds the delete-card confirmation dialog from the current state's screen config and hands it
 * to the action context as a state update. create copies the captured dependencies into a fresh
 * instance and stores the ActionContext in L$0. invoke runs create and then invokeSuspend, which
 * reads L$0 back. With no screen config nothing is built. The body never suspends, so it always
 * returns the state as it was.
 */
package app.cards2;

import kotlin.Unit;

import app.carddata.CardDataBuilder;

import app.push.ButtonClickHandler;
import app.push.SwitchAction;

import app.scheduler.AlertDialogUiContent;

import app.screens.ScreenConfig;

import app.state2.ActionContext;
import app.state2.Tagged;

import app.text2.ButtonUiConfig;
import app.text2.ContextTextProvider;

import app.ui.accessibility.AppUtilKt;

import com.valvotra.bnpl.data.local.entity.ui.config.modern.ButtonConfig;
import com.valvotra.bnpl.presentation.module.resultUI.ResultPlaceholderProvider;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import java.util.ArrayList;
import java.util.List;
import kotlin.ResultKt;
import kotlin.Pair;

public final class ButtonsLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the ActionContext given to create; invokeSuspend casts it back, so it must be set
     * before the body runs.
     */
    public Object L$0;
    public final DeleteCardDependencies $repository;

    public ButtonsLoader(DeleteCardDependencies deleteCardDependencies, Continuation continuation) {
        super(2, continuation);
        this.$repository = deleteCardDependencies;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ButtonsLoader buttonsLoader = new ButtonsLoader(this.$repository, continuation);
        buttonsLoader.L$0 = obj;
        return buttonsLoader;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ButtonsLoader) create((ActionContext) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ActionContext actionContext = (ActionContext) this.L$0;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the resume value carries a failure, so the body only ever runs with a
        // success value.
        ResultKt.throwOnFailure(obj);
        Tagged tagged = actionContext.state;
        ScreenConfig screenConfig = ((DeleteCardDialogState) tagged).screenConfig;
        // Without a screen config there is nothing to build the dialog from, so no dialog is
        // launched and the state comes back unchanged.
        if (screenConfig != null) {
            String screenId = ((DeleteCardDialogState) tagged).screenId;
            List list = AppUtilKt.singletonListOf(new ResultPlaceholderProvider(2));
            DeleteCardDependencies deleteCardDependencies = this.$repository;
            CardDataBuilder builder = new CardDataBuilder(screenId, screenConfig, list);
            // Collects (button config, click handler) pairs in display order, primary first and
            // then secondary, ending with zero, one or two entries.
            ArrayList arraylist = new ArrayList();
            ButtonConfig buttonConfig = builder.primaryButton();
            ContextTextProvider contextTextProvider = deleteCardDependencies.resources;
            ButtonUiConfig buttonUiConfigCreateDefaultButton = ContextTextProvider.createDefaultButton(contextTextProvider, buttonConfig, 0L, 14);
            // A hidden button is left out of the list entirely; for example, a hidden primary
            // leaves only the secondary pair.
            if (buttonUiConfigCreateDefaultButton.isVisible) {
                arraylist.add(new Pair(buttonUiConfigCreateDefaultButton, new ButtonClickHandler(deleteCardDependencies, buttonConfig, actionContext, 3)));
            }
            ButtonUiConfig buttonUiConfigCreateDefaultButton2 = ContextTextProvider.createDefaultButton(contextTextProvider, builder.secondaryButton(), 0L, 14);
            if (buttonUiConfigCreateDefaultButton2.isVisible) {
                arraylist.add(new Pair(buttonUiConfigCreateDefaultButton2, new SwitchAction(11, deleteCardDependencies, actionContext)));
            }
            kotlinx.collections.immutable.ImmutableList itemListL = kotlinx.collections.immutable.ExtensionsKt.toImmutableList(arraylist);
            // The dialog content is made of the leading true, the title text built from the
            // state's card info, the message text and the immutable button list.
            AlertDialogUiContent alertDialogUiContent = new AlertDialogUiContent(true,
                    ContextTextProvider.buildText$default(contextTextProvider, builder.title(((DeleteCardDialogState) tagged).cardInfo), null, 0, null, 254),
                    ContextTextProvider.buildText$default(contextTextProvider, builder.message(), null, 0, null, 254), itemListL);
            // CardSelectionMapper with kind 0 takes its default branch, which copies the dialog
            // state with this content wrapped in Ready.
            actionContext.launch(new CardSelectionMapper(actionContext, alertDialogUiContent, 0));
        }
        // The unchanged state is returned here; the new content reaches the state only through the
        // launched mapper.
        return tagged;
    }
}
