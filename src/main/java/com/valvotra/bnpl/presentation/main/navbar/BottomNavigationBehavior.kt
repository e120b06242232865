/*
 * Slides the attached bottom view away as content scrolls; the (Context, AttributeSet) constructor
 * lets layout XML attach it.
 */
package com.valvotra.bnpl.presentation.main.navbar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior

class BottomNavigationBehavior(context: Context, attrs: AttributeSet?) :
    HideBottomViewOnScrollBehavior<View>(context, attrs)
