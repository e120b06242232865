package app.seller

import com.valvotra.bnpl.profile.di.ProfileComponentDependencies

/**
 * For the profile's flow (`ProfileFlowFragment`) and its shared view model (`app.session4.SessionViewModel`):
 * the flow stores the app graph's dependencies here before the view model is created, which builds the profile's
 * component from them and clears them when it is cleared.
 */
object ProfileComponentHolder {
    @JvmField
    var dependencies: ProfileComponentDependencies? = null
}
