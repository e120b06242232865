package builders;

/**
 * Last step of the toString builders that end on an int field.
 */
public final class StringBuilderHelper {
    private StringBuilderHelper() {
    }

    /** Appends the value and the closing text, then returns the finished string. */
    public static String appendClosing(int value, String closing, StringBuilder builder) {
        builder.append(value);
        builder.append(closing);
        return builder.toString();
    }
}
