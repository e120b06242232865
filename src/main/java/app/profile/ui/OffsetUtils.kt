/*
 * Collects unrelated helpers: Compose layout pieces, packing of two floats into one Long, checks
 * on OkHttp responses, day-based date walking, font weight adjustment and parsing of a textual
 * date into epoch milliseconds. The layout helpers build on each other: CenteredTitleBar feeds its
 * navigation icon and actions into FieldWithAdornments, which measures both sides and pads the
 * centered title. The date parser works on token boundaries found by dateCharacterOffset. The
 * float helpers share one layout: the first value sits in the high 32 bits and the second in the
 * low 32 bits.
 */
package app.profile.ui

import android.content.res.Configuration
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onPlaced
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.designsystem.LocalColors
import app.designsystem.LocalTypography
import app.designsystem.currentDimens
import app.designsystem.text.Text
import app.di.LocalViewModelFactory
import app.profile.editdata.ProfileEditDataViewModel
import com.valvotra.bnpl.profile.presentation.editdata.navigation.ProfileEditDataArgs
import app.ui.topbar.NavigationIcon
import app.web.webConfig
import com.caverock.androidsvg.SVG
import kotlin.reflect.jvm.internal.impl.resolve.scopes.ChainedMemberScope
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlinx.coroutines.flow.StateFlow
import okhttp3.Response
import okio.BufferedSource
import ru.mellelor.android.sdk.impl.H0_2
import java.time.Duration
import java.time.Period
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale

abstract class OffsetUtils {
    abstract fun describe(): String
}

/**
 * Zero is rejected as well as negative values.
 */
fun requirePositivePx(px: Int) {
    if (px <= 0) {
        throw IllegalArgumentException("px must be > 0.")
    }
}

@Composable
fun FieldWithAdornments(
    modifier: Modifier,
    text: String,
    leading: (@Composable () -> Unit)?,
    trailing: (@Composable () -> Unit)?
) {
    // These widths start at 0.dp and are filled in by onPlaced after the side slots are laid out.
    // The change then triggers recomposition, so on the first frame the text can span the full
    // width. For example, a 48dp leading slot and a 96dp trailing slot give 96dp of padding on
    // each side.
    var leadingWidth by remember { mutableStateOf(0.dp) }
    var trailingWidth by remember { mutableStateOf(0.dp) }
    val density = LocalDensity.current
    Box(modifier) {
        if (leading != null) {
            Box(
                Modifier
                    .align(Alignment.CenterStart)
                    .onPlaced { leadingWidth = with(density) { it.size.width.toDp() } }
            ) {
                leading()
            }
        }

        Box(Modifier.align(Alignment.CenterStart)) {
            // Symmetric padding keeps the text centered regardless of which side is wider.
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(PaddingValues(horizontal = maxOf(leadingWidth, trailingWidth))),
                text = text,
                color = LocalColors.current.textPrimary,
                style = LocalTypography.current.bodyRegular.copy(
                    platformStyle = PlatformTextStyle(includeFontPadding = false)
                ),
                textAlign = TextAlign.Center
            )
        }
        if (trailing != null) {
            Box(
                Modifier
                    .align(Alignment.CenterEnd)
                    .onPlaced { trailingWidth = with(density) { it.size.width.toDp() } }
            ) {
                trailing()
            }
        }
    }
}

@Composable
fun TintedIconButton(
    modifier: Modifier = Modifier,
    icon: Int?,
    tint: Color = Color.Unspecified,
    pressedTint: Color = tint,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    // The same interaction source goes to IconButton so that its press state can drive the icon
    // tint below.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    IconButton(
        onClick = { onClick() },
        modifier = modifier,
        enabled = enabled,
        interactionSource = interactionSource
    ) {
        // With a null icon, the button stays clickable but draws nothing.
        if (icon != null) {
            Icon(
                painter = painterResource(icon),
                contentDescription = null,
                tint = if (isPressed) pressedTint else tint
            )
        }
    }
}

@Composable
fun ToggleIcon(
    modifier: Modifier = Modifier,
    checked: Boolean?,
    onCheckedChange: (Boolean) -> Unit
) {
    // A null checked value counts as unchecked, so a click reports true.
    ResourceIcon(
        modifier.clickable { onCheckedChange(checked != true) },
        null,
        null,
        if (checked == true) 2131231085 else 2131231086
    )
}

@Composable
fun CenteredTitleBar(
    modifier: Modifier,
    navigationIcon: NavigationIcon? = null,
    horizontalPadding: Dp = currentDimens().spacing.horizontal,
    title: String = "",
    actions: (@Composable () -> Unit)?
) {
    // The navigation icon is wrapped in a composable lambda so it fits the leading slot; actions
    // go straight into the trailing slot.
    val leading: (@Composable () -> Unit)? =
        if (navigationIcon != null) {
            { navigationIcon.Content() }
        } else {
            null
        }
    FieldWithAdornments(
        modifier
            .height(currentDimens().size.fieldHeight)
            .padding(horizontal = horizontalPadding),
        title,
        leading,
        actions
    )
}

@Composable
fun ProfileEditDataScreen(
    args: ProfileEditDataArgs,
    viewModel: ProfileEditDataViewModel = viewModel(factory = LocalViewModelFactory.current)
) {
    // Keying on args makes init run again whenever the arguments change, not on every
    // recomposition.
    LaunchedEffect(args) { viewModel.init(args) }
    val state = viewModel.state.collectAsState()
    // A non-null screenError replaces the whole content with the error view.
    if (state.value.screenError == null) {
        ProfileEditDataContent(state.value, viewModel::onAction)
    } else {
        ProfileEditDataError(state.value.screenError, viewModel::onAction)
    }
}

fun packFloats(first: Float, second: Float): Long {
    val high = first.toRawBits().toLong()
    // The mask drops the sign extension of negative raw bits, which would otherwise overwrite the
    // high half holding first.
    return (second.toRawBits().toLong() and 0xffffffffL) or (high shl 32)
}

fun Modifier.fadeAlpha(alpha: Float): Modifier {
    // An alpha of exactly 1 returns the receiver unchanged, so no graphics layer is added.
    if (alpha == 1.0f) {
        return this
    }
    return graphicsLayer(alpha = alpha, clip = true)
}

fun requireNoNestedResponses(name: String, response: Response?) {
    // A null response passes. Otherwise, any non-null network, cache or prior response throws
    // IllegalArgumentException naming the field.
    if (response != null) {
        require(response.networkResponse == null) { "$name.networkResponse != null" }
        require(response.cacheResponse == null) { "$name.cacheResponse != null" }
        require(response.priorResponse == null) { "$name.priorResponse != null" }
    }
}

fun createChainedScope(debugName: String, scopes: Iterable<MemberScope>): MemberScope =
    ChainedMemberScope.create(debugName, scopes)

fun dateCharacterOffset(invert: Boolean, input: String, pos: Int, limit: Int): Int {
    // Returns the first index in [pos, limit) whose class matches the request: date characters
    // when invert is false, non-date characters when it is true. For "Wed, 01" from 0 with invert
    // false, the result is 0. With invert true starting at 1, the result is 3, the comma.
    for (i in pos until limit) {
        val c = input[i]
        val dateCharacter = (c < ' ' && c != '\t') || c >= '\u007f' ||
            c in '0'..'9' || c in 'a'..'z' || c in 'A'..'Z' || c == ':'
        if (dateCharacter == !invert) {
            return i
        }
    }
    // When no character matches, limit is returned, so callers can use the result as an end bound.
    return limit
}

@Composable
fun <T> StateFlow<T>.collectAsMutableState(): MutableState<T> {
    // The initial value is the flow's current value. Later emissions overwrite the state,
    // including any value written to it locally.
    val state = remember { mutableStateOf(value) }
    // Keyed on Unit, the collection runs for as long as this call stays in the composition.
    LaunchedEffect(Unit) { collect { state.value = it } }
    return state
}

fun invokeWithUpdater(content: ComposableLambda, updater: androidx.compose.runtime.SkippableUpdater, composer: Composer) {
    content.invoke(updater, composer, 0)
    // The replaceable group started here is still open when the function returns.
    composer.startReplaceableGroup(2058660585)
}

fun Uri.isAllowedHost(): Boolean {
    // A URI without a host is never allowed.
    val host = this.host ?: return false
    // Matching is exact apart from case, so a subdomain passes only if it is listed itself.
    return webConfig.value.settings.allowedHosts.any { host.equals(it, ignoreCase = true) }
}

fun packedEquals(first: Long, second: Long): Boolean = first == second

// Collects the days around the center (excluding the center day itself) that lie after today.
fun datesAround(centerDateTime: ZonedDateTime, days: Long): ArrayList<ZonedDateTime> {
    // For center day D with days = 2 and today before D-2, the result is D-2, D-1, D+1 and D+2:
    // four entries, with the center left out.
    var current = centerDateTime.minusDays(days)
    val end = centerDateTime.plusDays(days)
    val zone = centerDateTime.zone
    // now uses the system default zone but is compared as a calendar day in the center's zone.
    val now = ZonedDateTime.now()
    // A one-day Period advances the local calendar date. Across a daylight-saving change, the
    // local clock time of current stays the same, and the day comparisons work on calendar dates.
    val step = Period.ofDays(1)
    val result = ArrayList<ZonedDateTime>()
    while (true) {
        // The loop ends once current's calendar day is past end's day, so the end day itself is
        // still included.
        if (isAfterDay(current, end, zone)) {
            return result
        }
        if (isAfterDay(current, now, zone)) {
            val day = current.withZoneSameInstant(zone)
            val center = centerDateTime.withZoneSameInstant(zone)
            if (day.year != center.year || day.dayOfYear != center.dayOfYear) {
                result.add(current)
            }
        }
        current = current.plus(step)
    }
}

fun isAfterDay(time: ZonedDateTime, other: ZonedDateTime, zone: ZoneId): Boolean {
    val first = time.withZoneSameInstant(zone)
    val second = other.withZoneSameInstant(zone)
    // Compares calendar days in the given zone only, so two times on the same day give false.
    return first.year > second.year ||
        first.year == second.year && first.dayOfYear > second.dayOfYear
}

fun adjustFontWeight(configuration: Configuration, typeface: Typeface?): Typeface? {
    // Int.MAX_VALUE is the platform's undefined adjustment. Zero means no change, so both skip the
    // adjustment.
    if (Build.VERSION.SDK_INT >= 31 && configuration.fontWeightAdjustment != Int.MAX_VALUE &&
        configuration.fontWeightAdjustment != 0 && typeface != null
    ) {
        val weight = typeface.weight
        return Typeface.create(
            typeface,
            (configuration.fontWeightAdjustment + weight).coerceIn(1, 1000),
            typeface.isItalic
        )
    }
    // Null tells the caller that no adjusted typeface was made.
    return null
}

fun parseExpires(limit: Int, s: String): Long {
    // Each token runs from one date character up to the next non-date character. Every field takes
    // only the first token that matches its pattern.
    var pos = dateCharacterOffset(false, s, 0, limit)
    val matcher = nq.n.m.matcher(s)
    var year = -1
    var hour = -1
    var dayOfMonth = -1
    var month = -1
    var minute = -1
    var second = -1
    while (pos < limit) {
        // The search starts at pos + 1 because pos itself is already known to be a date character.
        val end = dateCharacterOffset(true, s, pos + 1, limit)
        matcher.region(pos, end)
        if (hour == -1 && matcher.usePattern(nq.n.m).matches()) {
            hour = matcher.group(1).toInt()
            minute = matcher.group(2).toInt()
            second = matcher.group(3).toInt()
        } else if (dayOfMonth == -1 && matcher.usePattern(nq.n.l).matches()) {
            dayOfMonth = matcher.group(1).toInt()
        } else if (month == -1 && matcher.usePattern(nq.n.k).matches()) {
            val monthString = matcher.group(1).lowercase(Locale.US)
            // The month comes from where the matched lowercase name sits in that pattern's own
            // text, divided by 4. It is passed to the calendar as month - 1.
            month = nq.n.k.pattern().indexOf(monthString) / 4
        } else if (year == -1 && matcher.usePattern(nq.n.j).matches()) {
            year = matcher.group(1).toInt()
        }
        // Skips the separator at end, then any following non-date characters, to reach the next
        // token.
        pos = dateCharacterOffset(false, s, end + 1, limit)
    }

    // Two-digit years: 70-99 belong to the 1900s, 0-69 to the 2000s.
    if (year in 70..99) {
        year += 1900
    }
    if (year in 0..69) {
        year += 2000
    }

    // Any field never found stays at -1 and fails these checks with IllegalArgumentException.
    require(year >= 1601)
    require(month != -1)
    require(dayOfMonth in 1..31)
    require(hour in 0..23)
    require(minute in 0..59)
    require(second in 0..59)

    val calendar = GregorianCalendar(oq.h_2.b)
    // With leniency off, an impossible date such as day 31 in a 30-day month makes timeInMillis
    // throw instead of rolling over.
    calendar.isLenient = false
    calendar.set(Calendar.YEAR, year)
    calendar.set(Calendar.MONTH, month - 1)
    calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
    calendar.set(Calendar.HOUR_OF_DAY, hour)
    calendar.set(Calendar.MINUTE, minute)
    calendar.set(Calendar.SECOND, second)
    calendar.set(Calendar.MILLISECOND, 0)
    return calendar.timeInMillis
}

/**
 * The source is read as an input stream, and the parsed SVG is wrapped in H0_2.
 */
fun decodeSvg(source: BufferedSource): H0_2 = H0_2(SVG.getFromInputStream(source.inputStream()))

fun Response.stripBody(): Response {
    // Only the body is replaced, by one made from the original body's content type and length;
    // every other field is copied by the builder.
    return newBuilder()
        .body(oq.a_2(body.contentType(), body.contentLength()))
        .build()
}

fun cornerRadiusToString(packed: Long): String {
    val x = Float.fromBits((packed shr 32).toInt())
    val y = Float.fromBits((packed and 0xffffffffL).toInt())
    // Equal halves print as a single circular radius. For example, packFloats(4f, 4f) gives
    // CornerRadius.circular with 4.
    if (x == y) {
        return "CornerRadius.circular(" + nq.r_2.A(x) + ")"
    }
    return "CornerRadius.elliptical(" + nq.r_2.A(x) + ", " + nq.r_2.A(y) + ")"
}
