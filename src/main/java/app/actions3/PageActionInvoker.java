/*
 * Adapts one of the two actions of a VerticalButtons object into a Kotlin Function0, so a button's
 * handler can be passed around and run later without arguments.
 */
package app.actions3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PageActionInvoker implements Function0 {
   /**
    * Fixed at construction; the button is still fetched from buttons on every invoke, so it
    * reflects that object at call time.
    */
   public final int kind;
   public final VerticalButtons buttons;

   public PageActionInvoker(VerticalButtons buttons, int kind) {
      this.kind = kind;
      this.buttons = buttons;
   }

   // Kind 0 runs the first button's action, any other kind the second one.
   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            this.buttons.getFirstButton().getAction().invoke();
            return Unit.INSTANCE;
         default:
            this.buttons.getSecondButton().getAction().invoke();
            return Unit.INSTANCE;
      }
   }
}
