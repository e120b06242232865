/*
 * Bundles the six profile text fields into a Parcelable value that can travel inside an Android
 * Bundle.
 */
package com.valvotra.bnpl.profile.presentation.editdata.navigation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProfileEditDataArgs(
    val name: String,
    val surname: String,
    val patronymic: String,
    val birthdate: String,
    val phone: String,
    val email: String
): Parcelable
