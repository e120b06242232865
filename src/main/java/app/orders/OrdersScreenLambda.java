/*
 * Recomposition entry for OrdersScreen that holds all of its arguments and calls it again with the
 * composer it receives. Both $r8$classId branches make exactly the same call with the same
 * captured values.
 */
package app.orders;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class OrdersScreenLambda implements Function2 {
    /**
     * Selects a branch in invoke, but both branches behave alike.
     */
    public final int $r8$classId;
    public final OrdersScreenState state;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final Function1 firstCallback;
    public final Function1 secondCallback;
    public final Function0 thirdAction;
    public final Function0 fourthAction;
    /**
     * Holds the composable content slot that is passed through to OrdersScreen unchanged.
     */
    public final Function2 content;

    public OrdersScreenLambda(OrdersScreenState state, Function0 firstAction, Function0 secondAction, Function1 firstCallback, Function1 secondCallback, Function0 thirdAction, Function0 fourthAction, Function2 content, int changed, int classId) {
        this.$r8$classId = classId;
        this.state = state;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
        this.thirdAction = thirdAction;
        this.fourthAction = fourthAction;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 0:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).getClass();
                    // Flags are built from the constant 1, not from the integer argument, which is
                    // only unboxed.
                    int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                    OrdersScreenState state = this.state;
                    Function0 fourthAction = this.fourthAction;
                    Function2 content = this.content;
                    // Arguments are passed in constructor order, with the composer and flags last.
                    // The unqualified names refer to this instance's fields.
                    OrdersScreenKt.OrdersScreen(state, this.firstAction, secondAction, firstCallback, secondCallback, thirdAction, fourthAction, content, composer, changed);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).getClass();
                    // Same flag construction as the first branch, using the constant 1.
                    int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                    OrdersScreenState state = this.state;
                    Function0 fourthAction = this.fourthAction;
                    Function2 content = this.content;
                    // Same call and argument order as the first branch.
                    OrdersScreenKt.OrdersScreen(state, this.firstAction, secondAction, firstCallback, secondCallback, thirdAction, fourthAction, content, composer, changed);
                    return Unit.INSTANCE;
                }
        }
    }
}
