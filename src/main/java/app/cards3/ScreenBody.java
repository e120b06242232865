package app.cards3;

import al.C_2;

import app.designsystem.AppTheme;
import X4.EnumEntriesFactory;

import g1.l_2;
import g1.p_2;

import pl.n;

/**
 * Same pattern as ScreenContent, applied to an SBP payment: index 0 applies the theme and index 1
 * draws the payment.
 */
public final class ScreenBody implements n {
    public final SbpPaymentItem host;
    public final int index;

    public ScreenBody(final SbpPaymentItem host, final int index) {
        this.index = index;
        this.host = host;
    }

    @Override
    public final Object invoke(final Object o, final Object currentRecomposeScope) {
        final l_2 context = (l_2) o;
        ((Integer) currentRecomposeScope).intValue();
        switch (this.index) {
            default: {
                boolean b = true;
                // A low-bits value of 2 lets K decide whether to skip; any other value forces the
                // body to run.
                if ((((Integer) currentRecomposeScope).intValue() & 0x3) == 0x2) {
                    b = false;
                }
                if (((p_2) context).K(((Integer) currentRecomposeScope).intValue() & 0x1, b)) {
                    EnumEntriesFactory.SbpPaymentView(host.sbpPayment, (p_2) context, 0);
                } else {
                    ((p_2) context).N();
                }
                return C_2.a;
            }
            case 0: {
                boolean b2 = true;
                if ((((Integer) currentRecomposeScope).intValue() & 0x3) == 0x2) {
                    b2 = false;
                }
                if (((p_2) context).K(((Integer) currentRecomposeScope).intValue() & 0x1, b2)) {
                    // The key -2136223992 identifies this lambda group; changing it changes how
                    // state is kept across recompositions.
                    AppTheme.ThemeContent(null, o1.c_2.e(-2136223992, new ScreenBody(host, 1), (p_2) context), (p_2) context, 48, 1);
                } else {
                    ((p_2) context).N();
                }
                return C_2.a;
            }
        }
    }
}
