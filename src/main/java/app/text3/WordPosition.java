package app.text3;

import app.collections.EditableList;
import X4.EnumEntriesFactory;

public enum WordPosition {
    BEGINNING,
    MIDDLE,
    AFTER_DOT;

    /**
     * Uses declaration order. WordPositionMapping depends on ordinals.
     */
    private static final EditableList $ENTRIES = EnumEntriesFactory.entriesOf(values());
}
