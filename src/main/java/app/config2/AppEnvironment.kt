package app.config2

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File
import app.timeout2.BuildVariantProvider

/**
 * Holds the builder and Android context; the companion object is empty and adds no members.
 */
class AppEnvironment(val buildVariantProvider: BuildVariantProvider, val context: Context) {

    /** For `app/payment2/ShareFileUriJob.kt`: a file of the app's cache as the app's file provider hands it out. */
    fun getUriForFile(file: File): Uri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)


    companion object}
