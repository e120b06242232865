package routing

import javax.inject.Inject

/**
 * For `SpecialDialogFragment` (`@Inject lateinit var router: Router`): the dialog's router; the dialog
 * calls none of its members (it navigates through its view model), so it holds none.
 */
class Router @Inject constructor()
