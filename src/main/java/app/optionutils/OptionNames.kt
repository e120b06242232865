package app.optionutils

import bnpl.option.switchmap.OptionErrorSwitchMap
import com.valvotra.bnpl.data.local.entity.option.Option
import com.valvotra.bnpl.data.local.entity.option.OptionDate
import com.valvotra.bnpl.data.local.entity.option.OptionErrorCode
import com.valvotra.bnpl.data.local.entity.option.OptionShift
import com.valvotra.bnpl.data.local.entity.option.OptionSpecialAlfa
import com.valvotra.bnpl.data.local.entity.option.OptionSplit
import com.valvotra.bnpl.data.local.entity.option.OptionStatus
import com.valvotra.bnpl.data.local.entity.special.OptionSpecialStatus

// Moved from the merged X4/EnumEntriesFactory's companion: the names of an option's card variant and status state in
// the order screens' configs (app/options/MoveScreenConfig, UniversalOptionScreen).

fun optionVariant(option: OptionSpecialAlfa): String {
    if (option.special != null) {
        return "special"
    }
    return "default"
}

fun optionStatusName(
    option: OptionSpecialAlfa,
    options: List<*>,
): String {
    if (option is OptionDate) {
        when (option.status) {
            OptionStatus.Available -> return "optionAvailable"
            OptionStatus.Used -> return "optionUsed"
            OptionStatus.Lose -> {
                val errorCode = option.validationErrorCode
                val branch =
                    if (errorCode == null) {
                        -1
                    } else {
                        // The switch map turns the error code's ordinal into a branch
                        // number. A null error code becomes -1 and, like any unlisted
                        // branch, yields "optionLose".
                        OptionErrorSwitchMap.`$SwitchMap$com$valvotra$bnpl$data$local$entity$option$OptionErrorCode`[errorCode.ordinal]
                    }
                if (branch != 1 && branch != 2) {
                    if (branch != 3) {
                        return "optionLose"
                    }
                    return "optionLoseShiftBefore"
                }
                return "optionLosePeriod"
            }
            // NotAvailable, and every case that does not return, falls through to
            // "optionNotAvailable" at the end.
            OptionStatus.NotAvailable -> {}
        }
    } else if (option is OptionShift) {
        // Statuses are compared by ordinal here, so reordering OptionStatus changes which
        // branch runs.
        val statusOrdinal = option.status.ordinal
        if (statusOrdinal == 0) {
            if (options.isEmpty()) {
                return "optionAvailable"
            }
            // Each element of options is cast to Option, so a list holding anything else
            // throws ClassCastException. Any used "shift" option makes an available shift
            // report "optionAvailableUsed".
            for (item in options) {
                item as Option
                if (item.status == OptionStatus.Used && item.code == "shift") {
                    return "optionAvailableUsed"
                }
            }
            return "optionAvailable"
        }
        val errorCode = option.validationErrorCode
        when (statusOrdinal) {
            3 -> {
                if (errorCode == OptionErrorCode.NoPaymentsToMove) {
                    return "optionNoPayments"
                }
                return "optionAvailable"
            }
            // With ordinal 1 and any other error code, nothing returns here, so control
            // falls through to "optionNotAvailable".
            1 -> {
                if (errorCode == OptionErrorCode.OptionShiftUsedBefore) {
                    return "optionNotAvailableBefore"
                }
            }
            else -> return "optionAvailable"
        }
    } else {
        // Any option type other than OptionDate, OptionShift or OptionSplit throws.
        if (option !is OptionSplit) {
            throw IllegalStateException("Failed to define option status: unsupported option $option")
        }
        when (option.status) {
            OptionStatus.Available -> {
                if (option.special?.status == OptionSpecialStatus.ConditionsCompleted) {
                    return "optionAvailableConditionsCompleted"
                }
                return "optionAvailable"
            }
            OptionStatus.Used -> return "optionUsed"
            OptionStatus.Lose -> return "optionLose"
            OptionStatus.NotAvailable -> {}
        }
    }
    return "optionNotAvailable"
}
