/*
 * Captures every argument of a UiHelpers.renderTextField call so that the same call can be
 * replayed later as a two-argument function that receives a Composer. The constructor only stores
 * the values. invoke reads them back, derives adjusted changed-flag words through
 * RecomposeScopeImplKt.updateChangedFlags, and forwards everything to renderTextField in a fixed
 * order together with the supplied Composer. Nothing is checked at construction, so a bad or null
 * argument surfaces only when invoke runs.
 */
package app.textfield;

import widgets.UiHelpers;

import kotlin.Unit;

import androidx.compose.ui.text.TextStyle;

import app.layout2.AbsolutePaddingValues;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import style.NavController;

import androidx.compose.runtime.internal.ComposableLambda;

import androidx.compose.ui.Modifier;

import androidx.compose.ui.unit.Density;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ComposableLambdaWrapper implements Function2 {
    /**
     * Holds the Modifier given as the constructor's first argument; it is also the first value
     * passed to renderTextField.
     */
    public final Modifier $text;
    public final String tag;
    public final Function1 onValueChange;
    public final String $placeholder;
    public final boolean $singleLine;
    public final boolean $enabled;
    public final int $minLines;
    public final int $maxLines;
    public final TextStyle $textStyle;
    public final TextStyle $placeholderStyle;
    public final int $keyboardType;
    public final long $letterSpacing;
    public final long $lineHeight;
    public final long $baselineShift;
    public final Density $density;
    public final boolean $softWrap;
    public final AbsolutePaddingValues $interactionSource;
    public final int $overflow;
    public final int $maxWidth;
    public final int $textAlign;
    /**
     * $paragraphStyle holds a NavController and $shape holds a TextFieldError; both are forwarded
     * untouched in the positions where renderTextField expects those types.
     */
    public final NavController $paragraphStyle;
    public final TextFieldError $shape;
    public final AbsolutePaddingValues $focusInteractionSource;
    public final float $borderWidth;
    public final float $cornerRadius;
    public final float $elevation;
    public final long $backgroundColor;
    public final ComposableLambda $border;
    public final Integer $selectionStart;
    /**
     * These are the three changed-flag words and the defaults mask from the original call. invoke
     * adjusts the flag words, but forwards $$default as it is.
     */
    public final int $$changed;
    public final int $$changed1;
    public final int $$changed2;
    public final int $$default;

    /**
     * The parameter order mirrors renderTextField, except that the Composer is absent here and is
     * supplied later to invoke.
     */
    public ComposableLambdaWrapper(Modifier modifier, String tag, Function1 onValueChange, String placeholder, boolean singleLine,
                                   boolean enabled, int minLines, int maxLines, TextStyle textStyle, TextStyle placeholderStyle, int keyboardType,
                                   long letterSpacing, long lineHeight, long baselineShift, Density density, boolean softWrap, AbsolutePaddingValues interactionSource,
                                   int overflow, int maxWidth, int textAlign, NavController paragraphStyle, TextFieldError shape,
                                   AbsolutePaddingValues focusInteractionSource, float borderWidth, float cornerRadius, float elevation, long backgroundColor, ComposableLambda
                                           border, Integer selectionStart, int changed, int changed1, int changed2, int defaults) {
        this.$text = modifier;
        this.tag = tag;
        this.onValueChange = onValueChange;
        this.$placeholder = placeholder;
        this.$singleLine = singleLine;
        this.$enabled = enabled;
        this.$minLines = minLines;
        this.$maxLines = maxLines;
        this.$textStyle = textStyle;
        this.$placeholderStyle = placeholderStyle;
        this.$keyboardType = keyboardType;
        this.$letterSpacing = letterSpacing;
        this.$lineHeight = lineHeight;
        this.$baselineShift = baselineShift;
        this.$density = density;
        this.$softWrap = softWrap;
        this.$interactionSource = interactionSource;
        this.$overflow = overflow;
        this.$maxWidth = maxWidth;
        this.$textAlign = textAlign;
        this.$paragraphStyle = paragraphStyle;
        this.$shape = shape;
        this.$focusInteractionSource = focusInteractionSource;
        this.$borderWidth = borderWidth;
        this.$cornerRadius = cornerRadius;
        this.$elevation = elevation;
        this.$backgroundColor = backgroundColor;
        this.$border = border;
        this.$selectionStart = selectionStart;
        this.$$changed = changed;
        this.$$changed1 = changed1;
        this.$$changed2 = changed2;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The first argument must be a Composer, or this cast throws ClassCastException. The
        // second argument is ignored.
        Composer p1 = (Composer) composer;
        // Only the first word gets bit 0 forced on before adjustment, so 0b100 becomes 0b101. The
        // other two words are adjusted without that bit.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed1);
        int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed2);
        // Argument order must match renderTextField exactly. Many neighbours share a type (ints,
        // longs, floats, two AbsolutePaddingValues, two TextStyle), so a swap would still
        // compile.
        UiHelpers.renderTextField(this.$text, this.tag, this.onValueChange, this.$placeholder,
                this.$singleLine, this.$enabled, this.$minLines, this.$maxLines,
                this.$textStyle, this.$placeholderStyle, this.$keyboardType, this.$letterSpacing,
                this.$lineHeight, this.$baselineShift, this.$density, this.$softWrap,
                this.$interactionSource, this.$overflow, this.$maxWidth, this.$textAlign,
                this.$paragraphStyle, this.$shape, this.$focusInteractionSource, this.$borderWidth,
                this.$cornerRadius, this.$elevation, this.$backgroundColor, this.$border,
                this.$selectionStart, p1, updateChangedFlags, updateChangedFlags2, updateChangedFlags3,
                this.$$default);
        // renderTextField's result is not used; returning Unit satisfies the Object return type of
        // Function2.
        return Unit.INSTANCE;
    }
}
