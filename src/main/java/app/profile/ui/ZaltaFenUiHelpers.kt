/*
 * Collects Compose helpers for icons, shimmer placeholders and error screens, theme-aware colors
 * read from SidUiState preferences, browser lookup with Custom Tab launching, and small converters
 * for notifications, OkHttp headers, remote config values, class ids and descriptor scopes. The
 * error composables form one path: ErrorSwitch tracks whether the description text overflows and
 * picks a layout from the preference's error type and its own fallback flag. It passes the
 * overflow flag down as each layout's fallback argument. openCustomTab calls findBrowserPackage,
 * which calls queryCustomTabsBrowsers, and the private constants at the end supply their flags,
 * package name, scheme and log tag.
 */
package app.profile.ui

import actions.ActionContent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.contentColorFor
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import app.data.local.NotificationType
import app.data.local.NotificationType as LocalNotificationType
import app.push.PushSource as LocalPushSource
import app.sheet2.BottomSheetData
import app.di.BottomSheetDataContent
import app.error.BaseIOException
import app.loyalty.NotificationEntity
import app.notification.NotificationModel
import app.push.PushSource
import bottomsheet.BottomSheetLayoutState
import card.RoundedCard
import colors.defaultPrimaryColor
import colors.defaultSecondaryColor
import colors.defaultWidgetBackgroundColor
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import components.CardImageSection
import components.SidButton
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.resolve.scopes.DescriptorKindFilter
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.resolve.scopes.ResolutionScope
import logging.logError
import okhttp3.Headers
import zaltafen.sdk.global.models.SIDErrorTypes
import zaltafen.sdk.global.models.SIDPreferences
import zaltafen.sdk.ui.utils.extensions.replaceCarriageTransfer
import zaltafen.sdk.ui.utils.extensions.shimmerEffect
import zaltafen.sdk.ui.utils.getColorByTheme
import zaltafen.sdk.ui.utils.isDarkTheme
import scaffold.ScreenScaffold
import state.SidUiState
import text.ErrorButtonLabel
import text.ErrorDescriptionText
import text.ErrorTitleText
import theme.ThemeDimens
import timber.log.Timber
import toolbar.ToolbarState
import toolbar.ToolbarType

/**
 * Places BottomSheetDataContent for the given data inside a CardImageSection whose layout state
 * carries data.title, and passes onAction straight to that section.
 */
@Composable
fun ContentScreen(
    modifier: Modifier = Modifier,
    onAction: () -> Unit,
    data: BottomSheetData
) {
    CardImageSection(
        BottomSheetLayoutState(false, data.title, 19),
        modifier,
        onAction
    ) {
        BottomSheetDataContent(data)
    }
}

// Packs two floats into one long: the first in the high 32 bits, the second in the low 32 bits.
fun packFloats(first: Float, second: Float): Long {
    // toRawBits keeps NaN payload bits unchanged, so the packing can be reversed bit for bit.
    val high = first.toRawBits().toLong()
    // The mask is needed because toLong sign-extends: a negative second value such as -1f has a
    // negative raw Int, which would otherwise fill the high half with ones. Example:
    // packFloats(1f, 2f) gives 0x3F80000040000000.
    return (second.toRawBits().toLong() and 0xffffffffL) or (high shl 32)
}

@Composable
fun PainterIcon(modifier: Modifier, painter: Painter) {
    // A null contentDescription marks the image as decorative, so accessibility services skip it.
    Image(
        painter = painter,
        contentDescription = null,
        modifier = modifier,
        alignment = Alignment.Center,
        contentScale = ContentScale.Fit
    )
}

@Composable
fun OptionalIcon(
    modifier: Modifier,
    contentScale: ContentScale = ContentScale.Fit,
    alignment: Alignment = Alignment.Center,
    iconRes: Int?
) {
    // A null resource id draws nothing, so the modifier has no effect in that case.
    if (iconRes != null) {
        PainterIcon(modifier, painterResource(iconRes))
    }
}

@Composable
fun ActionButton(owner: BaseIOException, onAction: (Any) -> Unit) {
    // Wraps ActionContent in a scaffold with the default toolbar and forwards owner and onAction
    // unchanged.
    ScreenScaffold(toolbar = ToolbarState(ToolbarType.DEFAULT)) {
        ActionContent(owner, onAction)
    }
}

fun checkNotNullFromComponent(value: Any?) {
    // A null value throws NullPointerException. A non-null value returns with no effect, so
    // callers use this as a guard before handing the value on.
    if (value == null) {
        throw NullPointerException("Cannot return null from a non-@Nullable component method")
    }
}

fun checkNotNullFromProvides(value: Any?) {
    // Same guard as checkNotNullFromComponent, differing only in the exception message.
    if (value == null) {
        throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
    }
}

@Composable
fun primaryColor(state: SidUiState): Color {
    val preferences = state.preferences
    // Stored colors become Compose colors through toInt, so each value is read as a packed ARGB
    // int.
    var color = preferences?.primaryColor?.light?.let { Color(it.toInt()) }
    val darkColor = preferences?.primaryColor?.dark?.let { Color(it.toInt()) }
    // In dark theme the dark value replaces the light one even when it is null. Example: light
    // set, dark missing, dark theme gives defaultPrimaryColor(), not the light color.
    if (isDarkTheme()) {
        color = darkColor
    }
    return color ?: defaultPrimaryColor()
}

fun findBrowserPackage(context: Context, uri: Uri?): String? {
    // A browser found with the default-only flags wins outright. Only when there is none are all
    // matching browsers considered.
    val defaultBrowser = queryCustomTabsBrowsers(context, CUSTOM_TAB_BROWSER_FLAGS, uri).firstOrNull()
    if (defaultBrowser != null) {
        return defaultBrowser.activityInfo.packageName
    }
    val browsers = queryCustomTabsBrowsers(context, NON_DEFAULT_BROWSER_FLAGS, uri)
    if (browsers.isNotEmpty()) {
        for (info in browsers) {
            // A null resolvePackageName counts as an empty string, so it never matches and the
            // loop moves on.
            val resolvePackageName = info.resolvePackageName ?: ""
            if (resolvePackageName == CHROME_PACKAGE_NAME) {
                return CHROME_PACKAGE_NAME
            }
        }
    }
    // With no Chrome entry, the first browser from the broader query is returned, or null when no
    // browser offers Custom Tabs.
    return browsers.firstOrNull()?.activityInfo?.packageName
}

// Browsers that handle https links and provide a Custom Tabs service.
fun queryCustomTabsBrowsers(context: Context, flags: Int, uri: Uri?): ArrayList<ResolveInfo> {
    val packageManager = context.packageManager
    // The probe intent uses an https URI with an empty body rather than the caller's uri, so the
    // result depends only on which installed apps handle https links.
    val intent = Intent().setAction("android.intent.action.VIEW")
        .addCategory("android.intent.category.BROWSABLE")
        .setData(Uri.fromParts(HTTPS_SCHEME, "", null))
    val activities = packageManager.queryIntentActivities(intent, flags)
    val result = ArrayList<ResolveInfo>()
    for (info in activities) {
        val serviceIntent = Intent()
        serviceIntent.action = "android.support.customtabs.action.CustomTabsService"
        // Each candidate is checked by asking for a Custom Tabs service in that activity's own
        // package.
        serviceIntent.setPackage(info.activityInfo.packageName)
        // A candidate is kept only if it has that service. When the uri carries an authApp query
        // parameter, the one package named in the check is also dropped. A present but empty
        // authApp still counts as set, because getQueryParameter returns an empty string, not
        // null. A null uri keeps every browser that has the service.
        if (context.packageManager.resolveService(serviceIntent, PackageManager.MATCH_ALL) != null &&
            (uri?.getQueryParameter("authApp") == null ||
                info.activityInfo.packageName != "com.yandex.browser")
        ) {
            result.add(info)
        }
    }
    return result
}

@Composable
fun ShimmerPlaceholder(modifier: Modifier = Modifier) {
    Column(modifier) {
        // Shows one rounded shimmer bar between two equal gaps, followed by a divider indented on
        // both sides.
        Spacer(modifier.height(ThemeDimens.shimmerSpacing))
        Spacer(
            modifier.height(ThemeDimens.shimmerHeight)
                .fillMaxWidth()
                .padding(end = ThemeDimens.shimmerEndPadding)
                .clip(RoundedCornerShape(ThemeDimens.shimmerCornerRadius))
                .shimmerEffect()
        )
        Spacer(modifier.height(ThemeDimens.shimmerSpacing))
        HorizontalDivider(
            modifier = modifier.padding(start = ThemeDimens.dividerStartPadding, end = ThemeDimens.horizontalPadding)
        )
    }
}

@Composable
fun ErrorContent(
    modifier: Modifier,
    prefs: SIDPreferences?,
    imageHeight: Dp,
    fallback: Boolean,
    textLayoutResult: (TextLayoutResult) -> Unit,
    onAction: () -> Unit
) {
    // A single preference-derived color serves as the button background and also tints the middle
    // image, so both always match.
    val buttonColor = sidButtonColor(prefs)
    Column(
        modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(Modifier.height(ThemeDimens.errorTopSpacing))
        Box(Modifier.height(imageHeight)) {
            // The three images are stacked in one Box of imageHeight, drawn in order. Only the
            // middle one is tinted.
            Image(painterResource(2131231208), stringResource(2132017377))
            Image(
                painterResource(2131231210),
                stringResource(2132017377),
                colorFilter = ColorFilter.tint(buttonColor)
            )
            Image(painterResource(2131231209), stringResource(2132017377))
        }
        Spacer(Modifier.height(ThemeDimens.textSpacing))
        // A missing preference or title shows an empty title rather than skipping the text.
        val title = prefs?.texts?.titleError ?: ""
        ErrorTitleText(title)
        Spacer(Modifier.height(ThemeDimens.textSpacing))
        // The fallback argument is passed to replaceCarriageTransfer. ErrorSwitch fills it with
        // its overflow flag, so the description can change after the first layout reports
        // overflow.
        val description = prefs?.texts?.descriptionError.replaceCarriageTransfer(fallback)
        ErrorDescriptionText(description ?: "", null, TextAlign.Center, textLayoutResult)
        Spacer(Modifier.height(ThemeDimens.buttonSpacing))
        val colors = MaterialTheme.colors
        // buttonColors takes background, content, disabled background and disabled content in that
        // order. Here the enabled and disabled backgrounds and the disabled content all use
        // buttonColor. The content color comes from contentColorFor applied to onSurface at 80%
        // alpha composited over surface.
        SidButton(
            onAction,
            Modifier.fillMaxWidth()
                .heightIn(min = ThemeDimens.buttonHeight)
                .padding(horizontal = ThemeDimens.horizontalPadding),
            false,
            null,
            RoundedCornerShape(ThemeDimens.buttonCornerRadius),
            ButtonDefaults.buttonColors(
                buttonColor,
                contentColorFor(colors.onSurface.copy(alpha = 0.8f).compositeOver(colors.surface)),
                buttonColor,
                buttonColor
            ),
            null
        ) {
            ErrorButtonLabel(prefs)
        }
        // The extra bottom gap exists only in ErrorContent. ErrorBlock ends right after the
        // button.
        Spacer(Modifier.height(ThemeDimens.buttonSpacing))
    }
}

@Composable
fun ErrorBlock(
    modifier: Modifier,
    prefs: SIDPreferences?,
    fallback: Boolean,
    textLayoutResult: (TextLayoutResult) -> Unit,
    onAction: () -> Unit
) {
    val buttonColor = sidButtonColor(prefs)
    // Unlike ErrorContent, this variant has no image and no top spacer, fills the width with its
    // own padding, and does not stretch the button to full width.
    Column(
        modifier.fillMaxWidth()
            .padding(horizontal = ThemeDimens.horizontalPadding, vertical = ThemeDimens.errorContentPadding),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val title = prefs?.texts?.titleError ?: ""
        ErrorTitleText(title)
        Spacer(Modifier.height(ThemeDimens.textSpacing))
        val description = prefs?.texts?.descriptionError.replaceCarriageTransfer(fallback)
        ErrorDescriptionText(description ?: "", null, TextAlign.Center, textLayoutResult)
        Spacer(Modifier.height(ThemeDimens.buttonSpacing))
        val colors = MaterialTheme.colors
        SidButton(
            onAction,
            Modifier.heightIn(min = ThemeDimens.buttonHeight)
                .padding(horizontal = ThemeDimens.horizontalPadding),
            false,
            null,
            RoundedCornerShape(ThemeDimens.buttonCornerRadius),
            ButtonDefaults.buttonColors(
                buttonColor,
                contentColorFor(colors.onSurface.copy(alpha = 0.8f).compositeOver(colors.surface)),
                buttonColor,
                buttonColor
            ),
            null
        ) {
            ErrorButtonLabel(prefs)
        }
    }
}

@Composable
fun ErrorSwitch(
    prefs: SIDPreferences?,
    modifier: Modifier,
    imageHeight: Dp = ThemeDimens.errorIconHeight,
    fallback: Boolean = false,
    onAction: () -> Unit
) {
    // The flag lives across recompositions. The layout callback sets it, which recomposes the
    // chosen error layout with the new value.
    val isTextOverflowed = remember { mutableStateOf(false) }
    // Keying the callback on the state object keeps one lambda instance across recompositions, so
    // children get the same callback each time.
    val onTextLayout = remember(isTextOverflowed) {
        { result: TextLayoutResult -> isTextOverflowed.value = result.hasVisualOverflow }
    }
    // A null prefs also gives a null error type and is handled like a connection or timeout error.
    when (prefs?.elkErrorType) {
        SIDErrorTypes.ERROR ->
            ErrorContent(modifier, prefs, imageHeight, isTextOverflowed.value, onTextLayout, onAction)
        null, SIDErrorTypes.CONNECTION, SIDErrorTypes.TIMEOUT -> {
            // Here the caller's fallback flag picks the layout: the bare block with vertical
            // padding, or the same block inside a card through ErrorDetails. Error types not
            // listed render nothing.
            if (fallback) {
                ErrorBlock(
                    modifier.padding(vertical = ThemeDimens.errorVerticalPadding),
                    prefs,
                    isTextOverflowed.value,
                    onTextLayout,
                    onAction
                )
            } else {
                ErrorDetails(modifier, prefs, isTextOverflowed.value, onTextLayout, onAction)
            }
        }
        else -> Unit
    }
}

fun openCustomTab(context: Context, merchantUri: Uri, color: Int?): Boolean {
    // Returns false without launching anything when no browser with Custom Tabs support is found.
    val packageName = findBrowserPackage(context, merchantUri) ?: return false
    // Toolbar color is forced to be fully opaque.
    val themeColor = context.getColorByTheme(color) or -16777216
    return try {
        val customTabsIntent = CustomTabsIntent.Builder()
            .setDefaultColorSchemeParams(
                CustomTabColorSchemeParams.Builder().setToolbarColor(themeColor).build()
            )
            .setShowTitle(true)
            .build()
        // Pinning the package makes the tab open in the browser just selected rather than through
        // a chooser or the system default.
        customTabsIntent.intent.setPackage(packageName)
        // Any failure while building or launching the tab is caught, logged under LOG_TAG and
        // reported as false, so callers can fall back on their own.
        customTabsIntent.launchUrl(context, merchantUri)
        true
    } catch (throwable: Throwable) {
        logError(LOG_TAG, throwable.message.toString(), throwable)
        false
    }
}

@Composable
fun widgetBackgroundColor(state: SidUiState): Color {
    val preferences = state.preferences
    var color = preferences?.widgetBackgroundColor?.light?.let { Color(it.toInt()) }
    val darkColor = preferences?.widgetBackgroundColor?.dark?.let { Color(it.toInt()) }
    // Same rule as primaryColor: in dark theme a missing dark value falls back to the default
    // widget background, not the light value.
    if (isDarkTheme()) {
        color = darkColor
    }
    return color ?: defaultWidgetBackgroundColor()
}

fun contributedDescriptors(
    scope: ResolutionScope,
    kindFilter: DescriptorKindFilter,
    mask: Int
): Collection<DeclarationDescriptor> {
    // When the lowest bit of mask is set, kindFilter is ignored and every kind is requested.
    // Example: mask 3 gives ALL; mask 2 uses kindFilter. Names are never filtered.
    val filter = if ((mask and 1) != 0) DescriptorKindFilter.ALL else kindFilter
    return scope.getContributedDescriptors(filter, MemberScope.ALL_NAME_FILTER)
}

@Composable
fun secondaryColor(state: SidUiState): Color {
    val preferences = state.preferences
    var color = preferences?.secondaryColor?.light?.let { Color(it.toInt()) }
    val darkColor = preferences?.secondaryColor?.dark?.let { Color(it.toInt()) }
    // A missing dark value in dark theme yields defaultSecondaryColor(), even when a light value
    // is set.
    if (isDarkTheme()) {
        color = darkColor
    }
    return color ?: defaultSecondaryColor()
}

@Composable
fun ErrorDetails(
    modifier: Modifier,
    prefs: SIDPreferences?,
    fallback: Boolean,
    textLayoutResult: (TextLayoutResult) -> Unit,
    onAction: () -> Unit
) {
    // Wraps ErrorBlock in a rounded card on the default widget background. The outer padding goes
    // on the card, and the block gets a plain Modifier.
    RoundedCard(
        modifier.padding(horizontal = ThemeDimens.errorContentPadding, vertical = ThemeDimens.errorVerticalPadding),
        defaultWidgetBackgroundColor()
    ) {
        ErrorBlock(Modifier, prefs, fallback, textLayoutResult, onAction)
    }
}

/**
 * Arguments alternate name and value. OkHttp rejects an odd count with IllegalArgumentException.
 */
fun headersOf(vararg inputNamesAndValues: String): Headers = Headers.headersOf(*inputNamesAndValues)

/**
 * Logs each lookup's key, source and raw string, then always hands the raw string to jsonToResult.
 * Any exception that parser throws reaches the caller.
 */
fun <T> FirebaseRemoteConfig.getRemoteValue(key: String, jsonToResult: (String) -> T): T {
    val value = getValue(key)
    val source = value.source
    Timber.d("Remote config: key=" + key + " source=" + source + " config data: " + value.asString())
    // A static or default source means nothing fetched was active for this key. This is only
    // logged as a warning, and the value is still parsed and returned.
    if (source == FirebaseRemoteConfig.VALUE_SOURCE_STATIC || source == FirebaseRemoteConfig.VALUE_SOURCE_DEFAULT) {
        Timber.w("Remote config: key=" + key + " is not fetched from FRC. source=" + source + ". Default value will be used")
    }
    return jsonToResult(value.asString())
}

fun Modifier.withRotation(degrees: Float): Modifier =
    if (degrees == 0f) this else graphicsLayer(rotationZ = degrees)

// A leading '.' marks a local class; '/' separates the package from the class name.
fun classIdFromString(string: String): ClassId {
    var name = string
    val isLocal = name.startsWith(".", false)
    if (isLocal) {
        name = name.substring(1)
    }
    // Example: "kotlin/collections/List" gives package kotlin.collections and class List, not
    // local. ".a/B" is local with package a and class B. A string with no '/' becomes the class
    // name as a whole, with an empty package.
    return ClassId(
        FqName(name.substringBeforeLast('/', "").replace('/', '.')),
        FqName(name.substringAfterLast('/', name)),
        isLocal
    )
}

fun NotificationEntity.toModel(): NotificationModel {
    // The when lists every constant with no else branch, so a newly added type fails to compile
    // here until it is mapped.
    val modelType = when (type) {
        LocalNotificationType.MARKETING -> NotificationType.MARKETING
        LocalNotificationType.SERVICE -> NotificationType.SERVICE
        LocalNotificationType.UNKNOWN -> NotificationType.UNKNOWN
    }
    val entitySource = source
    // A null source stays null. Every other field is copied across unchanged in the same
    // constructor order.
    val modelSource = if (entitySource != null) {
        when (entitySource) {
            LocalPushSource.FCM -> PushSource.FCM
            LocalPushSource.BACKEND -> PushSource.BACKEND
            LocalPushSource.UNKNOWN -> PushSource.UNKNOWN
        }
    } else {
        null
    }
    return NotificationModel(id, number, createdAt, title, text, link, modelType, isRead, imageUrl, modelSource)
}

/**
 * Inverse of toModel with the same mapping and null handling, so converting a model to an entity
 * and back keeps every field.
 */
fun NotificationModel.toEntity(): NotificationEntity {
    val entityType = when (type) {
        NotificationType.MARKETING -> LocalNotificationType.MARKETING
        NotificationType.SERVICE -> LocalNotificationType.SERVICE
        NotificationType.UNKNOWN -> LocalNotificationType.UNKNOWN
    }
    val modelSource = source
    val entitySource = if (modelSource != null) {
        when (modelSource) {
            PushSource.FCM -> LocalPushSource.FCM
            PushSource.BACKEND -> LocalPushSource.BACKEND
            PushSource.UNKNOWN -> LocalPushSource.UNKNOWN
        }
    } else {
        null
    }
    return NotificationEntity(id, number, createdAt, title, text, link, entityType, isRead, imageUrl, entitySource)
}

private const val LOG_TAG = "CustomTabsUtils"
/**
 * MATCH_DEFAULT_ONLY keeps only activities that accept the default category. This is the first,
 * stricter query in findBrowserPackage.
 */
private const val CUSTOM_TAB_BROWSER_FLAGS = PackageManager.MATCH_DEFAULT_ONLY
/**
 * MATCH_ALL widens the second query and the service check to every matching component.
 */
private const val NON_DEFAULT_BROWSER_FLAGS = PackageManager.MATCH_ALL
private const val CHROME_PACKAGE_NAME = "com.android.chrome"
private const val HTTPS_SCHEME = "https"
