package app.timeout2

import android.content.Context
import android.content.pm.ApplicationInfo

/**
 * The build variant the app runs as: "debug" for a debuggable build, else "release". Its text is
 * what reports (Sentry's environment) name.
 */
class BuildVariantProvider(context: Context) {

    private val variant: String =
        if (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) "debug" else "release"

    override fun toString(): String = variant
}
