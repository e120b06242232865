package wl

import Ob.AppConfig
import android.app.Activity
import dagger.hilt.android.EntryPointAccessors

/**
 * For the main screen's and FAQ's flow fragments: the dependencies the app's graph gives the feature
 * screens started from this activity.
 */
fun Activity.dependenciesOf(): Any =
    EntryPointAccessors.fromApplication(applicationContext, AppConfig::class.java)
