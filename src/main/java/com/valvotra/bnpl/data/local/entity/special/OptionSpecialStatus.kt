/*
 * Names two option states and pairs each with its remote string.
 */
package com.valvotra.bnpl.data.local.entity.special

enum class OptionSpecialStatus(val remoteName: String) {
    Available("available"),
    ConditionsCompleted("conditions_completed")
}
