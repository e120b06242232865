/*
 * Parcelable template with placeholders, written as string, count, then each placeholder inline;
 * CREATOR reads in that order.
 */
package app.ui.state2

import android.os.Parcel
import android.os.Parcelable
import parcel.ParcelCreator

/**
 * Шаблон текста, содержащий плейсхолдеры для подстановки значений
 * @param template сам шаблон
 * @param placeholders список плейсхолдеров с указанием форматов
 */
data class TextTemplate(
    val template: String,
    val placeholders: ArrayList<Placeholder>
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(template)
        // The count tells CREATOR how many records follow, e.g. 2 before two placeholders.
        dest.writeInt(placeholders.size)
        // No class name precedes each record, so reading must call Placeholder.CREATOR directly.
        placeholders.forEach { it.writeToParcel(dest, flags) }
    }
    
    companion object {
        private val PLACEHOLDER_PATTERN = Regex("<([^>]+)>")
        @JvmField val CREATOR: Parcelable.Creator<TextTemplate> = ParcelCreator { parcel ->
            val template = parcel.readString() ?: ""
            val size = parcel.readInt()
            val placeholders = ArrayList<Placeholder>(size)
            repeat(size) { placeholders.add(Placeholder.CREATOR.createFromParcel(parcel)) }
            TextTemplate(template, placeholders)
        }
    }
}
