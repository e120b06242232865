/*
 * Maps each TypeMergeKind ordinal to a switch label: COMMON_SUPER_TYPE to 1 and INTERSECTION_TYPE
 * to 2. A constant that is missing at run time raises NoSuchFieldError, which is caught, leaving
 * its slot at 0.
 */
package app.typemerge;

public abstract class TypeMergeKindSwitchMap {
    public static final int[] $SwitchMap$app$typemerge$TypeMergeKind;

    static {
        int[] kinds = new int[TypeMergeKind.values().length];
        try {
            kinds[TypeMergeKind.COMMON_SUPER_TYPE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            kinds[TypeMergeKind.INTERSECTION_TYPE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$typemerge$TypeMergeKind = kinds;
    }
}
