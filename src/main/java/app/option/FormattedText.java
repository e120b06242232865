/*
 * Immutable bundle of display data for one option: the plain text, its spanned form, a no-argument
 * style function, an OptionEventLambda, a highlight flag and a description. The constructor
 * assigns each argument as given and checks none of them, so any field may be null if the caller
 * passes null.
 */
package app.option;

import android.text.SpannedString;

import app.options.OptionEventLambda;
import kotlin.jvm.functions.Function0;

public final class FormattedText {
    public final CharSequence text;

    public final SpannedString spanned;

    public final Function0 style;

    public final OptionEventLambda metadata;

    public final boolean highlighted;

    public final CharSequence description;

    /**
     * Arguments are stored by reference, so a mutable CharSequence passed in can still change
     * after construction.
     */
    public FormattedText(CharSequence text, SpannedString spanned, Function0 style, OptionEventLambda metadata, boolean highlighted, CharSequence description) {
        this.text = text;
        this.spanned = spanned;
        this.style = style;
        this.metadata = metadata;
        this.highlighted = highlighted;
        this.description = description;
    }
}
