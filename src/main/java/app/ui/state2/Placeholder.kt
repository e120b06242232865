package app.ui.state2

import android.os.Parcel
import android.os.Parcelable
import parcel.ParcelCreator

/**
 * Представляет плейсхолдер в шаблоне текста с указанием формата
 * @param key ключ плейсхолдера
 * @param stringFormat формат для строковых значений
 * @param dateFormat формат для дат
 */
data class Placeholder(
    val key: String,
    val stringFormat: Header?,
    val dateFormat: Action?
) : Parcelable {
    override fun describeContents(): Int = 0
    
    /**
     * Write order of key, string format, then date format must match the read order in CREATOR.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(key)
        dest.writeParcelable(stringFormat, flags)
        dest.writeParcelable(dateFormat, flags)
    }
    
    companion object {
        /**
         * A null key reads back as an empty string; both formats may come back as null.
         */
        @JvmField val CREATOR: Parcelable.Creator<Placeholder> = ParcelCreator { parcel -> Placeholder(parcel.readString() ?: "", parcel.readParcelable(Header::class.java.classLoader), parcel.readParcelable(Action::class.java.classLoader)) }
    }
}
