/*
 * These are Compose UI pieces and small OkHttp/Coil helpers with no state shared between them at
 * file level. NotificationList is the main path: it reads a paged flow of notification entries,
 * turns each entry into server-driven components, renders them in a lazy column and sends
 * deep-link clicks back out through a callback. The other composables each lay out one element
 * from their arguments and theme values: a button row, toolbar, dialog, clickable card and shimmer
 * placeholder. The non-UI helpers convert between OkHttp and Coil network types, encode strings as
 * request bodies, build JVM method signatures and test corner and bitmap properties.
 */
package app.profile.ui

import android.graphics.Bitmap
import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import app.actions2.InvokeAction
import app.designsystem.AppTheme
import app.designsystem.LocalAppTypography
import app.dialog.DialogState
import app.notifications.placeholder.NotificationsPlaceholder
import app.notifications2.DateHeader
import app.notifications2.DeepLinkClick
import app.notifications2.NotificationItem
import app.notifications2.NotificationListEntry
import app.selvirex.SelviRexViewModel
import app.selvirex.RetryAction
import app.sdui.button.ButtonComponent
import app.sdui.button.ClickAction
import app.sdui.color.Palette
import app.sdui.image.ImageComponent
import app.sdui.image.iconResource
import app.sdui.layout.BackgroundStyle
import app.sdui.layout.ColumnComponent
import app.model.shape.CornerRadii
import app.sdui.layout.Padding
import app.sdui.layout.VerticalSpacing
import app.sdui.list.DefaultComponentScope
import app.sdui.list.LazyColumnComponent
import app.sdui.list.LazyListItem
import app.sdui.size.ComponentSize
import app.sdui.size.FixedUnit
import app.sdui.size.Height
import app.sdui.size.SizeDefaults
import app.sdui.size.Width
import app.sdui.text.TextComponent
import app.sdui.text.TextStyleToken
import app.sdui.text.bodyTextStyle
import app.sdui.text.titleTextStyle
import app.text2.ButtonUiConfig
import app.topappbar.TopAppBarComponent
import app.topappbar.TopAppBarConfig
import app.topappbar.TopAppBarNavigation
import app.ui.dimens.Dimens
import app.ui.mapping.UiEventMapper
import app.ui.surface.ClickableSurface
import app.ui.surface.SurfaceStyle
import coil3.network.NetworkHeaders
import coil3.network.NetworkRequest
import coil3.network.NetworkResponse
import coil3.network.NetworkResponseBody
import io.sentry.config.a_2
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.desc
import kotlinx.coroutines.flow.Flow
import okhttp3.Headers
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import partners.OfflineErrorData
import partners.OfflineState
import zaltafen.sdk.ui.utils.extensions.shimmerEffect
import java.lang.reflect.Method
import java.nio.charset.Charset
import java.util.Locale

@Composable
fun NotificationList(
    notifications: Flow<PagingData<NotificationListEntry>>?,
    paddingValues: PaddingValues,
    onNotificationClick: (String) -> Unit,
    onDeepLink: (DeepLinkClick) -> Unit
) {
    // A null flow gives null paging items, so entries stays null and the placeholder at the end is
    // shown; itemSnapshotList.items holds only loaded entries, not null placeholders.
    val pagingItems = notifications?.collectAsLazyPagingItems()
    val entries = pagingItems?.itemSnapshotList?.items

    // Only a null entries list falls through to NotificationsPlaceholder, because the let block
    // ends in a Unit call and never yields null; an empty list renders an empty lazy column
    // instead.
    entries?.let { listItems ->
        val components = buildList {
            // map is used only for its side effect. Each DateHeader or NotificationItem adds
            // exactly one LazyListItem, so components keeps the order of listItems.
            listItems.map { item ->
                when (item) {
                    is DateHeader -> add(
                        LazyListItem(
                            TextComponent(
                                text = item.date,
                                style = TextStyleToken(
                                    TextStyle(
                                        fontSize = 13.sp,
                                        fontWeight = FontWeight.Medium,
                                        letterSpacing = 0.02.em,
                                        lineHeight = 20.sp,
                                        lineHeightStyle = LineHeightStyle(
                                            alignment = LineHeightStyle.Alignment.Center,
                                            trim = LineHeightStyle.Trim.None,
                                        ),
                                    )
                                ),
                                color = Palette.textSecondary,
                                padding = Padding(top = 12, bottom = 8),
                            )
                        )
                    )
                    is NotificationItem -> {
                        val notification = item.notification
                        // The card's children come in a fixed order: title, body text, then the
                        // optional unread marker, then the optional button.
                        val cardContent = buildList {
                            add(
                                TextComponent(
                                    text = notification.title,
                                    style = titleTextStyle(),
                                    padding = Padding(end = 8),
                                )
                            )
                            add(
                                TextComponent(
                                    text = notification.text,
                                    style = bodyTextStyle(),
                                    color = Palette.textSecondary,
                                    maxLines = Int.MAX_VALUE,
                                )
                            )
                            // The 12 by 12 marker is added only for unread notifications, so read
                            // cards have one fewer child.
                            if (!notification.isRead) {
                                add(
                                    ImageComponent(
                                        icon = iconResource(2131231366),
                                        size = ComponentSize(
                                            Width(12.0f, FixedUnit),
                                            Height(12.0f, FixedUnit),
                                        ),
                                    )
                                )
                            }
                            // A blank deeplink adds no button. Otherwise the button's ClickAction
                            // wraps this item in a DeepLinkClick, which reaches onDeepLink through
                            // the action handler below.
                            if (notification.deeplink.isNotBlank()) {
                                add(
                                    ColumnComponent(
                                        children = listOf(
                                            ButtonComponent(
                                                text = item.buttonText,
                                                width = SizeDefaults.wrapContent,
                                                actions = setOf(ClickAction(DeepLinkClick(item))),
                                            )
                                        ),
                                        padding = Padding(top = 8),
                                    )
                                )
                            }
                        }
                        // Each card gets 4 units between children, 16 units of padding on every
                        // side and 16-unit rounded corners on a surface background.
                        add(
                            LazyListItem(
                                ColumnComponent(
                                    children = cardContent,
                                    arrangement = VerticalSpacing(4),
                                    background = BackgroundStyle(
                                        color = Palette.surface,
                                        corners = CornerRadii(16, 16, 16, 16),
                                    ),
                                    padding = Padding(16, 16, 16, 16),
                                )
                            )
                        )
                    }
                }
            }
        }

        // Unread notifications are reported once when they are shown, not on every recomposition.
        val unreadIds = listItems.filterIsInstance<NotificationItem>()
            .filter { !it.notification.isRead }
            .map { it.notification.id }
        // The effect is keyed by the id list, so it restarts whenever the list's contents change
        // and then passes every id in the new list to onNotificationClick. For example, unread ids
        // [a, b] give two calls.
        LaunchedEffect(unreadIds) {
            unreadIds.forEach { onNotificationClick(it) }
        }

        // Items are spaced 8 apart with 16 units of horizontal padding, inside the caller's
        // paddingValues. The handler ignores any action other than DeepLinkClick.
        LazyColumnComponent(
            items = components,
            spacing = 8.0f,
            padding = Padding(horizontal = 16),
        ).Content(
            Modifier.padding(paddingValues),
            DefaultComponentScope,
        ) { action, _ ->
            if (action is DeepLinkClick) {
                onDeepLink(action)
            }
        }
    } ?: NotificationsPlaceholder()
}

@Composable
fun ButtonRow(
    backgroundColor: Color, buttons: ItemList<Pair<ButtonUiConfig, () -> Unit>>
) {
    // Only the two bottom corners are rounded, both with the large radius; the top corners stay
    // square.
    val radius = AppTheme.dimens.radius.large
    Column(
        modifier = Modifier
            .background(
                backgroundColor,
                RoundedCornerShape(bottomEnd = AppTheme.dimens.radius.large, bottomStart = radius)
            )
            .padding(horizontal = AppTheme.dimens.spacing.large)
            .padding(bottom = AppTheme.dimens.spacing.large),
    ) {
        // A medium-height spacer comes before the first button, and each button adds its own small
        // top padding, so the first button sits medium plus small below the top edge.
        Spacer(modifier = Modifier.fillMaxWidth().height(AppTheme.dimens.spacing.medium))
        // Each pair is split into its config and click handler, and the buttons appear in list
        // order.
        buttons.forEach { (config, onClick) ->
            ActionButton(
                config = config,
                modifier = Modifier.padding(top = AppTheme.dimens.spacing.small),
                textStyle = LocalAppTypography.current.button,
                onClick = { onClick() },
            )
        }
    }
}

@Composable
fun Toolbar(
    onAction: (InvokeAction) -> Unit
) {
    // remember keeps one mapper across recompositions. Events the mapper turns into null are
    // dropped, and all others go to onAction.
    val uiEventMapper = remember { UiEventMapper() }
    val onUiEvent: (Any, Any?) -> Unit = { event, payload ->
        uiEventMapper.map(event, payload)?.let(onAction)
    }
    val resources = LocalContext.current.resources

    val config = TopAppBarConfig(TopAppBarNavigation.Default)

    TopAppBarComponent(
        config = config,
        backgroundColor = Palette.background,
    ) {
        ToolbarActions(onUiEvent, resources)
    }
}


@Composable
fun DismissibleDialog(
    dialogState: DialogState,
    viewModel: SelviRexViewModel = viewModel(),
    onDismiss: () -> Unit
) {
    // This runs every time DismissibleDialog composes, before the dialog content is set up.
    viewModel.state.reset(RetryAction)
    a_2.g(viewModel.titleViewModel, null) {
        DismissibleDialogContent(dialogState, onDismiss)
    }
}

/**
 * The four floats are passed in RoundRect's left, top, right and bottom positions, so they set the
 * rectangle's bounds, and all four corners get the same radius. For example, (0, 0, 100, 50,
 * CornerRadius(8, 8)) gives a 100 by 50 rectangle with 8 by 8 corners.
 */
fun toCornerRadii(
    topStart: Float,
    topEnd: Float,
    bottomEnd: Float,
    bottomStart: Float,
    value: CornerRadius
) : RoundRect {

    val radius = CornerRadius(value.x, value.y)
    return RoundRect(topStart, topEnd, bottomEnd, bottomStart, radius, radius, radius, radius)
}

/**
 * Joins the method name, the descriptors of its parameter types inside parentheses with no
 * separator, and the return type's descriptor. For example, foo(int, String) returning void gives
 * "foo(ILjava/lang/String;)V".
 */
internal fun Method.getMethodSignature(): String {
    val parameters = parameterTypes.joinToString(separator = "", prefix = "(", postfix = ")") { clazz ->
        clazz.desc
    }
    val returnType = returnType.desc
    return "$name$parameters$returnType"
}

/**
 * Wraps an OkHttp response as a Coil NetworkResponse, carrying over the status code, send and
 * receive times, headers, body and the response itself.
 */
internal fun buildHeaders(info: Response): NetworkResponse {
    val code = info.code
    val headers = LinkedHashMap<String, MutableList<String>>()
    for ((name, value) in info.headers) {
        // Names are lowercased with Locale.ROOT so that matching does not depend on case or the
        // device locale. Repeated headers collect under one key in order, so "Set-Cookie: a" and
        // "set-cookie: b" become "set-cookie" mapped to [a, b].
        headers.getOrPut(name.lowercase(Locale.ROOT)) { ArrayList() }.add(value)
    }
    val networkHeaders = NetworkHeaders(headers.toMap())
    // The body stays a stream and is not read here; a response without a body gives a null body.
    val body = info.body?.source()?.let { NetworkResponseBody(it) }
    return NetworkResponse(
        code,
        info.sentRequestAtMillis,
        info.receivedResponseAtMillis,
        networkHeaders,
        body,
        info
    )
}

/**
 * This is suspend because the request body is read fully into memory as a ByteString before the
 * OkHttp request is built.
 */
internal suspend fun buildHttpRequest(request: NetworkRequest): Request {
    val requestBuilder = Request.Builder()
    requestBuilder.url(request.url)

    // OkHttp's method() throws when a body is given for GET or HEAD, or is missing for a method
    // that needs one, so the caller's method and body must agree.
    requestBuilder.method(request.method, request.body?.readByteString()?.toRequestBody())

    val headers = Headers.Builder()
    // Each value of a key is added as a separate header line. Headers.Builder.add throws
    // IllegalArgumentException on names or values with invalid characters.
    request.headers.asMap().forEach { (key, values) ->
        values.forEach { value ->
            headers.add(key, value)
        }
    }

    requestBuilder.headers(headers.build())

    return requestBuilder.build()
}

/**
 * A content type without a charset gets "; charset=utf-8" appended, so "text/plain" becomes
 * "text/plain; charset=utf-8". If that extended type fails to parse, the body has no content type
 * but is still encoded as UTF-8. A declared charset such as ISO-8859-1 is used for encoding
 * instead.
 */
public fun String.toRequestBody(contentType: MediaType? = null): RequestBody {
    var charset: Charset = Charsets.UTF_8
    var finalContentType: MediaType? = contentType
    if (contentType != null) {
        val resolvedCharset = contentType.charset()
        if (resolvedCharset == null) {
            finalContentType = try {
                "$contentType; charset=utf-8".toMediaType()
            } catch (e: IllegalArgumentException) {
                null
            }
        } else {
            charset = resolvedCharset
        }
    }
    val bytes = this.toByteArray(charset)
    // The body length is the encoded byte count, not the string length; "é" is two bytes in UTF-8.
    return bytes.toRequestBody(finalContentType, 0, bytes.size)
}

@Composable
fun ClickableCard(
    modifier: Modifier,
    elevation: Float,
    index: Int,
    onClick: () -> Unit
) {
    // The outer Box is clickable with no indication, and the inner surface calls the same onClick.
    // A tap anywhere in the box, including the padding around the surface, fires onClick.
    Box(
        modifier = modifier
            .composed {
                // Inside composed, remember gives each element that uses this modifier its own
                // interaction source.
                clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onClick,
                )
            },
        contentAlignment = Alignment.Center,
    ) {
        ClickableSurface(
            onClick = onClick,
            modifier = Modifier
                .padding(Dimens.cardPadding)
                .size(Dimens.cardSize),
            shape = RoundedCornerShape(Dimens.cardCornerRadius),
            color = Color(0xFFEAEAEA),
            contentColor = Color.Transparent,
            style = SurfaceStyle(0),
        ) {
            ProgressIndicatorContent(
                titleRes = index,
                padding = elevation
            )
        }
    }
}

@Composable
fun ShimmerPlaceholder(
    modifier: Modifier = Modifier
) {
    // The outer box always fills the width and centers the bar; the caller's modifier applies only
    // to the inner Spacer.
    Box(modifier = Modifier.fillMaxWidth()) {
        Spacer(
            modifier = modifier
                .height(Dimens.shimmerHeight)
                .width(Dimens.shimmerWidth)
                .clip(RoundedCornerShape(Dimens.shimmerCornerRadius))
                .align(Alignment.Center)
                .shimmerEffect()
        )
    }
}

public fun Bitmap.Config.isHardware(): Boolean {
    // Bitmap.Config.HARDWARE exists only from API 26, and the SDK check short-circuits before the
    // constant is read on older devices.
    return Build.VERSION.SDK_INT >= 26 && this == Bitmap.Config.HARDWARE
}

public val RoundRect.isUniform: Boolean
    get() {
        val tl = this.topLeftCornerRadius
        val tr = this.topRightCornerRadius
        val br = this.bottomRightCornerRadius
        val bl = this.bottomLeftCornerRadius
        // True only when the top-left corner is circular (x and y have identical bits) and all
        // four corners equal it. All corners (8, 8) gives true, all corners (8, 4) gives false,
        // and a (0, 0) bottom-right corner gives false.
        return tl.x.toRawBits() == tl.y.toRawBits() && tl == tr && tl == br && tl == bl
    }
fun OfflineState.withOptions(operation: OfflineErrorData): OfflineState {
    // Every field except isLoading and error keeps its value in the copy.
    return copy(isLoading = false, error = operation)
}
internal fun requiresBody(method: String): Boolean {
    // The comparison is case-sensitive, so only exactly "GET" and "HEAD" return false; "get"
    // returns true.
    return method != "GET" && method != "HEAD"
}
