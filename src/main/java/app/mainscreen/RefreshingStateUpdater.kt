package app.mainscreen

/**
 * Kind 1 of the merged `app.account.BooleanStateUpdater` (off the build), the one `app.offer.ui.StoreViewModel`
 * names, with its lines (its `ListScreenState` and `ListLoading` are this build's [MainScreenState] and [Loading]).
 */
class RefreshingStateUpdater(val flag: Boolean) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val state = p1 as MainScreenState
        // A true flag keeps the current status and only shows the refresh indicator;
        // false resets the whole screen to ListLoading.
        return if (flag) state.copy(isRefreshing = true)
        else state.copy(screenStatus = Loading)
    }
}
