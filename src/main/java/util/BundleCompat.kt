package util

import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.BundleCompat
import java.io.Serializable

/**
 * For `ResultPlaceholderProvider`: a bundle's parcelable and serializable values of [clazz] by key, null
 * for a missing value or one of another class.
 */
fun <T : Parcelable> Bundle.getParcelableCompat(key: String, clazz: Class<T>): T? = BundleCompat.getParcelable(this, key, clazz)

fun <T : Serializable> Bundle.getSerializableCompat(key: String, clazz: Class<T>): T? = BundleCompat.getSerializable(this, key, clazz)
