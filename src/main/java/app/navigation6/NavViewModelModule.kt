/*
 * Registers a factory that builds NavControllerViewModel through NavigationLambda selector 1.
 */
package app.navigation6

import app.dispatch3.InitializerBuilder

object NavViewModelModule {
    @JvmField
    val module =
        InitializerBuilder(7, false).run {
            addClassFactory(NavControllerViewModel::class, NavigationLambda(1))
            build()
        }
}
