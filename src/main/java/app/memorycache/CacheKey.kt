/*
 * Pairs a key string with an extras map as a Parcelable cache key; equality and hash cover both,
 * so equal strings with different extras are distinct keys.
 */
package app.memorycache

import android.os.Parcel
import android.os.Parcelable
import app.parcelable.ParcelableCreator

/** The cache key for this cache. */
class CacheKey @JvmOverloads constructor(val key: String, val extras: Map<String, String> = emptyMap()) : Parcelable {

    companion object {
        @Deprecated("")
        @JvmField
        val CREATOR: Parcelable.Creator<CacheKey> = ParcelableCreator(2)
    }

    override fun describeContents() = 0

    /**
     * Writes the key, then the extras count, then each name and value in map iteration order;
     * reading must follow the same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeInt(extras.size)
        for ((extraKey, value) in extras) {
            parcel.writeString(extraKey)
            parcel.writeString(value)
        }
    }

    override fun toString() = "Key(key=$key, extras=$extras)"

    override fun equals(other: Any?) =
        this === other ||
                other is CacheKey &&
                this.key == other.key &&
                this.extras == other.extras

    override fun hashCode(): Int {
        var result = key.hashCode()
        // Map hashCode depends only on the entries, so extras order doesn't matter, matching
        // equals.
        result = 31 * result + extras.hashCode()
        return result
    }

}
