/*
 * Stores six untyped arguments and a kind, and on invoke with a Composer replays one of three
 * composable calls: kind 0 rebuilds ComposeScreens.webViewContainer, kind 1
 * OrderCardOptions.optionCard, and any other kind builds a pull-to-refresh checkout screen. The
 * first constructor takes kind from its last argument; the second always sets kind 2 and maps
 * checkout values onto the same fields, so each field's real type depends on kind and is checked
 * only by the casts inside invoke.
 */
package app.compose.webview;

import kotlin.Unit;

import android.content.Context;
import android.webkit.WebView;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.actions.ElkContentLambda;
import app.events.ContentScreenLambda;
import app.payment4.PaymentCheckoutContentPayload;
import app.payment4.PaymentCheckoutContents;
import app.style.ComponentShapes;
import app.style.ShapeStyle;
import app.ui.content.PullToRefreshComponents;

import com.google.crypto.tink.shaded.protobuf.t0_2;

import cards.CardOptionItem;
import options.CardOptionState;
import checkout.CheckoutData;

import orders.OrderCardOptions;
import androidx.compose.runtime.Composer;

import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class ComposeLambda2 implements Function2 {
    public final Object $bodyColor;
    public final Object $bodyContent;
    public final Object $component1;
    public final Object $component2;
    public final Object $component3;
    public final Object $content;
    public final int kind;

    public ComposeLambda2(Object bodyContent, Object bodyColor, Object component1, Object component2, Object component3, Object content, int flags, int kind) {
        this.kind = kind;
        this.$bodyContent = bodyContent;
        this.$bodyColor = bodyColor;
        this.$component1 = component1;
        this.$component2 = component2;
        this.$component3 = component3;
        this.$content = content;
    }

    /**
     * For kind 2, $bodyContent is the title string, $content the Function1 paired with it,
     * $bodyColor the Function2, and the three component fields are the checkout objects handed to
     * the body lambda.
     */
    public ComposeLambda2(String str, Function1 function1, Function2 suspendFunction2, CheckoutData checkoutData, PaymentCheckoutContentPayload paymentCheckoutContentPayload, PaymentCheckoutContents paymentCheckoutContents) {
        this.kind = 2;
        this.$bodyContent = str;
        this.$content = function1;
        this.$bodyColor = suspendFunction2;
        this.$component1 = checkoutData;
        this.$component2 = paymentCheckoutContentPayload;
        this.$component3 = paymentCheckoutContents;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        switch (this.kind) {
            case 0:
                Composer composeContext = (Composer) obj;
                ((Integer) changed).getClass();
                // The casts must match the order the first constructor was given; a mismatched
                // field throws ClassCastException here, when recomposition runs, not at
                // construction.
                ComposeScreens.webViewContainer((WebView) this.$bodyContent, (Modifier) this.$bodyColor, (Function0) this.$component1, (Function0) this.$component2, (Function0) this.$component3, (Function1) this.$content, composeContext, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 1:
                Composer composeContext2 = (Composer) obj;
                ((Integer) changed).getClass();
                OrderCardOptions.optionCard((CardOptionItem) this.$bodyContent, (CardOptionState) this.$bodyColor, (Float) this.$component1, (ShapeStyle) this.$component2, (ComponentShapes) this.$component3, (ComponentShapes) this.$content, composeContext2, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                Composer composeContext3 = (Composer) obj;
                int changedFlags = ((Integer) changed).intValue();
                // Low two bits equal to 2 mark a call Compose may skip, and force is the lowest
                // bit; changed 2 gives active false and force 0, so shouldExecute can return
                // false, while changed 3 gives active true and force 1.
                boolean active = (changedFlags & 3) != 2;
                int force = changedFlags & 1;
                Composer composer = (Composer) composeContext3;
                if (composer.shouldExecute(active, force)) {
                    t0_2.k(composer, 0);
                    // The Context comes from LocalContext during this composition and is handed to
                    // the body lambda built below.
                    Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
                    // Fixed keys give each remembered lambda a stable identity across
                    // recompositions, so the title (ElkContentLambda with the title string and
                    // Function1) and the body (ContentScreenLambda with the checkout objects and
                    // Context) are reused rather than rebuilt on each pass.
                    ComposableLambda titleContent = ComposableLambdaKt.rememberComposableLambda(-1497524291, true, new ElkContentLambda((String) this.$bodyContent, (Function1) this.$content, 4), composer, 54);
                    PullToRefreshComponents.PullToRefreshSpinner(null, null, null, titleContent, null, 0, 0L, 0L, null, ComposableLambdaKt.rememberComposableLambda(-1141512762, true, new ContentScreenLambda((Function2) this.$bodyColor, (CheckoutData) this.$component1, (PaymentCheckoutContentPayload) this.$component2, (PaymentCheckoutContents) this.$component3, context, 3), composer, 54), composer, 805309440, 503);
                } else {
                    // When skipping, nothing in this group is emitted and the previous output
                    // stays.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
