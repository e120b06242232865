/*
 * Compose content lambda for a CardItem that plays one of two roles, chosen by index. Index 0
 * wraps the content in the theme's ThemeContent, passing a remembered lambda that is a new
 * ScreenContent for the same host with index 1. Any other index draws CardPaymentView for
 * host.card.
 */
package app.cards3;

import kotlin.Unit;

import app.designsystem.ValvotraTheme;
import X4.StatementUtils;

import app.cards3.CardItem;


import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

public final class ScreenContent implements Function2 {
    public final CardItem host;
    public final int index;

    public ScreenContent(final CardItem host, final int index) {
        this.index = index;
        this.host = host;
    }

    /**
     * The second argument holds change bits. When its low two bits are 2 (for example 2 or 10),
     * the lambda passes false as "changed" to shouldExecute. Bit 0 is passed as the second
     * argument.
     */
    @Override
    public final Object invoke(final Object o, final Object currentRecomposeScope) {
        final Composer context = (Composer) o;
        ((Integer) currentRecomposeScope).intValue();
        switch (this.index) {
            default: {
                boolean b = true;
                if ((((Integer) currentRecomposeScope).intValue() & 0x3) == 0x2) {
                    b = false;
                }
                // When shouldExecute returns false, skipToGroupEnd must run instead so the
                // composer's groups stay balanced. That holds in both branches.
                if (((ComposerImpl) context).shouldExecute(b, ((Integer) currentRecomposeScope).intValue() & 0x1)) {
                    StatementUtils.CardPaymentView(host.card, (ComposerImpl) context, 0);
                } else {
                    ((ComposerImpl) context).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 0: {
                boolean b2 = true;
                if ((((Integer) currentRecomposeScope).intValue() & 0x3) == 0x2) {
                    b2 = false;
                }
                if (((ComposerImpl) context).shouldExecute(b2, ((Integer) currentRecomposeScope).intValue() & 0x1)) {
                    ValvotraTheme.INSTANCE.ThemeContent(null, ComposableLambdaKt.rememberComposableLambda(1609922542, true, new ScreenContent(host, 1), (ComposerImpl) context, 54), (ComposerImpl) context, 48, 1);
                } else {
                    ((ComposerImpl) context).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
