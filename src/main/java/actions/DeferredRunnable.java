/*
 * Defers one of two CheckoutViewModel actions behind a no-argument Function0. Kind 0 sends the
 * ResetEvent singleton through onAction, and any other kind calls resetUserInput directly; both
 * return Unit.
 */
package actions;

import app.auth.flow.CheckoutViewModel;

import checkout.event.ResetEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DeferredRunnable implements Function0 {
    public final CheckoutViewModel presenter;
    public final int kind;

    public DeferredRunnable(CheckoutViewModel presenter, int kind) {
          this.kind = kind;
          this.presenter = presenter;
    }

    @Override
    public final Object invoke() {
          if (kind == 0) {
              ResetEvent event = ResetEvent.INSTANCE;
              presenter.onAction(event);
              return Unit.INSTANCE;
          }
          presenter.resetUserInput();
          return Unit.INSTANCE;
    }
}
