package app.option;

import android.text.SpannedString;

import app.options.OptionEventLambda;

/**
 * The fields are final, but a CharSequence value may itself be a mutable object.
 */
public final class FormattedText {
    public final CharSequence text;

    public final SpannedString spanned;

    public final pl.a_2 style;

    public final OptionEventLambda metadata;

    public final boolean highlighted;

    public final CharSequence description;

    /**
     * No argument is checked for null, and each one is stored as passed.
     */
    public FormattedText(CharSequence text, SpannedString spanned, pl.a_2 style, OptionEventLambda metadata, boolean highlighted, CharSequence description) {
        this.text = text;
        this.spanned = spanned;
        this.style = style;
        this.metadata = metadata;
        this.highlighted = highlighted;
        this.description = description;
    }
}
