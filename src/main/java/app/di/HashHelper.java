package app.di;

/**
 * Steps of the 31-multiplier chains that the app's value classes use in hashCode, and the
 * appends that their toString builds up. Each step folds one field into the running hash.
 */
public final class HashHelper {
    private HashHelper() {
    }

    /** Adds the float's hash to the running hash, then multiplies by the multiplier. */
    public static int combine(int hash, float value, int multiplier) {
        return (hash + Float.hashCode(value)) * multiplier;
    }

    /** Adds the boolean's hash to the running hash, then multiplies by the multiplier. */
    public static int combine(int hash, boolean value, int multiplier) {
        return (hash + Boolean.hashCode(value)) * multiplier;
    }

    /** Same step as combine, for the chains that name it this way. */
    public static int hashFloat(int hash, float value, int multiplier) {
        return (hash + Float.hashCode(value)) * multiplier;
    }

    /** Adds the long's hash to the running hash, then multiplies by the multiplier. */
    public static int hashLong(int hash, int multiplier, long value) {
        return (hash + Long.hashCode(value)) * multiplier;
    }

    /** Appends the four parts in order. */
    public static void appendFour(StringBuilder builder, String first, String second, String third, String fourth) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
    }
}
