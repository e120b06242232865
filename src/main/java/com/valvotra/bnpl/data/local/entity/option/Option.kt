/*
 * Describes the read-only fields every option exposes (identity, code, group, status, name, text,
 * price, priority, fact date, applied flag) and keeps a fixed set of recognized type strings.
 */
package com.valvotra.bnpl.data.local.entity.option

import java.time.ZonedDateTime

interface Option {

    companion object {
        val KNOWN_TYPES = arrayOf(
            "six",
            "shift",
            "split",
            "discount",
            "discount_cancellation",
            "change_date",
            "restructuring"
        )
            .toSet()
    }

    val id: String
    val code: String
    val group: OptionGroupType?
    val status: OptionStatus
    val name: String
    val text: String?
    val price: Double
    val groupPriority: Int
    val dateFact: ZonedDateTime?
    val isApplied: Boolean
}
