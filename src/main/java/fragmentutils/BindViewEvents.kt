package fragmentutils

import androidx.fragment.app.Fragment
import app.refresh.ScreenLockHandler

/**
 * For `EarlyRepaymentForbiddanceDialogFragment.onViewCreated`: the lock screen's view is shown, so its
 * lock is taken (and tracked) once per view.
 */
@Suppress("UNUSED_PARAMETER")
fun bindViewEvents(fragment: Fragment, handler: ScreenLockHandler) = handler.lock(false)
