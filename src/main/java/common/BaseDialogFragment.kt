package common

import androidx.fragment.app.DialogFragment

/**
 * For `ResultFragment`: the base of the app's dialog screens. Shown as a dialog it has one; placed in a
 * navigation container (a fragment destination) it has none and is shown in the page.
 */
abstract class BaseDialogFragment : DialogFragment()
