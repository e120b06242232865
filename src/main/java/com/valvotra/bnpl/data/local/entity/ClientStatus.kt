package com.valvotra.bnpl.data.local.entity

import android.os.Parcelable

/**
 * Sealed so every status subtype is known within this module.
 */
sealed class ClientStatus : Parcelable
