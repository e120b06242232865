package app.cards3;

import al.C_2;

import app.designsystem.AppTheme;
import X4.StatementUtils;

import app.cards3.CardItem;

import g1.l_2;
import g1.p_2;

import pl.n;

/**
 * Composable lambda: index 0 wraps the theme around index 1, and index 1 draws the card.
 */
public final class ScreenContent implements n {
    public final CardItem host;
    public final int index;

    public ScreenContent(final CardItem host, final int index) {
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
                // When the low two bits are 2 (for example flags 6), b is false and K may allow
                // skipping.
                if ((((Integer) currentRecomposeScope).intValue() & 0x3) == 0x2) {
                    b = false;
                }
                // If K reports that work is needed, the content is emitted; otherwise N skips the
                // group.
                if (((p_2) context).K(((Integer) currentRecomposeScope).intValue() & 0x1, b)) {
                    StatementUtils.CardPaymentView(host.card, (p_2) context, 0);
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
                    // The nested lambda uses index 1, so the themed content draws the card view;
                    // 48 and 1 are passed to ThemeContent as they are.
                    AppTheme.ThemeContent(null, o1.c_2.e(1609922542, new ScreenContent(host, 1), (p_2) context), (p_2) context, 48, 1);
                } else {
                    ((p_2) context).N();
                }
                return C_2.a;
            }
        }
    }
}
