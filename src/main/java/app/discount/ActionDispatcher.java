/*
 * Turns a two-argument callback into one of two actions, chosen by the variant fixed when the
 * object is built. Variant 0 renders DiscountRoute for the owner view model inside a Compose
 * composer. Variant 1 takes the string item of an annotated-text range, wraps it in a UrlAction
 * and passes it to the owner's state.
 */
package app.discount;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ActionDispatcher implements Function2 {

    public final int variant;
    public final DiscountAlfaViewModel owner;

    /**
     * The one-argument constructor selects variant 1, which runs the default branch of invoke.
     */
    public ActionDispatcher(DiscountAlfaViewModel owner) {
        this.variant = 1;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object composeContext, Object intVal) {
        switch (this.variant) {
            // In both branches the cast of intVal throws if the second argument is null or is not
            // an Integer, before any other work is done.
            case 0: {
                final Composer context = (Composer) composeContext;
                ((Integer) intVal).getClass();
                final int index = RecomposeScopeImplKt.updateChangedFlags(1);

                DiscountScreens.DiscountRoute(owner, context, index);

                return Unit.INSTANCE;
            }
            default: {
                androidx.compose.ui.text.AnnotatedString.Range rangeState = (androidx.compose.ui.text.AnnotatedString.Range) composeContext;
                ((Integer) intVal).getClass();

                // The range's item is cast to String, so a range that carries any other item type
                // throws here.
                final String message = (String) rangeState.a;

                final UrlAction action = new UrlAction(message);

                var state = owner.state;
                state.accept(action);

                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Selects variant 0. The flags argument is accepted but not stored.
     */
    public ActionDispatcher(DiscountAlfaViewModel owner, int flags) {
        this.variant = 0;
        this.owner = owner;
    }
}
