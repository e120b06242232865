/*
 * Builds a fixed text field configuration from constructor arguments and fills each omitted
 * argument from fixed typography, palette tokens or presets, as chosen by defaultsMask. The init
 * block resolves every value into locals first and assigns each field only at the end. Callers
 * then read the result through the BannerOwner methods. content wraps ErrorMapper.renderField in a
 * composer group. It skips that group when all four inputs are unchanged and registers a restart
 * lambda for later recomposition. equals and hashCode cover every field and read the two icon
 * states by their current values.
 */
package app.components

import app.behavior.Behavior
import app.behavior.BehaviorDefaults
import app.behavior.SimpleBehavior
import app.collection.CollectionHashes
import app.font.FontWeightStyle
import app.form.ActionEvent
import app.form.BannerOwner
import app.frame.FrameColors
import app.hash.HashSteps
import app.holder.TextStyleHolder
import app.location.ErrorMapper
import app.modifier.ElementModifier
import app.palette.ColorPalettes
import app.palette.ColorToken
import app.recompose.ContentRestartLambda
import app.runtime.ComposerUtils
import androidx.compose.runtime.Composer
import app.runtime.UiComposerImpl
import app.runtime.ValueState
import app.spacing.ContentPadding
import app.surface.SurfaceState
import app.surface.SurfaceStates
import app.surface.SurfaceStyle
import app.text.TextAppearance
import app.textlayout.TextLayoutDefaults
import app.textlayout.TextLayoutSpec
import app.tokens.PaletteTokens
import app.typography.TypographyStyle
import app.units.TextUnits

// Each set bit of defaultsMask makes the matching argument take its default value.
class TextFieldConfig(
    leadIconText: String?,
    textStyle: TextStyleHolder?,
    placeholderStyle: TextStyleHolder?,
    labelStyle: TextStyleHolder?,
    enabled: Boolean,
    shape: DiscountResolver?,
    maxLines: Int,
    decorationBox: DiscountResolver?,
    extras: FieldExtras?,
    supportingStyle: TextStyleHolder?,
    behavior: SimpleBehavior?,
    background: SurfaceStates?,
    contentPadding: ContentPadding?,
    modifiers: Set<*>?,
    id: String?,
    defaultsMask: Int
) : BannerOwner {

    /**
     * Built from a fixed 16-unit font, 0.01 spacing and a 24-unit line height; no constructor
     * argument feeds it.
     */
    val titleStyle: TextStyleHolder
    val textStyle: TextStyleHolder
    val placeholderStyle: TextStyleHolder
    /**
     * Uses the same fixed typography as titleStyle but is a separate instance, and it is also
     * independent of the arguments.
     */
    val labelTextStyle: TextStyleHolder
    val labelStyle: TextStyleHolder
    val isEnabled: Boolean
    val borderShape: DiscountResolver
    /**
     * No argument sets this: it is true unless bit 0x100 of defaultsMask is set.
     */
    val singleLine: Boolean
    val decoration: FieldDecoration
    /**
     * No argument overrides this: it is always read from the shared palette.
     */
    val accentColor: ColorToken
    val maxLines: Int
    val decorationBox: DiscountResolver
    val frameColors: FrameColors
    /**
     * Always 16, whatever the arguments are.
     */
    val minLines: Int
    val extras: FieldExtras
    /**
     * This is the only style that can end up null: it is null when null is passed or when bit
     * 0x10000 is set.
     */
    val supportingStyle: TextStyleHolder?
    val behavior: Behavior
    val background: SurfaceStates
    val paddingValues: ContentPadding
    val modifiers: Set<*>
    /**
     * Holds the id argument, or null when bit 0x200000 is set; getId returns it.
     */
    val layoutSpec: String?
    val leadIcon: ValueState
    /**
     * State set once to whether the resolved borderShape is an ActiveResolver.
     */
    val trailIcon: ValueState

    /**
     * Each argument whose defaults bit is clear is unwrapped with !!, so passing null without the
     * bit throws NullPointerException. leadIconText, supportingStyle and id are the only nullable
     * arguments that escape this.
     */
    init {
        val fontSize = TextUnits.ofInt(16)
        val fontWeight = FontWeightStyle.preset
        val alignment = TextLayoutDefaults.alignment
        val titleLayout = TextLayoutSpec(0, alignment)
        val titleSpacing = TextUnits.ofDouble(0.01)
        val titleLineHeight = TextUnits.ofInt(24)
        val titleAppearance = TextAppearance(
            0L, fontSize, fontWeight, null, null, titleSpacing, 0, titleLineHeight, null, titleLayout, 15597433
        )
        val titleTypography = TypographyStyle(titleAppearance)
        val defaultTitleStyle = TextStyleHolder(titleTypography, null, null, 14)
        val resolvedTextStyle: TextStyleHolder
        // Example: with defaultsMask 4 the style comes from the palette value color and textStyle
        // is ignored; with 0, textStyle must be non-null.
        if ((defaultsMask and 4) != 0) {
            // touches the shared palette before reading its tokens
            ColorPalettes.instance
            val valueColor = PaletteTokens.valueColor()
            resolvedTextStyle = TextStyleHolder(valueColor, null, null, 14)
        } else {
            resolvedTextStyle = textStyle!!
        }
        val resolvedPlaceholder =
            if ((defaultsMask and 8) != 0) TextStyleHolder("", null, null, 14) else placeholderStyle!!
        val labelFontSize = TextUnits.ofInt(16)
        val labelLayout = TextLayoutSpec(0, alignment)
        val labelSpacing = TextUnits.ofDouble(0.01)
        val labelLineHeight = TextUnits.ofInt(24)
        val labelAppearance = TextAppearance(
            0L, labelFontSize, fontWeight, null, null, labelSpacing, 0, labelLineHeight, null, labelLayout, 15597433
        )
        val labelTypography = TypographyStyle(labelAppearance)
        val defaultLabelTextStyle = TextStyleHolder(labelTypography, null, null, 14)
        val resolvedLabelStyle: TextStyleHolder
        // Bit 0x20 builds the label style from the two support colors instead of using labelStyle.
        if ((defaultsMask and 0x20) != 0) {
            ColorPalettes.instance
            val supportColor = PaletteTokens.supportColor()
            val supportColorAlt = PaletteTokens.supportColorAlt()
            resolvedLabelStyle = TextStyleHolder(supportColor, supportColorAlt, null, 12)
        } else {
            resolvedLabelStyle = labelStyle!!
        }
        val resolvedShape = if ((defaultsMask and 0x80) != 0) ResolverPresets.standard else shape!!
        val emptyDecoration = EmptyDecoration.instance
        ColorPalettes.instance
        // The accent and frame colors have no arguments and always come from the palette, whatever
        // the mask.
        val accent = PaletteTokens.accentColor()
        // Bit 0x800 sets maxLines to 0 instead of using the argument; with the bit clear the
        // argument is used as passed, even 0.
        val resolvedMaxLines = if ((defaultsMask and 0x800) != 0) 0 else maxLines
        val resolvedDecorationBox =
            if ((defaultsMask and 0x1000) != 0) AppConfig.defaultResolver else decorationBox!!
        val frameColor = PaletteTokens.frameColor()
        val frameColorActive = PaletteTokens.frameColorActive()
        val frameColorInvalid = PaletteTokens.frameColorInvalid()
        val frame = FrameColors(frameColor, frameColorActive, frameColorInvalid)
        val resolvedExtras: FieldExtras
        if ((defaultsMask and 0x8000) != 0) {
            // Default extras are built fresh for each config, so two defaulted configs compare
            // through FieldExtras equality rather than identity.
            resolvedExtras = FieldExtras(null, 7)
        } else {
            resolvedExtras = extras!!
        }
        val resolvedSupporting: TextStyleHolder?
        if ((defaultsMask and 0x10000) != 0) {
            resolvedSupporting = null
        } else {
            resolvedSupporting = supportingStyle
        }
        val resolvedBehavior: SimpleBehavior
        if ((defaultsMask and 0x20000) != 0) {
            resolvedBehavior = BehaviorDefaults.standard
        } else {
            resolvedBehavior = behavior!!
        }
        val resolvedBackground: SurfaceStates
        // The default background pairs a plain surface state with one tinted by the hint color,
        // and both use DiscountResolver.defaultShape.
        if ((defaultsMask and 0x40000) != 0) {
            val shapeSpec = DiscountResolver.defaultShape
            val plainState = SurfaceState(null, null, shapeSpec, null, null, 59)
            val hintColor = PaletteTokens.hintColor()
            val tintedState = SurfaceState(hintColor, null, shapeSpec, null, null, 58)
            resolvedBackground = SurfaceStates(plainState, tintedState, null, 10)
        } else {
            resolvedBackground = background!!
        }
        val resolvedPadding =
            if ((defaultsMask and 0x80000) != 0) ContentPadding(16, 12, 16, 12) else contentPadding!!
        // The default is an empty set, which keys() then returns.
        val resolvedModifiers: Set<*> = if ((defaultsMask and 0x100000) != 0) emptySet<Any?>() else modifiers!!
        // Bit 1 drops the lead text even when one is passed; the result is stored only inside the
        // leadIcon state.
        val resolvedLeadText = if ((defaultsMask and 1) != 0) null else leadIconText
        // Bit 0x40 forces enabled to true; a clear bit keeps the argument, including false.
        val resolvedEnabled = if ((defaultsMask and 0x40) != 0) true else enabled
        val resolvedSingleLine = (defaultsMask and 0x100) == 0
        // The test is written inverted compared with the others, with the same meaning: the id is
        // kept while bit 0x200000 is clear.
        val resolvedId = if ((defaultsMask and 0x200000) == 0) id else null
        this.titleStyle = defaultTitleStyle
        this.textStyle = resolvedTextStyle
        this.placeholderStyle = resolvedPlaceholder
        this.labelTextStyle = defaultLabelTextStyle
        this.labelStyle = resolvedLabelStyle
        this.isEnabled = resolvedEnabled
        this.borderShape = resolvedShape
        this.singleLine = resolvedSingleLine
        this.decoration = emptyDecoration
        this.accentColor = accent
        this.maxLines = resolvedMaxLines
        this.decorationBox = resolvedDecorationBox
        this.frameColors = frame
        this.minLines = 16
        this.extras = resolvedExtras
        this.supportingStyle = resolvedSupporting
        this.behavior = resolvedBehavior
        this.background = resolvedBackground
        this.paddingValues = resolvedPadding
        this.modifiers = resolvedModifiers
        this.layoutSpec = resolvedId
        // Both icons are wrapped in states created here; equals and hashCode read their current
        // values, not the state objects.
        this.leadIcon = ComposerUtils.createState(resolvedLeadText)
        // True only when the resolved shape, whether defaulted or passed, is an ActiveResolver.
        this.trailIcon = ComposerUtils.createState(this.borderShape is ActiveResolver)
    }

    override fun surface(): SurfaceStyle {
        // Returns the resolved background, so bit 0x40000 decides whether callers get the default
        // plain and tinted pair.
        return background
    }

    override fun content(
        modifier: ElementModifier,
        event: ActionEvent,
        innerContent: Function2<Composer, Int, Unit>,
        parentComposer: Composer,
        changed: Int
    ) {
        val composer = parentComposer as UiComposerImpl
        // The fixed key identifies this call site to the composer; startGroup must be matched by
        // the endGroup below on both the render and skip paths.
        composer.startGroup(-1695433494)
        var changedFlags: Int = changed

        // Only when the caller leaves a parameter's two bits at 0 is the composer asked: the
        // higher bit means changed, the lower means unchanged, and bits the caller supplied are
        // kept.
        if ((changed and 6) == 0) {
            val resA0: Int = if (composer.hasChanged(modifier)) 4 else 2
            changedFlags = resA0 or changed
        }
        if ((changed and 48) == 0) {
            val resA1: Int = if (composer.hasChanged(event)) 32 else 16
            changedFlags = changedFlags or resA1
        }
        if ((changed and 384) == 0) {
            // innerContent is compared by instance, so a new lambda object counts as changed even
            // if it behaves the same.
            val resA2: Int = if (composer.hasChangedInstance(innerContent)) 256 else 128
            changedFlags = changedFlags or resA2
        }
        if ((changed and 3072) == 0) {
            val resA3: Int = if (composer.hasChanged(this)) 2048 else 1024
            changedFlags = changedFlags or resA3
        }
        // the group is skipped only when nothing changed and the composer allows skipping
        if (((changedFlags and 1171) != 1170) || !composer.canSkip()) {
            // Flags are repacked in renderField's argument order: this, modifier, event,
            // innerContent. The 1024/2048 bits for this shift right by 9 to 2/4. The others shift
            // left by 3, so modifier's 2/4 become 16/32.
            ErrorMapper.renderField(
                this, modifier, event, innerContent, composer, ((changedFlags shl 3) and 112) or
                        ((changedFlags shr 9) and 14) or
                        ((changedFlags shl 3) and 896) or
                        ((changedFlags shl 3) and 7168)
            )
        } else {
            composer.skipGroup()
        }
        // A non-null scope lets the composer rerun this call later; the lambda captures the same
        // arguments and the original changed value.
        val r = composer.endGroup()
        if (r != null) {
            r.block = ContentRestartLambda(this, modifier, event, innerContent, changed, 1)
        }
    }

    /**
     * Exposes the resolved modifiers set directly as the keys.
     */
    override fun keys(): Set<*> = modifiers

    override fun behavior(): Behavior = behavior

    override fun padding(): ContentPadding = paddingValues

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null) {
            return false
        }
        // Requires the exact class, so an instance of a subclass never equals a TextFieldConfig.
        if (other.javaClass != TextFieldConfig::class.java) {
            return false
        }
        val that = other as TextFieldConfig
        if (this.isEnabled != that.isEnabled || this.singleLine != that.singleLine ||
            this.maxLines != that.maxLines || minLines != that.minLines
        ) return false

        if (titleStyle != that.titleStyle || textStyle != that.textStyle ||
            placeholderStyle != that.placeholderStyle || labelTextStyle != that.labelTextStyle ||
            labelStyle != that.labelStyle) return false

        if (decoration != that.decoration || accentColor != that.accentColor ||
            decorationBox != that.decorationBox || frameColors != that.frameColors ||
            extras != that.extras || supportingStyle != that.supportingStyle) return false

        if (behavior != that.behavior || background != that.background ||
            paddingValues != that.paddingValues || this.modifiers != that.modifiers ||
            layoutSpec != that.layoutSpec
        ) return false

        // The trailIcon state's value must be a Boolean, otherwise the cast throws
        // ClassCastException.
        if (leadIcon.value != that.leadIcon.value ||
            (trailIcon.value as Boolean) != (that.trailIcon.value as Boolean) ||
            borderShape != that.borderShape
        ) return false
        return true
    }

    /**
     * Returns layoutSpec, which holds the resolved id argument.
     */
    override fun getId(): String? = layoutSpec

    /**
     * Folds each compared field into a multiply-by-31 chain in a fixed order; nullable fields add
     * 0 when null.
     */
    override fun hashCode(): Int {
        var hash = ((HashSteps.addBoolean(this.isEnabled.hashCode() * 31, this.singleLine, 31) +
                this.maxLines) * 31 + this.minLines) * 31
        hash = (this.titleStyle.hashCode() + hash) * 31
        hash = (this.textStyle.hashCode() + hash) * 31
        hash = (this.placeholderStyle.hashCode() + hash) * 31
        hash = (this.labelTextStyle.hashCode() + hash) * 31
        hash = (this.labelStyle.hashCode() + hash) * 31
        hash = (this.decoration.hashCode() + hash) * 31
        // Hashes the color token's value rather than the token itself.
        hash = (this.accentColor.value.hashCode() + hash) * 31
        hash = (this.decorationBox.hashCode() + hash) * 31
        hash = (this.frameColors.hashCode() + hash) * 31
        hash = (this.extras.hashCode() + hash) * 31
        hash = (hash + (this.supportingStyle?.hashCode() ?: 0)) * 31
        hash = (this.behavior.hashCode() + hash) * 31
        hash = (this.background.hashCode() + hash) * 31
        hash = HashSteps.addHash(this.paddingValues, hash, 31)
        hash = CollectionHashes.addHash(this.modifiers, hash, 31)
        hash = (hash + (this.layoutSpec?.hashCode() ?: 0)) * 31
        // Reads the current state values, so the hash changes if either icon state is later given
        // a new value.
        hash = (hash + (this.leadIcon.value?.hashCode() ?: 0)) * 31
        hash = ((this.trailIcon.value as Boolean).hashCode() + hash) * 31
        return this.borderShape.hashCode() + hash
    }
}
