package app.typemerge;

import app.collections.EditableList;

import X4.EnumEntriesFactory;

/**
 * Two kinds; ordinals 0 and 1 index TypeMergeKindSwitchMap.
 */
public enum TypeMergeKind {
    COMMON_SUPER_TYPE,
    INTERSECTION_TYPE;

    private static final EditableList<TypeMergeKind> ENTRIES = EnumEntriesFactory.enumEntries(values());
}
