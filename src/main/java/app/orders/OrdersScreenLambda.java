package app.orders;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

/**
 * Restart lambda for OrdersScreen; both class ids make the identical call with changed forced to
 * 1.
 */
public final class OrdersScreenLambda implements pl.n {
    public final int $r8$classId;
    public final OrdersScreenState state;
    public final pl.a_2 firstAction;
    public final pl.a_2 secondAction;
    public final pl.k firstCallback;
    public final pl.k secondCallback;
    public final pl.a_2 thirdAction;
    public final pl.a_2 fourthAction;
    public final pl.n content;

    public OrdersScreenLambda(OrdersScreenState state, pl.a_2 firstAction, pl.a_2 secondAction, pl.k firstCallback, pl.k secondCallback, pl.a_2 thirdAction, pl.a_2 fourthAction, pl.n content, int changed, int classId) {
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
                    // Forces bit 0 of the changed mask so all parameters are re-checked on
                    // restart.
                    int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                    OrdersScreenState state = this.state;
                    pl.a_2 fourthAction = this.fourthAction;
                    pl.n content = this.content;
                    OrdersScreenKt.OrdersScreen(state, this.firstAction, secondAction, firstCallback, secondCallback, thirdAction, fourthAction, content, composer, changed);
                    return al.C_2.a;
                }
            default:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).getClass();
                    int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                    OrdersScreenState state = this.state;
                    pl.a_2 fourthAction = this.fourthAction;
                    pl.n content = this.content;
                    OrdersScreenKt.OrdersScreen(state, this.firstAction, secondAction, firstCallback, secondCallback, thirdAction, fourthAction, content, composer, changed);
                    return al.C_2.a;
                }
        }
    }
}
