package app.flow2;

import app.style.BorderStroke;
import app.style.EdgeInsets;
import app.style.ElevationStyle;
import app.style.GlowStyle;
import app.style.HorizontalAnchor;
import app.style.HorizontalFill;
import app.style.HorizontalPlacement;
import app.style.LayeredStyle;
import app.style.ShadowStyle;
import app.style.VerticalFill;
import app.style.VerticalPlacement;
import H3.K_2;
import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import kotlin.Unit;
import insets.ContentInsets;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.Dp;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import render.LayoutRenderer;
import render.StyleScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function1;

/**
 * Measures and places the item inside the incoming constraints, once per axis, then renders it
 * with the resulting modifier.
 */
public final class SpacedLayoutContent implements Function3 {

    public final LayoutRenderer theme;
    public final LayeredStyle item;
    public final Function2 content;
    public final ContentInsets config;

    public SpacedLayoutContent(LayoutRenderer theme, LayeredStyle item, ContentInsets config, Function2 function2) {
        this.theme = theme;
        this.item = item;
        this.config = config;
        this.content = function2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int changed;
        BoxWithConstraintsScope constraints = (BoxWithConstraintsScope) obj;
        Composer composer = (Composer) obj2;
        changed = ((Number) obj3).intValue();
        // If the caller left the constraints bits unset, they are filled from whether the
        // constraints changed: 4 means changed, 2 means the same.
        if ((changed & 6) == 0) {
            changed |= ((ComposerImpl) composer).changed(constraints) ? 4 : 2;
        }
        // skip when nothing changed and the composer allows skipping
        if ((changed & 19) == 18 && ((ComposerImpl) composer).getSkipping()) {
            ((ComposerImpl) composer).skipToGroupEnd();

        } else {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            // Each T group must be closed by a matching p(false); changing the order or removing
            // one breaks the composer's slot layout.
            composerImpl.startReplaceGroup(760509816);
            Density density = (Density) composerImpl.consume(androidx.compose.ui.platform.CompositionLocalsKt.getLocalDensity());
            composerImpl.startReplaceGroup(1849434622);
            // Both offset states are remembered only once, starting at 0 dp; the updaters write
            // into them, and LocationReceiver reads them.
            Object rememberedHorizontal = composerImpl.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (rememberedHorizontal == empty) {
                rememberedHorizontal = SnapshotStateKt.mutableStateOf(new Dp(0.0f), SnapshotStateKt.structuralEqualityPolicy());
                composerImpl.updateRememberedValue(rememberedHorizontal);
            }
            MutableState mutableState = (MutableState) rememberedHorizontal;
            composerImpl.endReplaceGroup();
            composerImpl.startReplaceGroup(1849434622);
            Object rememberedVertical = composerImpl.rememberedValue();
            if (rememberedVertical == empty) {
                rememberedVertical = SnapshotStateKt.mutableStateOf(new Dp(0.0f), SnapshotStateKt.structuralEqualityPolicy());
                composerImpl.updateRememberedValue(rememberedVertical);
            }
            MutableState mutableState2 = (MutableState) rememberedVertical;
            composerImpl.endReplaceGroup();
            float maxWidth = constraints.b();
            HorizontalPlacement horizontal = this.item.first;
            ContentInsets insets = this.config;
            int start = insets.start;
            int end = insets.end;
            composerImpl.startReplaceGroup(-1224400529);
            // The horizontal modifier is rebuilt only when the max width, the placement, or the
            // start or end inset changes. The | operator (rather than ||) makes every key be
            // recorded.
            boolean horizontalChanged = composerImpl.changed(maxWidth) | composerImpl.changed(horizontal) | composerImpl.changed(start) | composerImpl.changed(end);
            Object rememberedHorizontalModifier = composerImpl.rememberedValue();
            if (horizontalChanged || rememberedHorizontalModifier == empty) {
                HorizontalPlacement placement = this.item.first;
                Modifier modifier;
                if (placement instanceof BorderStroke) {
                    BorderStroke borderStroke = (BorderStroke) placement;
                    modifier = androidx.compose.ui.layout.a_2.e(io.sentry.config.a_2.J(borderStroke.width), new AlignmentOffsetUpdater(density, borderStroke, mutableState, constraints, insets, 5));
                } else if (placement instanceof HorizontalAnchor) {
                    HorizontalAnchor horizontalAnchor = (HorizontalAnchor) placement;
                    modifier = androidx.compose.ui.layout.a_2.e(io.sentry.config.a_2.J(horizontalAnchor.width), new AlignmentOffsetUpdater(density, horizontalAnchor, mutableState, constraints, insets, 4));
                } else if (placement instanceof HorizontalFill) {
                    HorizontalFill fill = (HorizontalFill) placement;
                    float insetStart = insets.start;
                    // Fill starts are reduced by the start inset and the end by the end inset; the
                    // remaining width is the max width minus both offsets.
                    float startOffset = fill.start - insetStart;
                    float endOffset = fill.end - end;
                    modifier = androidx.compose.ui.layout.a_2.e(androidx.compose.foundation.layout.c_2.h(constraints.b() - startOffset - endOffset), new OffsetStateUpdater(density, mutableState, constraints, startOffset, 1));
                } else if (placement instanceof EdgeInsets) {
                    EdgeInsets edgeInsets = (EdgeInsets) placement;
                    // The argument order here differs from the other AlignmentOffsetUpdater calls
                    // (insets before constraints, state last); mode 0 expects it this way.
                    modifier = androidx.compose.ui.layout.a_2.e(io.sentry.config.a_2.J(edgeInsets.width), new AlignmentOffsetUpdater(density, edgeInsets, insets, constraints, mutableState, 0));
                } else {
                    // Any placement subtype not handled above throws K_2, so adding a new subtype
                    // needs a branch here.
                    throw new kotlin.NoWhenBranchMatchedException();
                }
                rememberedHorizontalModifier = modifier;
                composerImpl.updateRememberedValue(rememberedHorizontalModifier);
            }
            Modifier horizontalModifier = (Modifier) rememberedHorizontalModifier;
            composerImpl.endReplaceGroup();
            float maxHeight = constraints.a();
            composerImpl.startReplaceGroup(-1224400529);
            // The vertical modifier is keyed on max height, the vertical placement, and the top
            // and bottom insets, in the same way as the horizontal one.
            boolean verticalChanged = composerImpl.changed(maxHeight) | composerImpl.changed(this.item.second);
            ContentInsets insets2 = this.config;
            int top = insets2.top;
            boolean verticalChanged2 = verticalChanged | composerImpl.changed(top);
            int bottom = insets2.bottom;
            boolean verticalChanged3 = verticalChanged2 | composerImpl.changed(bottom);
            Object rememberedVerticalModifier = composerImpl.rememberedValue();
            if (verticalChanged3 || rememberedVerticalModifier == empty) {
                VerticalPlacement vertical = this.item.second;
                if (vertical instanceof ElevationStyle) {
                    ElevationStyle elevationStyle = (ElevationStyle) vertical;
                    rememberedVerticalModifier = androidx.compose.ui.layout.a_2.e(io.sentry.config.a_2.I(elevationStyle.height), new AlignmentOffsetUpdater(density, elevationStyle, mutableState2, constraints, insets2, 1));
                } else if (vertical instanceof ShadowStyle) {
                    ShadowStyle shadowStyle = (ShadowStyle) vertical;
                    rememberedVerticalModifier = androidx.compose.ui.layout.a_2.e(io.sentry.config.a_2.I(shadowStyle.height), new AlignmentOffsetUpdater(density, shadowStyle, mutableState2, constraints, insets2, 2));
                } else if (vertical instanceof VerticalFill) {
                    // A vertical fill is offset by the negative top inset; the height passed on is
                    // max height plus top plus bottom. For example, 200 with top 10 and bottom 6
                    // gives 216.
                    float topOffset = 0.0f - top;
                    rememberedVerticalModifier = androidx.compose.ui.layout.a_2.e(androidx.compose.foundation.layout.c_2.e(constraints.a() - topOffset - (0.0f - bottom)), new OffsetStateUpdater(density, mutableState2, constraints, topOffset, 0));
                } else if (vertical instanceof GlowStyle) {
                    GlowStyle glowStyle = (GlowStyle) vertical;
                    // GlowStyle passes its arguments in the swapped order, like EdgeInsets, using
                    // mode 3.
                    rememberedVerticalModifier = androidx.compose.ui.layout.a_2.e(io.sentry.config.a_2.I(glowStyle.height), new AlignmentOffsetUpdater(density, glowStyle, insets2, constraints, mutableState2, 3));
                } else {
                    throw new kotlin.NoWhenBranchMatchedException();
                }
                composerImpl.updateRememberedValue(rememberedVerticalModifier);
            }
            Modifier verticalModifier = (Modifier) rememberedVerticalModifier;
            composerImpl.endReplaceGroup();
            composerImpl.startReplaceGroup(-1633490746);
            Object rememberedReceiver = composerImpl.rememberedValue();
            if (rememberedReceiver == empty) {
                // The receiver is created once and holds both states, so it keeps observing the
                // same state objects across recompositions.
                rememberedReceiver = new LocationReceiver(mutableState, mutableState2);
                composerImpl.updateRememberedValue(rememberedReceiver);
            }
            Function1 locationReceiver = (Function1) rememberedReceiver;
            composerImpl.endReplaceGroup();
            // The vertical modifier and location receiver are chained after the horizontal
            // modifier, so width handling comes first.
            Modifier combinedModifier = horizontalModifier.e(androidx.compose.foundation.layout.a_2.d(verticalModifier, locationReceiver));
            // This extra p(false) closes the T(760509816) group opened at the top.
            composerImpl.endReplaceGroup();
            StyleScope styleScope = new StyleScope(this.item);
            this.theme.render(combinedModifier, styleScope, this.content, composer, 0);
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
