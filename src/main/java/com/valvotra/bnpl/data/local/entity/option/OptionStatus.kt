/*
 * Maps option status strings from the server to enum constants, each carrying a priority number.
 * fromRemoteName matches case-insensitively; for an unknown value it logs a warning and returns
 * Available.
 */
package com.valvotra.bnpl.data.local.entity.option

import timber.log.Timber

enum class OptionStatus(
    val remoteName: String,
    val priority: Int
) {

    Available(
        remoteName = "available",
        priority = 0
    ),

    NotAvailable(
        remoteName = "not_available",
        priority = 1
    ),

    Used(
        remoteName = "used",
        priority = 2
    ),

    Lose(
        remoteName = "lose",
        priority = 3
    );


    companion object {

        fun fromRemoteName(value: String): OptionStatus {
            return entries.firstOrNull { it.remoteName.equals(value, true) }
                ?: Available.apply {
                    Timber.w("Undefined option status for value: $value")
                }
        }

    }
}
