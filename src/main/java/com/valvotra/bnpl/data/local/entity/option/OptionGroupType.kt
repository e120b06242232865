/*
 * Turns a group string into a group constant by lowercasing it and matching exactly; null or
 * unknown input gives null.
 */
package com.valvotra.bnpl.data.local.entity.option

enum class OptionGroupType(val remoteName: String) {
    MOVE("move"),
    REDUCE("reduce"),
    RESTRUCTURING("restructuring"),
    ;

    companion object {

        fun fromRemoteName(remoteName: String?): OptionGroupType? {
            val formattedRemoteName = remoteName?.lowercase()
            return entries.find { it.remoteName == formattedRemoteName }
        }
    }
}
