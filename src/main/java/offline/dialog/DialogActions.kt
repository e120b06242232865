package offline.dialog

/**
 * For app/syrodor/SyroDorViewModel: what a dialog's view model does when the dialog closes: [finish]
 * leaves the dialog (with the close tracked when [finish]'s `withAnalytics` is set) and [trackClose] reports the close.
 */
interface DialogActions {
    fun finish(withAnalytics: Boolean)

    fun trackClose()
}
