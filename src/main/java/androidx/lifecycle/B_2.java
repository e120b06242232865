package androidx.lifecycle;

/**
 * Four visibility levels. c_2.getVisibility returns one of these.
 */
public enum B_2 {
    PUBLIC,
    PROTECTED,
    INTERNAL,
    PRIVATE;

    private static final hl.a_2 $ENTRIES = X4.h_2.r(values());

    public static hl.a_2 getEntries() {
        return $ENTRIES;
    }
}
