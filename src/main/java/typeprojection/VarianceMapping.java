package typeprojection;

import ym.b0_2;

public abstract class VarianceMapping {
    public static final int[] $SwitchMap$ym$b0_2;

    static {
        // Indexed by ordinal. A slot left at 0 matches no case.
        int[] ordinals = new int[b0_2.values().length];
        // Each entry is guarded on its own, so a missing constant leaves its slot 0 instead of
        // failing class init.
        try {
            ordinals[b0_2.INVARIANT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[b0_2.IN_VARIANCE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[b0_2.OUT_VARIANCE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$ym$b0_2 = ordinals;
    }
}
