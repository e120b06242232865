package builtins;

import X4.EnumEntriesFactory;

import app.collections.EditableList;

public enum BuiltInsLoadingMode {
    FROM_DEPENDENCIES,
    FROM_CLASS_LOADER,
    FALLBACK;

    /**
     * Built once from values(). Reordering constants changes both the ordinals and this list.
     */
    private static final EditableList ENTRIES = EnumEntriesFactory.enumEntries(BuiltInsLoadingMode.values());
}
