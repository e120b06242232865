/*
 * Maps WordPosition ordinals to case numbers once, at class load.
 */
package app.text3;

public abstract class WordPositionMapping {
    public static final int[] $SwitchMap$app$text3$WordPosition;

    static {
        // The numbering does not follow declaration order. BEGINNING maps to 1, AFTER_DOT to 2 and
        // MIDDLE to 3, and a constant missing at runtime leaves its slot at 0.
        int[] is = new int[WordPosition.values().length];
        try {
            is[WordPosition.BEGINNING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[WordPosition.AFTER_DOT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[WordPosition.MIDDLE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$text3$WordPosition = is;
    }
}
