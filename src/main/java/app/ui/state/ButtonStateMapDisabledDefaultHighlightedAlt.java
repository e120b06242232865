package app.ui.state;

import interaction.InteractionType;

/** Lookup table for switches over {@link InteractionType}. */
public abstract class ButtonStateMapDisabledDefaultHighlightedAlt {
    public static final int[] $SwitchMap$interaction$InteractionType;

    static {
        // Sized by the enum, so unlisted constants map to 0, which no case uses.
        int[] map = new int[InteractionType.values().length];
        // Each entry sits in its own try so a missing constant skips only that entry. DEFAULT maps
        // to 1, DISABLED to 2, HIGHLIGHTED to 3.
        try {
            map[InteractionType.DEFAULT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[InteractionType.DISABLED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[InteractionType.HIGHLIGHTED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$interaction$InteractionType = map;
    }
}
