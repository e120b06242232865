/*
 * Holds a fixed receiver-name string and a regex for non-alphanumeric characters.
 */
package app.text3;

import kotlin.text.Regex;

public abstract class TextPatterns {
    public static final String CONTEXT_RECEIVER_NAME = "$context_receiver";
    /**
     * Matches one character that is neither a Unicode letter nor a digit. In "a-b 1", it matches
     * "-" and the space.
     */
    public static final Regex NON_ALPHANUMERIC_PATTERN = new Regex("[^\\p{L}\\p{Digit}]");
}
