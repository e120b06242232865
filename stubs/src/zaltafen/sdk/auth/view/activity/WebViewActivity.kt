package zaltafen.sdk.auth.view.activity

import androidx.appcompat.app.AppCompatActivity

/**
 * Stand-in for the sign-in SDK's web view activity (the SDK is not served here): a plain activity, which the
 * SDK's back button listener in the tree (`app.webview2.BackButtonClickListener`) closes.
 */
open class WebViewActivity : AppCompatActivity()
