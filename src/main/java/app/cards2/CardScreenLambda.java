/*
 * Packs the arguments of one of several composable screens into five untyped slots, so that one
 * Function2 class can serve as a content lambda taking a Composer and an Integer flag. Each
 * constructor fixes or receives kind and fills the slots in its own order. invoke switches on kind
 * and casts each slot back to the type its screen expects. The constructor used must therefore
 * agree with the kind, or the casts in invoke throw ClassCastException.
 */
package app.cards2;

import androidx.compose.foundation.layout.PaddingValues;

import kotlin.Unit;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.auth2.DebugInfoContent;
import app.auth2.EnvironmentScreens;

import app.callbacks.CallbackLambda;

import app.cardsui.CardInfoScreens;

import app.checkout.CheckoutContentLambda;

import app.features.TimeoutHolder;

import app.login.AuthScreenKt;
import app.login.LoginScreenViewModel;
import app.login.LoginUiState;

import app.login.sms.LoginSmsScreens;
import app.login.sms.SmsInputViewModel;

import app.offline2.OfflineScreens;

import app.partners.ui.PartnersScreenKt;

import app.payment.NewOrderInfo;

import app.payment4.PaymentCheckoutContentPayload;

import app.scaffold.ScaffoldScreens;

import app.timing.Interval;

import app.topappbar.CenterTextItem;
import app.topappbar.TopAppBarConfig;

import com.google.crypto.tink.shaded.protobuf.t0_2;
import com.valvotra.bnpl.cards.api.domain.models.CardInfo;


import partners.OfflineState;
import partners.PartnersState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;


import java.util.List;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;

public final class CardScreenLambda implements Function2 {
    /**
     * Selects the branch of invoke: 0 to 6 are matched directly, and 7 or any other value falls to
     * the default partners branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    /**
     * Always sets kind 2, the environment scaffold branch, which reads the listener, flags and t
     * arguments from third, fourth and fifth.
     */
    public CardScreenLambda(DebugInfoContent fields, Modifier modifier, Function1 listener, Function1 flags, Function0 t, int i) {
        this.kind = 2;
        this.first = fields;
        this.second = modifier;
        this.third = listener;
        this.fourth = flags;
        this.fifth = t;
    }

    @Override // Function2
    public final Object invoke(Object state, Object intent) {
        // kind selects the composable this lambda renders
        switch (this.kind) {
            case 0: {
                // Every branch except kind 1 only unboxes the flag and passes a fixed
                // updateChangedFlags result to its screen instead.
                Composer composer = (Composer) state;
                ((Integer) intent).intValue();
                int flags = RecomposeScopeImplKt.updateChangedFlags(1);
                CardInfoScreens.cardInfoItem((CardInfo) this.first, (CardItemOptions) this.second, (Function0) this.fifth, (Function1) this.third, (Function1) this.fourth, composer, flags);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) state;
                int intValue = (Integer) intent;
                // z is false only when the two low bits equal 2: a flag of 2 or 6 gives false,
                // while 0 or 3 gives true. It goes to shouldExecute together with the lowest bit.
                boolean z = (intValue & 3) != 2;
                int i = intValue & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(z, i)) {
                    t0_2.k(composerImpl, 0);
                    Context context = (Context) composerImpl.consume(AndroidCompositionLocals_androidKt.getLocalContext());
                    FillElement fillElement = androidx.compose.foundation.layout.SizeKt.fillMaxSize(Modifier.Companion, 1.0f);
                    String string = context.getString(2132017966);
                    CenterTextItem centerTextItem = new CenterTextItem(string, 2);
                    TopAppBarConfig topAppBarConfig = new TopAppBarConfig(null, centerTextItem, null, 5);
                    Function1 onClick = (Function1) this.third;
                    // The CallbackLambda wrapping onClick is rebuilt only when onClick changed or
                    // nothing is stored yet, so the back action keeps the same instance across
                    // recompositions.
                    boolean changed = composerImpl.changed(onClick);
                    Object remembered = composerImpl.rememberedValue();
                    if (changed || remembered == Composer.Companion.getEmpty()) {
                        remembered = new CallbackLambda(18, onClick);
                        composerImpl.updateRememberedValue(remembered);
                    }
                    Function0 onBack = (Function0) remembered;
                    NewOrderInfo newOrderInfo = (NewOrderInfo) this.fifth;
                    PaymentCheckoutContentPayload payload = (PaymentCheckoutContentPayload) this.fourth;
                    Function2 content = (Function2) this.first;
                    O6.h_2 contentRoute = (O6.h_2) this.second;
                    // The checkout body is passed as a remembered composable lambda built from the
                    // content, route, order info and payload slots.
                    ScaffoldScreens.screenScaffold(fillElement, topAppBarConfig, onBack, null, null, null, null, null,
                            ComposableLambdaKt.rememberComposableLambda(172785807, true, new CheckoutContentLambda(content, contentRoute, newOrderInfo, payload, 1), composerImpl, 54),
                            composerImpl, 100663366, 248);
                } else {
                    // When shouldExecute returns false, the rest of this group is skipped and
                    // nothing is emitted for it on this pass.
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) state;
                ((Integer) intent).intValue();
                int flags = RecomposeScopeImplKt.updateChangedFlags(1);
                EnvironmentScreens.environmentScaffold((DebugInfoContent) this.first, (Modifier) this.second, (Function1) this.third, (Function1) this.fourth, (Function0) this.fifth, composer, flags);
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) state;
                ((Integer) intent).intValue();
                // Of all the branches that use a fixed value, only this login branch passes 65 to
                // updateChangedFlags instead of 1.
                int flags = RecomposeScopeImplKt.updateChangedFlags(65);
                AuthScreenKt.LoginContent((Modifier) this.first, (LoginUiState) this.second, (Function0) this.fifth, (Function0) this.third, (Function2) this.fourth, composer, flags);
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) state;
                ((Integer) intent).intValue();
                int flags = RecomposeScopeImplKt.updateChangedFlags(1);
                X7.a_2.d((String) this.first, (String) this.second, (O6.h_2) this.fifth, (TimeoutHolder) this.third, (Interval) this.fourth, composer, flags);
                return Unit.INSTANCE;
            }
            case 5: {
                Composer composer = (Composer) state;
                ((Integer) intent).intValue();
                int flags = RecomposeScopeImplKt.updateChangedFlags(1);
                LoginSmsScreens.LoginSmsInputScreen((LoginScreenViewModel) this.first, (SmsInputViewModel) this.second, (MutableState) this.third, (Function0) this.fifth, (Function2) this.fourth, composer, flags);
                return Unit.INSTANCE;
            }
            case 6: {
                Composer composer = (Composer) state;
                ((Integer) intent).intValue();
                int flags = RecomposeScopeImplKt.updateChangedFlags(1);
                OfflineScreens.offlineContent((OfflineState) this.first, (Bitmap) this.second, (Function1) this.third, (Context) this.fifth, (PaddingValues) this.fourth, composer, flags);
                return Unit.INSTANCE;
            }
            // Reached by kind 7 from the partners constructor and by any kind value not matched
            // above.
            default: {
                Composer composer = (Composer) state;
                ((Integer) intent).intValue();
                int flags = RecomposeScopeImplKt.updateChangedFlags(1);
                PartnersScreenKt.PartnersScreen((PartnersState) this.first, (Function1) this.third, (x1.i_2) this.second, (Context) this.fifth, (List) this.fourth, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * kind comes from i1. The third argument lands in fifth, the fourth in third and the fifth in
     * fourth, so callers must order their arguments for the branch they pick.
     */
    public CardScreenLambda(Object that, Object that2, Object that3, Object that4, Object that5, int i, int i1) {
        this.kind = i1;
        this.first = that;
        this.second = that2;
        this.fifth = that3;
        this.third = that4;
        this.fourth = that5;
    }

    /**
     * Differs from the previous constructor only in slot order: the third argument stays in third,
     * the fourth goes to fifth and the fifth to fourth.
     */
    public CardScreenLambda(Object that, Object that2, Object that3, Object that4, Object that5, int i, int i1, boolean z) {
        this.kind = i1;
        this.first = that;
        this.second = that2;
        this.third = that3;
        this.fifth = that4;
        this.fourth = that5;
    }

    /**
     * Always kind 1. The checkout branch reads content from first, the route from second, the
     * click callback from third, the payload from fourth and the order info from fifth.
     */
    public CardScreenLambda(Function1 linkStyle, Function2 content, O6.h_2 contentRoute, NewOrderInfo navBackStackProvider, PaymentCheckoutContentPayload controller) {
        this.kind = 1;
        this.third = linkStyle;
        this.first = content;
        this.second = contentRoute;
        this.fifth = navBackStackProvider;
        this.fourth = controller;
    }

    /**
     * Always kind 7, which lands in the default branch. That branch reads the state from first,
     * the callback from third, the list from fourth and the context from fifth.
     */
    public CardScreenLambda(PartnersState navigationState, Function1 padding, x1.i_2 onAction, Context context, List lazyListState, int i) {
        this.kind = 7;
        this.first = navigationState;
        this.third = padding;
        this.second = onAction;
        this.fifth = context;
        this.fourth = lazyListState;
    }
}
