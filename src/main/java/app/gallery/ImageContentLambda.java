/*
 * Captures one image slot of a gallery, with its index, image, impression requests, size and two
 * content slots, and runs the styled gallery render again when invoked with a Composer. The
 * variant picks the original gallery renderer at 0 and the V2 renderer otherwise. painterSource is
 * cast to the matching gallery model class at that moment.
 */
package app.gallery;

import app.content.ProductCardImage;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import renderers.GalleryRenderers;
import renderers.GalleryRenderersV2;
import androidx.compose.runtime.Composer;
import source.ModifierSource;
import source.PainterSource;

import java.util.ArrayList;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ImageContentLambda implements Function2 {
    public final int variant;
    public final float dimension;
    public final int index;
    public final ProductCardImage image;
    public final PainterSource painterSource;
    /**
     * Passed through unchanged to the renderer; this class neither reads nor copies it.
     */
    public final ArrayList impressionRequests;
    public final ModifierSource modifierSource;
    public final Function2 firstContent;
    public final Function2 secondContent;
    public final int changed;

    /**
     * The arguments arrive in a different order from the fields: f is the dimension, i2 the change
     * flags and the last int, i3, the variant.
     */
    public ImageContentLambda(int i, ProductCardImage productCardImage, PainterSource painterSource, ArrayList impressionRequests, float f, ModifierSource modifierSource, Function2 function2, Function2 suspendFunction22, int i2, int i3) {
        this.variant = i3;
        this.index = i;
        this.image = productCardImage;
        this.painterSource = painterSource;
        this.impressionRequests = impressionRequests;
        this.dimension = f;
        this.modifierSource = modifierSource;
        this.firstContent = function2;
        this.secondContent = suspendFunction22;
        this.changed = i2;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        // A painterSource that is not the model class for the chosen variant fails here with
        // ClassCastException, before any rendering. As in the other branches, the flags get bit 0
        // set.
        switch (this.variant) {
            case 0:
                ((Integer) p1).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                GalleryRenderers.renderGalleryWithStyle(this.index, this.image, (HorizontalImageGalleryModel) this.painterSource, this.impressionRequests, this.dimension, this.modifierSource, this.firstContent, this.secondContent, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                ((Integer) p1).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                GalleryRenderersV2.renderV2WithStyle(this.index, this.image, (HorizontalImageGalleryV2Model) this.painterSource, this.impressionRequests, this.dimension, this.modifierSource, this.firstContent, this.secondContent, composer, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
