/*
 * Builds the content of a card-options alert dialog from the current dialog state and returns the
 * state that results from applying it. It reads screenId and screenConfig and asks CardDataBuilder
 * for the delete and cancel button configs, the title and the message. deps.textProvider turns
 * these into UI values. Each visible button is paired with its click handler, and the list, title
 * and message go into AlertDialogUiContent, which CardSelectionMapper applies to the state. create
 * binds the action context to a fresh instance, invoke runs it at once, and no step suspends.
 */
package dordaro;

import app.push.ButtonClickHandler;

import app.core.CardDataBuilder;

import storage.FileStorage;

import kotlin.Unit;

import app.scheduler.AlertDialogUiContent;

import app.state2.ActionContext;

import app.text2.ButtonUiConfig;


import app.ui.state2.ContainerConfig;

import com.valvotra.bnpl.data.local.entity.ui.config.modern.ButtonConfig;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.ArrayList;

import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Pair;

public final class LoadCardOptionsEffect extends SuspendLambda implements Function2<Object, Object, Object> {

  private final FileStorage deps;
  private Object state;

  public LoadCardOptionsEffect(final FileStorage deps, final Continuation completion) {
    super(2, completion);
    this.deps = deps;
  }

  @Override
  public final Continuation create(final Object state, final Continuation completion) {
    // A fresh instance for each run keeps each action context in its own state field, which
    // invokeSuspend reads the context from.
    LoadCardOptionsEffect effect = new LoadCardOptionsEffect(this.deps, completion);
    effect.state = state;
    return effect;
  }

  @Override
  public final Object invoke(final Object context, final Object completion) {
    return ((LoadCardOptionsEffect) create((ActionContext) context, (Continuation) completion))
            .invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(final Object $result) {
    final ActionContext $this$launchEffect = (ActionContext) state;
    final CoroutineSingletons $suspendResult = CoroutineSingletons.COROUTINE_SUSPENDED;
    // Rethrows the failure if the coroutine was resumed with one; otherwise execution continues.
    ResultKt.throwOnFailure($result);

    final DordaRoDialogViewModelState currentState =
            (DordaRoDialogViewModelState) $this$launchEffect.state;
    final ContainerConfig screenConfig = currentState.screenConfig;
    if (screenConfig != null) {
      final String screenId = currentState.screenId;

      final kotlin.collections.EmptyList useCase = kotlin.collections.EmptyList.INSTANCE;
      FileStorage fileStorage = this.deps;
      final CardDataBuilder cardDataBuilder = new CardDataBuilder(screenId, screenConfig, useCase);

      final ArrayList buttons = new ArrayList();
      final ButtonConfig deleteConfig = cardDataBuilder.deleteButton();
      final ButtonUiConfig deleteBtn = fileStorage.textProvider.createDefaultButton(deleteConfig);
      // Buttons are added only when visible, delete before cancel, so the dialog can end up with
      // two, one or no buttons.
      if (deleteBtn.isVisible()) {
        buttons.add(new Pair(deleteBtn, new ButtonClickHandler(
                fileStorage, deleteConfig, $this$launchEffect, 8)));
      }
      final ButtonUiConfig cancelBtn = fileStorage.textProvider.createDefaultButton(cardDataBuilder.cancelButton());
      if (cancelBtn.isVisible()) {
        buttons.add(new Pair(cancelBtn, new SwitchAction(27, fileStorage, $this$launchEffect)));
      }
      // Freezes the collected pairs into an immutable list before it goes into the dialog content.
      final kotlinx.collections.immutable.ImmutableList buttonItems = kotlinx.collections.immutable.ExtensionsKt.toImmutableList(buttons);

      final AlertDialogUiContent dialogContent = new AlertDialogUiContent(
              true,
              fileStorage.textProvider.buildText(cardDataBuilder.title()),
              fileStorage.textProvider.buildText(cardDataBuilder.message()),
              buttonItems
      );

      // The dialog content becomes the state this effect returns.
      return new CardSelectionMapper($this$launchEffect, dialogContent, 1).invoke($this$launchEffect.state);
    }
    // Without a screen config the state is returned as it was.
    return $this$launchEffect.state;
  }
}
