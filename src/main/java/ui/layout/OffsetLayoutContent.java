package ui.layout;

import al.Unit;

import g1.Composer;
import g1.ComposerImpl;

import pl.Function2;

import s1.Modifier;

public final class OffsetLayoutContent implements Function2 {
    public final float offsetX;

    public final float offsetY;

    public OffsetLayoutContent(float x, float y) {
        this.offsetX = x;
        this.offsetY = y;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        int i = ((Integer)b).intValue();

        // The value 2 in the low two bits allows the composer to skip this content.
        boolean changed = (i & 3) != 2;
        int forced = i & 1;
        ComposerImpl composer = (ComposerImpl) (Composer) a;
        // When skipping is allowed and nothing changed, the composer skips the body.
        if (composer.K(forced, changed)) {

            // Places content offset by the stored x and y from the base modifier.
            M0.n.a(
                    androidx.compose.foundation.layout.c_2.k(Modifier.a, this.offsetX, this.offsetY), composer, 0);
        }
        else {
            composer.N();
        }
		return Unit.a;
	}
}
