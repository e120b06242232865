/*
 * Lookup table from Variance ordinal to switch case number: INVARIANT 1, IN_VARIANCE 2,
 * OUT_VARIANCE 3. The array is sized by Variance.values().length, and a constant absent at run
 * time leaves its slot at 0.
 */
package typeprojection;

import kotlin.reflect.jvm.internal.impl.types.Variance;

public abstract class VarianceMapping {
    public static final int[] $SwitchMap$kotlin$reflect$jvm$internal$impl$types$Variance;

    static {
        int[] ordinals = new int[Variance.values().length];
        try {
            ordinals[Variance.INVARIANT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Variance.IN_VARIANCE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Variance.OUT_VARIANCE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$kotlin$reflect$jvm$internal$impl$types$Variance = ordinals;
    }
}
