/*
 * Minimal contract for specials: each implementer exposes a string id and name.
 */
package com.valvotra.bnpl.data.local.entity.special

interface Special {

    val id: String

    val name: String
}
