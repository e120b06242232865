package com.valvotra.bnpl.data.local.entity.special

/**
 * Plain special that is not Parcelable, unlike the SpecialAlfa types.
 */
data class OrderSpecial(
    override val id: String,
    override val name: String,
    val code: String
) : Special {

    // Order specials never carry an option id.
    override fun toString(): String =
        "OrderSpecial(id=$id, name=$name, code=$code, optionId=null)"
}
