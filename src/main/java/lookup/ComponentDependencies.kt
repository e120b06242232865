package lookup

import android.app.Activity
import config.AppConfig
import dagger.hilt.android.EntryPointAccessors

/**
 * For the debug screen's fragments: the dependencies the app's graph gives the feature screens
 * started from [activity].
 */
fun findComponentDependencies(activity: Activity): Any =
    EntryPointAccessors.fromApplication(activity.applicationContext, AppConfig::class.java)
