/*
 * Carries the six navigation arguments of the web view fragment and rebuilds them from a Bundle.
 * fromBundle requires url and gives each other argument a default when its key is absent: null for
 * eventName and eventStyle, false for isDocument and isShops, and true for showLoader. equals,
 * hashCode and toString cover all six fields, so two instances with the same values compare equal.
 */
package app.webview3

import android.os.Bundle
import androidx.navigation.NavArgs

class BaseWebViewFragmentArgs(
    public val url: String,
    public val eventName: String?,
    public val eventStyle: String?,
    public val isDocument: Boolean,
    public val isShops: Boolean,
    public val showLoader: Boolean,
) : NavArgs {
    /**
     * Requires the exact same runtime class, then compares the fields in declaration order and
     * stops at the first difference.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as BaseWebViewFragmentArgs

        if (url != other.url) return false
        if (eventName != other.eventName) return false
        if (eventStyle != other.eventStyle) return false
        if (isDocument != other.isDocument) return false
        if (isShops != other.isShops) return false
        if (showLoader != other.showLoader) return false

        return true
    }

    /**
     * Folds each field in as 31 * result + hash, using 0 for a null eventName or eventStyle;
     * Boolean hashes are 1231 for true and 1237 for false.
     */
    override fun hashCode(): Int {
        var result = url.hashCode()
        result = 31 * result + (eventName?.hashCode() ?: 0)
        result = 31 * result + (eventStyle?.hashCode() ?: 0)
        result = 31 * result + isDocument.hashCode()
        result = 31 * result + isShops.hashCode()
        result = 31 * result + showLoader.hashCode()
        return result
    }

    override fun toString(): String {
        return "BaseWebViewFragmentArgs(" +
                "url=$url, " +
                "eventName=$eventName, " +
                "eventStyle=$eventStyle, " +
                "isDocument=$isDocument, " +
                "isShops=$isShops, " +
                "showLoader=$showLoader)"
    }

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): BaseWebViewFragmentArgs {
            bundle.setClassLoader(BaseWebViewFragmentArgs::class.java.classLoader)
            // An absent url key and a url key that holds null both throw IllegalArgumentException,
            // each with its own message.
            val __url : String?
            if (bundle.containsKey("url")) {
                __url = bundle.getString("url")
                if (__url == null) {
                    throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
            }
            val __eventName : String?
            if (bundle.containsKey("eventName")) {
                // A key that is present but holds null also yields null, the same as an absent
                // key.
                __eventName = bundle.getString("eventName")
            } else {
                __eventName = null
            }
            val __eventStyle : String?
            if (bundle.containsKey("eventStyle")) {
                __eventStyle = bundle.getString("eventStyle")
            } else {
                __eventStyle = null
            }
            val __isDocument : Boolean
            if (bundle.containsKey("isDocument")) {
                __isDocument = bundle.getBoolean("isDocument")
            } else {
                __isDocument = false
            }
            val __isShops : Boolean
            if (bundle.containsKey("isShops")) {
                __isShops = bundle.getBoolean("isShops")
            } else {
                __isShops = false
            }
            val __showLoader : Boolean
            if (bundle.containsKey("showLoader")) {
                __showLoader = bundle.getBoolean("showLoader")
            } else {
                // showLoader is the only Boolean whose default is true, so a bundle without this
                // key still shows the loader.
                __showLoader = true
            }
            return BaseWebViewFragmentArgs(__url, __eventName, __eventStyle, __isDocument,
                    __isShops, __showLoader)
        }
    }
}
