/*
 * Three ordered states of an enter/exit transition; getEntries returns the list created once in
 * the static block.
 */
package app.ui.infocard;

public enum EnterExitState {
    PreEnter,
    Visible,
    PostExit;

    private static final kotlin.enums.EnumEntries _ENTRIES;

    public static kotlin.enums.EnumEntries getEntries() {
        return _ENTRIES;
    }

    static {
        _ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
    }
}
