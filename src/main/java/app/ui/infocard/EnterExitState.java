package app.ui.infocard;

public enum EnterExitState {
    PreEnter,
    Visible,
    PostExit;

    private static final hl.a_2 _ENTRIES;

    public static hl.a_2 getEntries() {
        return _ENTRIES;
    }

    static {
        // Follows declaration order: PreEnter, Visible, PostExit.
        _ENTRIES = X4.h_2.r(values());
    }
}
