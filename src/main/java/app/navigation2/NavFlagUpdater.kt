/*
 * Function object that calls navigateUp on a controller and stores whether it succeeded in a
 * shared boolean holder.
 */
package app.navigation2

import androidx.navigation.NavController
import kotlin.jvm.internal.Ref

class NavFlagUpdater(
    val holder: Ref.BooleanRef,
    val kind: Int,
) : (NavController) -> Unit {
    override fun invoke(navController: NavController) {
        holder.element = navController.navigateUp()
    }
}
