/*
 * Repeats one of two composable calls with arguments captured at construction, dispatching on a
 * kind that the two constructors fix. The constructor taking AuthInfoCompanion sets kind 0 and
 * leads to MathUtils.storeCard. The constructor taking PaymentCheckoutContents sets kind 1 and
 * leads to LazyFactory.paymentCheckoutContents. The generic fields are shared by both paths, so
 * each constructor's assignment order must match the casts in its invoke branch.
 */
package app.flow2;

import app.payment4.PaymentCheckoutContentPayload;
import app.payment4.PaymentCheckoutContents;
import app.request.LazyFactory;
import app.style.ComponentShapes;
import auth.AuthInfoCompanion;
import auth.AuthInfoState;
import checkout.event.CaptchaApi;
import payment.PaymentController;
import render.LayoutRenderer;
import store.StoreCardStyle;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import util.MathUtils;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class TypedComposableWrapper implements Function2 {

    /**
     * Kind is only ever 0 or 1, set by the constructors.
     */
    public final int kind;
    public final Object target;
    public final Object state;
    public final Object model;
    public final Object style;
    public final Object scope;
    public final Function2 content;
    public final int changed;
    /**
     * Passed as the fifth argument to storeCard but as the sixth to paymentCheckoutContents.
     */
    public final boolean enabled;

    /**
     * In this constructor, the PaymentController goes into style and the Function1 goes into
     * model. The default branch casts those fields back in that order.
     */
    public TypedComposableWrapper(PaymentCheckoutContents amShareablePaymentPage, PaymentCheckoutContentPayload paymentClient, PaymentController paymentProviderType, Function1 controller, Function2 content, boolean originalUrl, CaptchaApi cardPaymentState, int changed) {
        this.kind = 1;
        this.target = amShareablePaymentPage;
        this.state = paymentClient;
        this.style = paymentProviderType;
        this.model = controller;
        this.content = content;
        this.enabled = originalUrl;
        this.scope = cardPaymentState;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Bit 1 forces the repeated call to run, in the same way as in
                // ComposeDispatchLambda.
                MathUtils.storeCard((AuthInfoCompanion) target, (StoreCardStyle) state, (LayoutRenderer) style, (ComponentShapes) model, enabled, (AuthInfoState) scope, content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Here content precedes enabled in the argument list, which is the reverse of the
                // storeCard call.
                LazyFactory.paymentCheckoutContents((PaymentCheckoutContents) target, (PaymentCheckoutContentPayload) state, (PaymentController) style, (Function1) model, content, enabled, (CaptchaApi) scope, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }

    /**
     * This constructor is the only source of kind 0. Its argument types must match the casts in
     * case 0.
     */
    public TypedComposableWrapper(AuthInfoCompanion authInfo, StoreCardStyle storeCardStyle, LayoutRenderer renderer, ComponentShapes componentShapes, boolean enabled, AuthInfoState scope, Function2 content, int changed) {
        this.kind = 0;
        this.target = authInfo;
        this.state = storeCardStyle;
        this.style = renderer;
        this.model = componentShapes;
        this.enabled = enabled;
        this.scope = scope;
        this.content = content;
        this.changed = changed;
    }
}
