package app.qr.web

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.webkit.WebView

import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import androidx.sqlite.SQLiteConnection

import app.navigation.BrandState

import events2.ProductCardState
import events2.ProductCardStateV2

import deeplink.DeeplinkRequest

import dstext.DsTextBuilder

import navigation.Navigator

import palette.DsColors

import partners.OfflineState

import app.productcard.navigation.ToProductCardAction
import app.productcard.navigation.ToProductCardVariantAction

import push.PushData

import recording.ScreenRecordingCallback

import app.seller.state.SellerState

import storecontent.DetailedStoreState

import textparts.Dstext
import textparts.TextStyleHolder

import timber.log.Timber

import urls.applyUrl

import webscreen.WebViewScreen
import webscreen.openWebView

import webview.BannerEffect
import webview.KeyboardEventLog
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight

// State updates and actions driven by [text]; [caseId] selects which one this instance applies.
class TextStateUpdate(
    val text: String,
    val caseId: Int,
) : Function1<Any?, Any?> {
    /**
     * As in ErrorStateUpdate, p1 must match the type cast for the case. Action cases return Unit,
     * and case 5 returns a Boolean.
     */
    override fun invoke(p1: Any?): Any? = when (caseId) {
        0 -> (p1 as OfflineState).copy(clientId = text)
        // Cases 2 and 3 append the same 13sp body style. Cases 11 and 12 use 16sp with 24sp line
        // height.
        2 -> {
            (p1 as DsTextBuilder).appendText(
                text = text, textStyle = TextStyleHolder(
                    textStyle = TextStyle(
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Normal,
                        letterSpacing = 0.02.em,
                        lineHeight = 20.sp,
                        lineHeightStyle = androidx.compose.ui.text.style.LineHeightStyle(androidx.compose.ui.text.style.LineHeightStyle.Alignment.Center, androidx.compose.ui.text.style.LineHeightStyle.Trim.None),
                    ),
                ),
                color = DsColors.defaultColor(),
            )
            Unit
        }
        3 -> {
            (p1 as DsTextBuilder).appendText(
                text = text, textStyle = TextStyleHolder(
                    textStyle = TextStyle(
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Normal,
                        letterSpacing = 0.02.em,
                        lineHeight = 20.sp,
                        lineHeightStyle = androidx.compose.ui.text.style.LineHeightStyle(androidx.compose.ui.text.style.LineHeightStyle.Alignment.Center, androidx.compose.ui.text.style.LineHeightStyle.Trim.None),
                    ),
                ),
                color = DsColors.defaultColor(),
            )
            Unit
        }
        4 -> {
            // A blank value keeps whichever string is longer, with ties going to value; for
            // example, value "  " and text "a" gives "  ". A non-blank value gets text prefixed,
            // so "ab" with text "x" gives "xab".
            val value = p1 as String
            if (value.isBlank()) {
                if (value.length >= text.length) value else text
            } else {
                text + value
            }
        }
        // Only the first element of the pair is compared with text.
        5 -> {
            (p1 as Pair<*, *>).first == text
        }
        6 -> {
            val configuration = p1 as SemanticsConfiguration
            configuration.contentDescription = text
            // The configuration receives text and then the number 5, in that order.
            configuration.role = Role.Image
            Unit
        }
        7 -> {
            (p1 as BrandState).copy(brandId = text)
        }
        8 -> {
            (p1 as WebView).apply {
                // Loading only when the current url differs keeps the page from reloading when the
                // same url is applied again. Case 9 always reloads.
                if (url != text) {
                    this.loadUrl(text)
                }
            }
            Unit
        }
        9 -> {
            (p1 as WebView).loadUrl(text)
        }
        10 -> {
            (p1 as WebView).apply {
                if (url != text) {
                    this.loadUrl(text)
                }
            }
            Unit
        }
        11 -> {
            (p1 as DsTextBuilder).appendText(
                text = text, textStyle = TextStyleHolder(
                    textStyle = TextStyle(
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal,
                        letterSpacing = 0.01.em,
                        lineHeight = 24.sp,
                        lineHeightStyle = androidx.compose.ui.text.style.LineHeightStyle(androidx.compose.ui.text.style.LineHeightStyle.Alignment.Center, androidx.compose.ui.text.style.LineHeightStyle.Trim.None),
                    ),
                ),
                color = DsColors.defaultColor(),
            )
            Unit
        }
        12 -> {
            (p1 as DsTextBuilder).appendText(
                text = text, textStyle = TextStyleHolder(
                    textStyle = TextStyle(
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal,
                        letterSpacing = 0.01.em,
                        lineHeight = 24.sp,
                        lineHeightStyle = androidx.compose.ui.text.style.LineHeightStyle(androidx.compose.ui.text.style.LineHeightStyle.Alignment.Center, androidx.compose.ui.text.style.LineHeightStyle.Trim.None),
                    ),
                ),
                color = DsColors.defaultColor(),
            )
            Unit
        }
        13 -> {
            (p1 as Navigator).navigate(ToProductCardAction(text))
            Unit
        }
        14 -> {
            (p1 as Navigator).navigate(ToProductCardVariantAction(text))
            Unit
        }
        // Cases 15 and 16 produce the same result.
        15 -> (p1 as KeyboardEventLog).copy(url = text, banner = BannerEffect)
        16 -> (p1 as KeyboardEventLog).copy(url = text, banner = BannerEffect)
        17 -> {
            val navigator = p1 as Navigator
            // text is inserted raw into the path. Characters such as '/', '?' or '#' change the
            // meaning of the resulting URI.
            val uri = Uri.parse("example-inner-app://shop.example/store/$text")
            navigator.navigateToDeeplink(DeeplinkRequest(uri, null, null))
            Unit
        }
        18 -> (p1 as ProductCardStateV2).applyUrl(text, PushData)
        19 -> (p1 as ProductCardStateV2).applyUrl(text, PushData)
        20 -> (p1 as ProductCardState).copy(productId = text)
        // Case 21 is app/qr/web/OpenUrlInBrowser.kt, case 22 app/qr/web/OpenUrlInWebView.kt (split out).
        23 -> {
            (p1 as Navigator).navigate(
                WebViewScreen.openWebView(
                    resource = text,
                    screenUid = null,
                    isFullscreen = true,
                )
            )
            Unit
        }
        24 -> {
            (p1 as DsTextBuilder).appendBrushed(
                dstextWithAnnotatedString = Dstext("", ScreenRecordingCallback),
                text = text,
                textStyle = TextStyleHolder(
                    textStyle = TextStyle(
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        letterSpacing = 0.02.em,
                        lineHeight = 20.sp,
                        lineHeightStyle = androidx.compose.ui.text.style.LineHeightStyle(androidx.compose.ui.text.style.LineHeightStyle.Alignment.Center, androidx.compose.ui.text.style.LineHeightStyle.Trim.None),
                    ),
                ),
                brush = DsColors.secondaryColor(),
            )
            Unit
        }
        25 -> {
            val context = p1 as FragmentActivity
            try {
                val intent = Intent("android.intent.action.VIEW", Uri.parse(text))
                if (intent.resolveActivity(context.packageManager) != null) {
                    context.startActivity(intent)
                    // The activity finishes 500 ms after the browser is launched, posted on the
                    // main looper. If no handler resolves the intent, the app stays open.
                    Handler(Looper.getMainLooper()).postDelayed({ context.finish() }, 500L)
                }
            } catch (e: Throwable) {
                Timber.e(e, "Cannot open web browser with url=$text or close app")
            }
            Unit
        }
        // Case 26 (the sign-in's phone) is app/qr/web/PhoneNumberUpdate.kt.
        27 -> (p1 as DetailedStoreState).copy(storeId = text)
        28 -> {
            val connection = p1 as SQLiteConnection
            // The update is bound through a parameter, so text never becomes part of the SQL. A
            // text with no matching external_id updates no rows.
            val statement = connection.prepare("UPDATE notifications SET is_read = 1 WHERE external_id = ?")
            try {
                statement.bindText(1, text)
                statement.step()
            } finally {
                statement.close()
            }
            Unit
        }
        else -> (p1 as SellerState).copy(sellerId = text)
    }
}
