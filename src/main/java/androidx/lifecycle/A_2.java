package androidx.lifecycle;

/**
 * Ordinals 0 to 2 index the switch-map arrays in F_2 and y_2.
 */
public enum A_2 {
    INVARIANT,
    IN,
    OUT;

    private static final hl.a_2 $ENTRIES = X4.h_2.r(values());

    public static hl.a_2 getEntries() {
        return $ENTRIES;
    }
}
