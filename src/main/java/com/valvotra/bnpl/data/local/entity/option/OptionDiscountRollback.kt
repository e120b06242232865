/*
 * Holds a discount rollback option that implements the base option fields directly and has no
 * parcel support. Text is always null, and the applied flag is stored privately and exposed as
 * isApplied. hashCode and toString are written by hand so that they report these two in the same
 * form as the other fields.
 */
package com.valvotra.bnpl.data.local.entity.option

import java.time.ZonedDateTime

data class OptionDiscountRollback(
    override val id: String,
    override val name: String,
    override val price: Double,
    private val applied: Boolean,
    val isOverdue: Boolean,
    val datePlan: ZonedDateTime?,
    override val dateFact: ZonedDateTime?,
    override val groupPriority: Int,
    override val code: String,
    override val group: OptionGroupType?,
    override val status: OptionStatus,
    val validationErrorCode: OptionErrorCode?,
) : Option {
    /**
     * A getter with no backing field, so text is not a constructor property and the generated
     * equals ignores it.
     */
    override val text: String?
        get() = null

    // Returns the stored applied flag.
    override val isApplied: Boolean
        get() = applied

    // The always-null text still takes part in the hash, after the name.
    override fun hashCode(): Int {
        // Uses the stored applied flag directly.
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + (text?.hashCode() ?: 0)
        result = 31 * result + price.hashCode()
        result = 31 * result + applied.hashCode()
        result = 31 * result + isOverdue.hashCode()
        result = 31 * result + (datePlan?.hashCode() ?: 0)
        result = 31 * result + (dateFact?.hashCode() ?: 0)
        // groupPriority is already an Int, so it is added as it is; every step here wraps silently
        // on Int overflow.
        result = 31 * result + groupPriority
        result = 31 * result + code.hashCode()
        result = 31 * result + (group?.hashCode() ?: 0)
        result = 31 * result + status.hashCode()
        result = 31 * result + (validationErrorCode?.hashCode() ?: 0)
        // Hashes the same constructor values that the generated equals compares, so equal
        // instances return equal hashes.
        return result
    }

    /**
     * Prints applied under the name isApplied and a fixed null text.
     */
    override fun toString(): String =
        "OptionDiscountRollback(id=" + id + ", name=" + name + ", text=null, price=" + price + ", isApplied=" +
            applied + ", isOverdue=" + isOverdue + ", datePlan=" + datePlan + ", dateFact=" + dateFact +
            ", groupPriority=" + groupPriority + ", code=" + code + ", group=" + group + ", status=" + status +
            ", validationErrorCode=" + validationErrorCode + ")"
}
