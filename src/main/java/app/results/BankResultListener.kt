package app.results

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentResultListener
import results.TouchListener

/**
 * For `OrderMoveConfirmationFragment` (kind 14) / `OrderUniversalOptionConfirmationFragment` (kind 15):
 * the SBP bank list's result, handled as `results.TouchListener` handles it for the payment confirmations.
 */
class BankResultListener(fragment: Fragment, kind: Int) : FragmentResultListener by TouchListener(fragment, kind)
