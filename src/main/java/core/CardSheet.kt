package core

import android.app.Activity
import lookup.findComponentDependencies as dependenciesOf

/** For `VideoFeedFlowFragment`: the dependencies the app's graph gives the feature screens started from an activity. */
object CardSheet {
    fun findComponentDependencies(activity: Activity): Any = dependenciesOf(activity)
}
