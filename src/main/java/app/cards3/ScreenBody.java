/*
 * Compose content lambda for an SbpPaymentItem that plays one of two roles, chosen by index. Index
 * 0 wraps the content in the theme's ThemeContent, passing a remembered lambda that is a new
 * ScreenBody for the same host with index 1. Any other index draws SbpPaymentView for
 * host.sbpPayment. Both roles may skip their work when the composer reports that nothing changed.
 */
package app.cards3;

import kotlin.Unit;

import app.designsystem.ValvotraTheme;
import X4.EnumEntriesFactory;


import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

public final class ScreenBody implements Function2 {
    public final SbpPaymentItem host;
    public final int index;

    public ScreenBody(final SbpPaymentItem host, final int index) {
        this.index = index;
        this.host = host;
    }

    /**
     * The second argument carries change bits. If its low two bits equal 2 (for example 6 gives 6
     * & 3 = 2), the work is flagged as unchanged and shouldExecute may decline. In that case
     * skipToGroupEnd keeps the composer's group structure in step.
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
                if (((ComposerImpl) context).shouldExecute(b, ((Integer) currentRecomposeScope).intValue() & 0x1)) {
                    EnumEntriesFactory.SbpPaymentView(host.sbpPayment, (ComposerImpl) context, 0);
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
                    ValvotraTheme.INSTANCE.ThemeContent(null, ComposableLambdaKt.rememberComposableLambda(-2136223992, true, new ScreenBody(host, 1), (ComposerImpl) context, 54), (ComposerImpl) context, 48, 1);
                } else {
                    ((ComposerImpl) context).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
