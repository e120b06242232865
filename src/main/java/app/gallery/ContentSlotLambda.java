/*
 * Captures a placeholder model with its Modifier, ModifierSource, content slot and change flags.
 * Invoking it with a Composer and an Integer runs the same placeholder render again.
 */
package app.gallery;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;
import renderers.ErrorMapper;
import androidx.compose.runtime.Composer;
import source.ModifierSource;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ContentSlotLambda implements Function2 {
    public final Modifier modifier;
    public final ModifierSource modifierSource;
    public final Function2 content;
    public final ImageGalleryPlaceholderModel model;
    public final int variant;
    public final int changed;

    /**
     * The parameter names do not match the fields: items becomes modifier, inputState the source,
     * flags the content and paddingTop the change flags.
     */
    public ContentSlotLambda(ImageGalleryPlaceholderModel item, Modifier items, ModifierSource inputState, Function2 flags, int paddingTop, int variant) {
        this.variant = variant;
        this.model = item;
        this.modifier = items;
        this.modifierSource = inputState;
        this.content = flags;
        this.changed = paddingTop;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        // Variant 0 lets the model render itself, and any other value hands the model to
        // ErrorMapper.renderPlaceholder instead. Both pass the flags with bit 0 set.
        switch (this.variant) {
            case 0:
                ((Integer) p1).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                this.model.Render(this.modifier, this.modifierSource, this.content, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                ((Integer) p1).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ErrorMapper.renderPlaceholder(this.model, this.modifier, this.modifierSource, this.content, composer, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
