/*
 * Two merge kinds; the private ENTRIES list is built once and never exposed.
 */
package app.typemerge;

import kotlin.enums.EnumEntries;


public enum TypeMergeKind {
    COMMON_SUPER_TYPE,
    INTERSECTION_TYPE;

    private static final EnumEntries<TypeMergeKind> ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
