/*
 * Carries what the gallery screen needs: the image URLs, the index to open at, and optional store,
 * product and wishlist data. These are written to and read from a Parcel field by field, in one
 * fixed order.
 */
package com.valvotra.bnpl.productcard.presentation.view

import android.os.Parcel
import android.os.Parcelable

data class GalleryScreenInput(
    val imageUrls: List<String>,
    val selectedIndex: Int,
    val storeName: String?,
    val storeId: String?,
    val productName: String?,
    val productId: String?,
    val isProductInWishlist: Boolean?,
) : Parcelable {

    /**
     * Reads the fields in the same order writeToParcel writes them. A null string list read back
     * becomes an empty list.
     */
    constructor(parcel: Parcel) : this(
        imageUrls = parcel.createStringArrayList()?.toList().orEmpty(),
        selectedIndex = parcel.readInt(),
        storeName = parcel.readString(),
        storeId = parcel.readString(),
        productName = parcel.readString(),
        productId = parcel.readString(),
        isProductInWishlist = when (parcel.readInt()) {
            // A presence flag of 1 means a value int follows. Any other flag means null, and
            // nothing more is read.
            1 -> parcel.readInt() == 1
            else -> null
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(imageUrls)
        parcel.writeInt(selectedIndex)
        parcel.writeString(storeName)
        parcel.writeString(storeId)
        parcel.writeString(productName)
        parcel.writeString(productId)
        // A nullable Boolean takes a presence int and then a value int. Null writes 0, true writes
        // 1 then 1, and false writes 1 then 0.
        isProductInWishlist.also {
            when (it) {
                null -> parcel.writeInt(0)
                true -> {
                    parcel.writeInt(1)
                    parcel.writeInt(1)
                }
                false -> {
                    parcel.writeInt(1)
                    parcel.writeInt(0)
                }
            }
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<GalleryScreenInput> {
        override fun createFromParcel(parcel: Parcel): GalleryScreenInput {
            return GalleryScreenInput(parcel)
        }

        override fun newArray(size: Int): Array<GalleryScreenInput?> {
            return arrayOfNulls(size)
        }
    }
}
