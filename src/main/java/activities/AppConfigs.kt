package activities

import android.app.Activity
import config.AppConfig
import lookup.findComponentDependencies

/** For `BrandFlowFragment`: the app graph of the running app. */
fun Activity.appConfig(): AppConfig = findComponentDependencies(this) as AppConfig
