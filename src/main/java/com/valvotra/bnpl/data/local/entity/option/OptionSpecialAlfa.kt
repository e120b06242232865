/*
 * Attaches an optional special to an option; displayName prefers the special's name and falls back
 * to the option's own name.
 */
package com.valvotra.bnpl.data.local.entity.option

import android.os.Parcelable
import com.valvotra.bnpl.data.local.entity.special.SpecialAlfa

interface OptionSpecialAlfa : Option, Parcelable {
    val special: SpecialAlfa?
    val hasSpecial: Boolean
        get() = special != null
    val displayName: String
        get() = special?.name ?: name
}
