/*
 * Maps each A_2 ordinal to a switch case number at class load: INVARIANT 1, IN 2, OUT 3.
 */
package androidx.lifecycle;

public abstract class y_2 {
    public static final int[] $SwitchMap$wl$A_2;

    static {
        int[] is = new int[A_2.values().length];
        // Catching NoSuchFieldError for a constant missing at run time leaves its slot 0.
        try {
            is[A_2.INVARIANT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[A_2.IN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[A_2.OUT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$wl$A_2 = is;
    }
}
