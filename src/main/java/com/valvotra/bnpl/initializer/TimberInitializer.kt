package com.valvotra.bnpl.initializer

import android.content.Context
import androidx.startup.Initializer

internal class TimberInitializer : Initializer<Unit> {

    // Nothing to set up; other initializers list this one as a dependency
    override fun create(context: Context) {
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
