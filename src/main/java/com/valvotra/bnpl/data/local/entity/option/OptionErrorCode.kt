/*
 * Maps error code strings to enum constants. Lookup ignores case, returns null for null input, and
 * logs a warning that lists the known constant names when nothing matches.
 */
package com.valvotra.bnpl.data.local.entity.option

import timber.log.Timber

enum class OptionErrorCode(val remoteName: String) {
    NoPaymentsToMove(remoteName = "no_payments_to_move"),
    ValidationPeriodOff(remoteName = "validation_period_off"),
    ApplyingOptionAfterPlannedDateSecondPayment("applying_option_after_planned_date_second_payment"),
    OptionShiftUsedBefore("option_shift_used_before"),
    ;

    companion object {
        fun fromRemoteName(remoteName: String?): OptionErrorCode? {
            if (remoteName == null) {
                return null
            }

            // The match ignores case, so "NO_PAYMENTS_TO_MOVE" resolves to NoPaymentsToMove.
            val code = values().firstOrNull { it.remoteName.equals(remoteName, ignoreCase = true) }

            if (code == null) {
                ("Unsupported validationErrorCode=$remoteName. Null value will be used. " +
                        "Available codes=${entries.joinToString { it.name }}").let { Timber.w(it) }
            }

            return code
        }
    }
}
