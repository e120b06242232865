package app.config2

import android.content.Context
import app.timeout2.BuildVariantProvider

/**
 * Holds the builder and Android context; the companion object is empty and adds no members.
 */
class AppEnvironment(val buildVariantProvider: BuildVariantProvider, val context: Context) {


    companion object}
