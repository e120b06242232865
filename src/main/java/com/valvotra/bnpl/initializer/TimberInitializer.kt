package com.valvotra.bnpl.initializer

import android.content.Context
import o5.b_2

internal class TimberInitializer : b_2<Unit> {

    // Nothing to set up; other initializers list this one as a dependency
    override fun b(context: Context) {
    }

    override fun a(): List<Class<out b_2<*>>> = emptyList()
}
