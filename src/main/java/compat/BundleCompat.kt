package compat

import android.os.Build
import android.os.Bundle
import android.os.Parcelable

/**
 * For the order details' intro dialog (`IntroOrderInfoDialogFragment`): a parcelable argument by its key,
 * through the typed getter where the platform has it (API 33 on).
 */
inline fun <reified T : Parcelable> Bundle.getParcelableCompat(key: String): T? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getParcelable(key, T::class.java) else @Suppress("DEPRECATION") getParcelable(key)
