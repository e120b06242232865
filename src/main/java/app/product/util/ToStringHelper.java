package app.product.util;

/**
 * Closing steps of the app's toString builders and the int step of its hashCode chains.
 */
public final class ToStringHelper {
    private ToStringHelper() {
    }

    /** Adds the int's hash to the running hash, then multiplies by the multiplier. */
    public static int hashInt(int value, int hash, int multiplier) {
        return (hash + Integer.hashCode(value)) * multiplier;
    }

    /** Same step as hashInt, for the chains that name it this way. */
    public static int combineHash(int value, int hash, int multiplier) {
        return (hash + Integer.hashCode(value)) * multiplier;
    }

    /** Appends the four parts in order and returns the finished string. */
    public static String appendToString(StringBuilder builder, String first, String second, String third, String fourth) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
        return builder.toString();
    }

    /** Appends the two parts in order and returns the finished string. */
    public static String appendTwoToString(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    /** Appends the four parts in order and returns the finished string. */
    public static String appendFourToString(StringBuilder builder, String first, String second, String third, String fourth) {
        return appendToString(builder, first, second, third, fourth);
    }

    /** One step of a 31-based hash: adds the string's hash to the running value, then multiplies. */
    public static int hashString(int hash, int multiplier, String value) {
        return (hash + (value == null ? 0 : value.hashCode())) * multiplier;
    }

    /** Appends the last field value and the closing text, and returns the built string. */
    public static String appendAndBuild(StringBuilder builder, Object value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    /** Appends the last field value and the closing text, and returns the built string. */
    public static String finish(StringBuilder builder, Object value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    /** Appends the last (boolean) field value and the closing text, and returns the built string. */
    public static String appendAndClose(StringBuilder builder, boolean value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }
}
