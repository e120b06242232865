/*
 * A two-step enum. next() passes ordinal + 1 and previous() passes ordinal - 1 to getCyclic over
 * all entries. For example, STEP_TWO.next() passes 2 and STEP_ONE.previous() passes -1, both
 * outside the entries' range.
 */
package steps;

import kotlin.enums.EnumEntries;
import app.eldania.CollectionUtilsKt;

public enum Step2 implements IntroStep {
    STEP_ONE,
    STEP_TWO;

    private static final EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final Step2 next() {
        return (Step2) CollectionUtilsKt.getCyclic(ordinal() + 1, getEntries());
    }

    public final Step2 previous() {
        return (Step2) CollectionUtilsKt.getCyclic(ordinal() - 1, getEntries());
    }
}
