/*
 * A MaterialToolbar subclass that passes its context and attributes straight to the parent
 * constructor.
 */
package com.valvotra.bnpl.core.view

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.appbar.MaterialToolbar

class Toolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : MaterialToolbar(context, attrs)
