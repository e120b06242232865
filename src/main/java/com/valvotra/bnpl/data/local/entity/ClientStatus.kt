package com.valvotra.bnpl.data.local.entity

import android.os.Parcelable

/**
 * Open to the status subtypes, which stand in another package (app.loyalty).
 */
abstract class ClientStatus : Parcelable
