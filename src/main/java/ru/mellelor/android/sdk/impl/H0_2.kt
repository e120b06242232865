package ru.mellelor.android.sdk.impl

import app.logging2.MediaUploadRepository
import ru.mellelor.android.sdk.MellelorError

/**
 * Each constructor gives a and b their own meaning, so only the members matching the constructor
 * used are valid; the error getters need an Enum in a. (The view/listener kind, the user notification's
 * snackbar, is app/notifications3/UserNotificationSnackbar.)
 */
class H0_2 : MellelorError {
    @JvmField
    val a: Any?

    @JvmField
    var b: Any? = null

    constructor(first: Any?, second: Any?) {
        a = first
        b = second
    }

    constructor(mediaUploaderRepository: MediaUploadRepository) {
        a = mediaUploaderRepository
        // b holds a lambda returning this instance, not a String, so getErrorString would fail on
        // an instance built here.
        b = { this }
    }

    constructor(value: J5.m_2) {
        a = value
    }

    override fun getErrorString(): String {
        // b is used as a custom message; when it is null the enum's own name is the text.
        val value = b as String?
        return value ?: (a as Enum<*>).toString()
    }

    override fun getErrorType(): Enum<*> {
        return a as Enum<*>
    }
}
