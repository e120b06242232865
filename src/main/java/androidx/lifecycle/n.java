package androidx.lifecycle;

/**
 * Three constants. The entries list is built once from values().
 */
public enum n {
    INSTANCE,
    EXTENSION_RECEIVER,
    VALUE;

    private static final hl.a_2 $ENTRIES = X4.h_2.r(values());

    public static hl.a_2 getEntries() {
        return $ENTRIES;
    }
}
