/*
 * Gathers unrelated top-level helpers: Room database access, screen blocks built from Resources,
 * payment state updates, Int pairs packed into a Long, array slice helpers, a byte copy loop
 * between channels, a Sentry start-up check and JSON parsing. Some helpers depend on each other.
 * runOnDatabase picks its coroutine context through getTransactionContext, coerceIn repacks
 * through packRange, and copyBytesFrom falls back to copyBytesLoop. createRangeHint builds every
 * piece with createSingleRangeItem, and the public parseJsonElement wraps the private reader
 * overload. None of them share mutable state, though applyFontVariations reuses one cached Paint
 * across calls.
 */
package app.util

import actions.BlockAction
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.database.Cursor
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Build
import android.view.View
import android.view.Window
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontVariation
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.sp
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.room.RoomDatabase
import androidx.room.TransactionElement
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.db.SupportSQLiteQuery
import androidx.sqlite.execSQL
import blocks.ColumnArrangement
import blocks.ContainerAlignment
import blocks.ContainerBlock
import blocks.RowArrangement
import bodies.ScreenBody
import callbacks.EventCallback
import cards.CardEntity
import catalog.Partner
import com.google.crypto.tink.shaded.protobuf.t0_2
import com.google.gson.JsonElement
import com.google.gson.JsonIOException
import com.google.gson.JsonNull
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.google.gson.internal.Streams
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.MalformedJsonException
import com.valvotra.bnpl.cards.api.domain.models.CardInfo
import com.valvotra.bnpl.data.local.entity.partnersdirectory.PartnerUrl
import com.valvotra.bnpl.faq.presentation.mvi.FaqAction
import com.valvotra.bnpl.screenconfig.api.domain.model.TextConfig
import configmodel.ConfigContainer
import app.compose.state.ConfigKey
import controls.ScreenCallbacks
import controls.ScreenController
import coroutinex.launchCatching
import dbwork.CompatModeBlock
import dbwork.ContextBlock
import decoration.Decoration
import app.seller.LocalViewModelFactory
import errors.FaqErrorBody
import events.EventSource
import events.ObserverAdapter
import app.faq.FaqError
import faq.FaqLoaded
import faq.FaqLoading
import faq.FaqState
import faqscreen.FaqBackCallback
import faqscreen.FaqEventHandler
import faq.FaqViewModel
import fonts.VariationFormatter
import hashing.HashCodes
import images.ImageBlock
import io.ktor.util.decodeBase64Bytes
import io.ktor.utils.io.ByteBufferChannel
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.ByteWriteChannel
import io.sentry.ManifestVersionDetector
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import io.sentry.NoopVersionDetector
import java.io.IOException
import java.io.StringReader
import java.lang.reflect.Field
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import labels.TextAlignment
import labels.TextBlock
import listing.FaqArticleList
import loaders.LoaderStyle
import loading.FullScreenLoader
import mappers.StateMapper
import modifiers.BlockModifier
import modifiers.FixedSize
import modifiers.SizeModifier
import orders.Order
import orders.OrderDetails
import palette.surfaceBackground
import partners.PartnerCards
import partners.PartnerItem
import partners.PartnerLogo
import payment.PaymentState
import prefs.StringPreference
import registration.LinkedText
import remoteconfig.ScreenConfigRepository
import rows.PairRowFactory
import scaffold.AppScaffold
import schedule.PaymentSchedule
import schedule.ScheduleHeader
import screens.ScreenState
import app.model.shape.CornerRadii
import spacing.Insets
import storage.PreferenceProperty
import styles.bodyAppearance
import styles.titleAppearance
import texts.AppText
import theme.AppTheme
import theme.LocalColors
import theme.LocalTypography
import toolbar.TopBar
import toolbar.TopBarIcon
import toolbar.TopBarTitle
import triggers.ActionTrigger
import typography.TextAppearance
import ui.CollectEvents
import ui.drawableImage
import androidx.compose.ui.unit.em
import androidx.compose.foundation.layout.wrapContentHeight

const val DEFAULT_MASK = 0

const val DEFAULT_FLAGS = 0

const val DEFAULT_LIMIT = 0

/**
 * Runs block in one of two ways. One is directly on a connection through useConnection; the other
 * is inside withContext on a context chosen by getTransactionContext.
 */
suspend fun runOnDatabase(
    db: RoomDatabase,
    block: (Any?) -> Any?,
    isReadOnly: Boolean,
    inTransaction: Boolean
): Any? {
    // Only when the database is in compatibility mode, is open and already has a transaction does
    // the block skip the context switch. It is wrapped in CompatModeBlock and handed straight to
    // useConnection.
    if (db.inCompatibilityMode() && db.isOpenInternal() && db.inTransaction()) {
        return db.useConnection(isReadOnly, CompatModeBlock(db, null, block, inTransaction, isReadOnly))
    }
    val context = getTransactionContext(db, inTransaction)
    // ContextBlock takes the two flags as isReadOnly then inTransaction, while CompatModeBlock
    // above takes them in the opposite order, so keep the order when editing either call.
    return withContext(context, ContextBlock(db, null, block, isReadOnly, inTransaction))
}

// A zero-length animator that spans the longest child keeps the set running for its full length
fun playWithPlaceholder(animatorSet: AnimatorSet, animators: ArrayList<Animator>) {
    // maxTime ends as the latest end point among the children. For example, children with delay
    // 100 plus duration 300 and delay 0 plus duration 250 give 400.
    var maxTime = 0L
    for (animator in animators) {
        maxTime = maxOf(maxTime, animator.startDelay + animator.duration)
    }
    // ofInt(0, 0) produces no changing value, so the placeholder only contributes its duration to
    // the set.
    val placeholderAnimator = ValueAnimator.ofInt(0, 0)
    placeholderAnimator.duration = maxTime
    // The placeholder is inserted at index 0 of the caller's own list, so that list gains one
    // element after this call.
    animators.add(0, placeholderAnimator)
    animatorSet.playTogether(animators)
}

/**
 * Asserts that it is off the main thread and not inside a suspending transaction, then queries the
 * open helper's writable database. The returned Cursor is not closed here.
 */
fun queryDatabase(db: RoomDatabase, query: SupportSQLiteQuery): Cursor =
    with(db) { assertNotMainThread(); assertNotSuspendingTransaction(); openHelper.writableDatabase.query(query) }

fun Resources.buildDefaultSection(vc: Insets): TextBlock {
    // Only start and end are taken from vc; the other two inset values are fixed at 24 and 16. The
    // text style is 16sp, medium weight, with a 20sp line height centred and untrimmed.
    val text = getString(2132018132)
    val appearance = TextAppearance(
        TextStyle(
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            letterSpacing = 0.01.em,
            lineHeight = 20.sp,
            lineHeightStyle = androidx.compose.ui.text.style.LineHeightStyle(androidx.compose.ui.text.style.LineHeightStyle.Alignment.Center, androidx.compose.ui.text.style.LineHeightStyle.Trim.None)
        )
    )
    return TextBlock(
        text = text,
        style = appearance,
        maxLines = Int.MAX_VALUE,
        padding = Insets(vc.start, 24, vc.end, 16),
        decoration = Decoration(surfaceBackground())
    )
}

/**
 * Fills [this] between [fromIndex] (inclusive) and [toIndex] (exclusive) with `null`.
 */
internal fun Array<Any?>.nullOutRange(fromIndex: Int, toIndex: Int) {
    // An empty range, where fromIndex is at least toIndex, changes nothing. A toIndex past the
    // array size fails on the array's own bounds check after the earlier slots are already
    // cleared.
    for (index in fromIndex until toIndex) {
        this[index] = null
    }
}

internal fun Typeface?.applyFontVariations(settings: FontVariation.Settings, context: Context): Typeface? {
    // Below API 26 the receiver is returned unchanged, so font variations are simply not applied
    // there.
    if (Build.VERSION.SDK_INT >= 26) {
        if (this == null) {
            return null
        }
        val variations = settings.a
        // An empty variation list returns the same Typeface instead of going through the Paint.
        if (variations.isEmpty()) {
            return this
        }
        // One Paint is created lazily on first use and stored back in the holder, so later calls
        // reuse it instead of allocating.
        val paints = androidx.compose.ui.text.font.TypefaceCompatApi26.a
        var paint = paints.get() as Paint?
        if (paint == null) {
            paint = Paint()
            paints.set(paint)
        }
        Yq.M_2.n(paint)
        paint.typeface = this
        // The variations are handed to the Paint along with a VariationFormatter built on the
        // context's Density. The Paint's typeface afterwards is returned, and it may be a
        // different object from the receiver.
        val density = Density(context)
        Yq.M_2.o(paint, q2.a_2.b(variations, null, VariationFormatter(density, 9), 31))
        return paint.typeface
    }
    return this
}

fun shouldInitializeSentry(
    previousOptions: SentryOptions?,
    options: SentryOptions,
    checkPriority: Boolean
): Boolean {
    val isAndroid = io.sentry.util.Platform.isAndroid()
    // Off Android, a no-op version detector is replaced by a ManifestVersionDetector, so the
    // mixed-version check below has something real to inspect.
    if (!isAndroid && options.versionDetector is NoopVersionDetector) {
        options.versionDetector = ManifestVersionDetector(options)
    }
    // Mixed SDK versions are logged as an error and then raised as IllegalStateException, so the
    // caller gets an exception here rather than a false result.
    if (options.versionDetector.checkForMixedVersions()) {
        options.logger.log(SentryLevel.ERROR, "Not initializing Sentry because mixed SDK versions have been detected.")
        val url = if (isAndroid) {
            "https://docs.sentry.io/platforms/android/troubleshooting/mixed-versions"
        } else {
            "https://docs.sentry.io/platforms/java/troubleshooting/mixed-versions"
        }
        throw IllegalStateException("Sentry SDK has detected a mix of versions. This is not supported and likely leads to crashes. Please always use the same version of all SDK modules (dependencies). See $url for more details.")
    }
    // Returns true when priority is not checked, when there are no previous options, or when
    // force-init is set. Otherwise the new priority must be at least the old one: a previous
    // ordinal 2 against a new ordinal 1 gives false, and equal ordinals give true.
    return !checkPriority || previousOptions == null || options.isForceInit ||
        previousOptions.initPriority.ordinal <= options.initPriority.ordinal
}

fun jvmMemberSignature(classDescriptor: kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor, jvmDescriptor: String): String {
    // The descriptor's fully qualified name is looked up in JavaToKotlinClassMap. When an id comes
    // back, pm.c_2.e turns it into the name used; otherwise InternalNames builds it from the
    // descriptor.
    val classId = kotlin.reflect.jvm.internal.impl.builtins.jvm.JavaToKotlinClassMap.f(kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils.g(classDescriptor).a)
    val internalName = if (classId != null) {
        pm.c_2.e(classId)
    } else {
        InternalNames.internalNameOf(classDescriptor, am.g_2.d)
    }
    // The result joins the internal name and the JVM descriptor with a dot.
    return "$internalName.$jvmDescriptor"
}

fun createRangeHint(
    minimumInit: Int?,
    maximumInit: Int?,
    exclusiveIndex: Int?,
    setter: gn.a_2,
    name: String,
    exclusiveMinimum: Boolean,
): gn.o_2 {
    // When exclusiveMinimum is set, both bounds grow by 1 to make room for the "-" piece that
    // createSingleRangeItem adds, and that function subtracts the 1 back. A missing minimum counts
    // as 1, and a missing maximum is unbounded.
    val minimum = (minimumInit ?: 1) + if (exclusiveMinimum) 1 else 0
    val maximum = if (maximumInit != null) {
        if (exclusiveMinimum) maximumInit + 1 else maximumInit
    } else {
        Int.MAX_VALUE
    }
    // A null exclusiveIndex becomes 0, which makes checkUntil at most 0, below every minimum, so
    // the single-item path is taken.
    val exclusiveLimitIndex = exclusiveIndex ?: 0
    val checkUntil = minOf(maximum, exclusiveLimitIndex)
    // If there is nothing to step through, one item covering minimum to maximum is returned. For
    // example, minimum 3 with a limit of 2 yields a single item spanning 3 to the maximum.
    if (minimum >= checkUntil)
        return createSingleRangeItem(exclusiveMinimum, setter, name, minimum, maximum)
    var hintString = createSingleRangeItem(exclusiveMinimum, setter, name, minimum, minimum)
    // Each step pairs an exact-width item for i + 1 with the previous hint prefixed by one " "
    // piece. Take minimum 2 and checkUntil 4: the hint starts as item(2,2), then gains item(3,3)
    // and finally item(4,4), each time nesting the earlier hint one space further in.
    for (i in minimum until checkUntil) {
        hintString = gn.o_2(
            emptyList(),
            listOf(
                createSingleRangeItem(exclusiveMinimum, setter, name, i + 1, i + 1),
                t0_2.s(listOf(gn.o_2(listOf(gn.q(" ")), emptyList()), hintString))
            )
        )
    }
    // A limit above maximum prefixes the hint with (limit - maximum) spaces, and a limit equal to
    // maximum returns it unchanged. A smaller limit adds an item from limit + 1 to maximum: with
    // limit 4 and maximum 5, item(5,5) sits next to the built hint.
    return when {
        exclusiveLimitIndex > maximum -> {
            val indent = gn.q(" ".repeat(exclusiveLimitIndex - maximum))
            t0_2.s(listOf(gn.o_2(listOf(indent), emptyList()), hintString))
        }

        exclusiveLimitIndex == maximum -> hintString
        else -> gn.o_2(
            emptyList(),
            listOf(
                createSingleRangeItem(exclusiveMinimum, setter, name, exclusiveLimitIndex + 1, maximum),
                hintString
            )
        )
    }
}

fun createSingleRangeItem(
    exclusiveMinimum: Boolean,
    putChar: gn.a_2,
    s: String,
    i: Int,
    j: Int,
): gn.o_2 {
    // The upper bound must be at least 1, or 2 when exclusiveMinimum is set; otherwise check
    // throws IllegalStateException.
    check(j >= 1 + if (exclusiveMinimum) 1 else 0)
    return gn.o_2(buildList {
        // With exclusiveMinimum, a "-" piece comes first and both bounds drop by 1. item(3,3)
        // therefore becomes "-" followed by a w_2 over 2 to 2.
        if (exclusiveMinimum) {
            add(gn.q("-"))
        }
        add(gn.g_2(listOf(gn.w_2(
            i - if (exclusiveMinimum) 1 else 0,
            j - if (exclusiveMinimum) 1 else 0,
            putChar,
            s,
            exclusiveMinimum
        ))))
    }, emptyList())
}

fun SharedPreferences.preferences(keyPrefix: String): StringPreference =
    StringPreference(this, keyPrefix)

@Composable
fun getString(id: Int): String = t0_2.T().getString(id)

fun Partner.createPaymentOption(
    modifier: BlockModifier,
    resources: Resources,
    primaryAction: (PartnerItem) -> BlockAction,
    secondaryAction: (PartnerItem) -> BlockAction,
): ContainerBlock {
    // isFavorite() is passed in two argument positions, with a string resource between them.
    val item = PartnerItem(
        id,
        PartnerLogo(logo().url),
        name,
        subtitle(),
        discount(),
        imageUrl(),
        isAvailable(),
        isFavorite(),
        resources.getString(2132018131),
        isFavorite()
    )
    // Both action factories are called here, once each and before create, with the same
    // PartnerItem instance.
    return PartnerCards.create(item, modifier, primaryAction(item), secondaryAction(item))
}

/**
 * Each of the three nullable sections is rebuilt only when present, and a null section stays null.
 * Fields that are not touched come from provider through copy.
 */
fun applyPaymentUpdate(provider: PaymentState, eventBus: String, owner: Order, update: PaymentSchedule): PaymentState {
    val details = provider.details?.let { OrderDetails.withOrder(it, owner) }
    val items = update.items
    // The rebuilt header keeps id, icon and tags from the current schedule and takes title,
    // subtitle and amount from the update. Items and payments are replaced wholesale.
    val schedule = provider.schedule?.let { current ->
        val header = current.header
        val newHeader = update.header
        current.copy(
            header = ScheduleHeader(header.id, newHeader.title, newHeader.subtitle, newHeader.amount, header.icon, header.tags),
            items = items,
            payments = update.payments
        )
    }
    val selection = provider.selection?.let { current ->
        val selected = items.firstOrNull { item ->
            val selectedItem = current.selectedItem
            selectedItem != null && item.id == selectedItem.id
        }
        // The note is overwritten with the eventBus string on every update that has a selection.
        current.copy(selectedItem = selected, note = eventBus)
    }
    return provider.copy(details = details, schedule = schedule, selection = selection)
}

/**
 * Turns only isActive off and keeps the selected item; a null selection stays null.
 */
fun PaymentState.clearSelection(): PaymentState =
    copy(selection = selection?.copy(isActive = false))

fun Resources.createDefaultPanel(vc: Insets): ContainerBlock {
    // The panel holds one text block in the same 16sp medium style as buildDefaultSection.
    val children = buildList {
        val text = getString(2132018130)
        val appearance = TextAppearance(
            TextStyle(
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                letterSpacing = 0.01.em,
                lineHeight = 20.sp,
                lineHeightStyle = androidx.compose.ui.text.style.LineHeightStyle(androidx.compose.ui.text.style.LineHeightStyle.Alignment.Center, androidx.compose.ui.text.style.LineHeightStyle.Trim.None)
            )
        )
        add(TextBlock(text = text, style = appearance, maxLines = Int.MAX_VALUE))
    }
    // The first two corner radii are 16 and the last two are 0. The insets take start and end from
    // vc with fixed values 24 and 8.
    return ContainerBlock(
        children = children,
        decoration = Decoration(background = surfaceBackground(), corners = CornerRadii(16, 16, 0, 0)),
        padding = Insets(vc.start, 24, vc.end, 8)
    )
}

fun createRenderer(changeOptions: (jm.n) -> Unit): jm.j_2 {
    // The caller's lambda runs first, and options.a is forced to true afterwards, so the lambda
    // cannot leave it false.
    val options = jm.n()
    changeOptions(options)
    options.a = true
    return jm.j_2(options)
}

@Composable
fun ContentScreen(state: ScreenState, mapper: StateMapper, onAction: (Any) -> Unit) {
    // The controller and callbacks are remembered once per composition. onEvent is rebuilt only
    // when a different onAction is passed.
    val controller = remember { ScreenController() }
    val onEvent = remember(onAction) { EventCallback(26, controller, onAction) }
    val callbacks = remember { ScreenCallbacks() }
    AppScaffold(
        topBar = TopBar(title = TopBarTitle(getString(2132018089))),
        onEvent = onEvent,
        content = { ScreenBody(state, onEvent, mapper, callbacks, onAction) }
    )
}

@Composable
fun FaqContent(state: FaqState, onAction: (FaqAction) -> Unit) {
    // Only these three states draw anything. A loaded list and an error screen each get their own
    // remembered trigger, rebuilt when onAction changes.
    when (state) {
        is FaqLoading -> FullScreenLoader(LoaderStyle())
        is FaqLoaded -> {
            val onClick = remember(onAction) { ActionTrigger(16, onAction) }
            FaqArticleList(state.content, onClick = onClick)
        }
        is FaqError -> {
            val onBack = remember(onAction) { ActionTrigger(17, onAction) }
            // The error screen has a back icon and a resource title, and it sends its back press
            // through the remembered trigger.
            AppScaffold(
                topBar = TopBar(navigationIcon = TopBarIcon(2131231337), title = TopBarTitle(getString(2132017443))),
                onBack = onBack,
                content = { FaqErrorBody(state, onAction) }
            )
        }
    }
}

@Composable
fun FaqRoute(
    viewModel: FaqViewModel = viewModel(factory = LocalViewModelFactory.current)
) {
    // The event collector and back handler are remembered per viewModel instance, so recomposition
    // does not create new ones.
    CollectEvents(remember(viewModel) { FaqEventHandler(viewModel, 1) })
    BackHandler(onBack = remember(viewModel) { FaqBackCallback(viewModel, 21) })
    // Each new state emission recomposes FaqContent, and the bound onAction reference sends user
    // actions back to the same viewModel.
    val state by viewModel.state.collectAsState()
    FaqContent(state, viewModel::onAction)
}

@Composable
fun PartnerUrlItem(modifier: Modifier, url: PartnerUrl) {
    val badge = url.badge
    // Nothing is drawn when the url has no badge.
    if (badge != null) {
        Column(
            modifier = modifier.fillMaxWidth().wrapContentHeight().padding(
                start = AppTheme.current().spacing().large,
                end = AppTheme.current().spacing().large,
                bottom = AppTheme.current().spacing().medium
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The title is limited to one line and the description to four. Both are centred,
            // ellipsized and use the theme's secondary text colour.
            AppText(
                modifier = Modifier.fillMaxWidth().padding(vertical = AppTheme.current().spacing().small),
                text = badge.title,
                color = LocalColors.current.textSecondary,
                style = LocalTypography.current.captionMedium,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            AppText(
                modifier = Modifier.fillMaxWidth(),
                text = badge.description,
                color = LocalColors.current.textSecondary,
                style = LocalTypography.current.caption,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 4
            )
        }
    }
}

// Start goes into the high 32 bits, end into the low 32 bits
fun packRange(start: Int, end: Int): Long {
    // Negative inputs are reported through i2.a_2.a with both values in the message.
    if (start < 0 || end < 0)
        i2.a_2.a("start and end cannot be negative. [start: $start, end: $end]")
    // Masking end to 32 bits stops its sign bits from overwriting start. For example, start 3 and
    // end 7 pack to 0x0000000300000007.
    return (end.toLong() and 0xffffffffL) or (start.toLong() shl 32)
}

/**
 * Returns whether this collection is equal to [other] collection, i.e. they
 * have the same size and the same elements at the same positions.
 */
internal fun Array<*>.rangeEquals(fromIndex: Int, toIndex: Int, other: List<*>): Boolean {
    // toIndex acts as the slice length here, not as an end index. With fromIndex 2 and toIndex 3,
    // elements 2, 3 and 4 are compared with other[0..2] using ==, so null elements compare without
    // error.
    if (toIndex != other.size) return false
    for (index in 0 until toIndex) {
        if (this[fromIndex + index] != other[index])
            return false
    }
    return true
}

// Renders the slice as "[a, b, ...]", writing "(this Collection)" where the slice holds [self]
internal fun Array<*>.collectionToString(fromIndex: Int, toIndex: Int, self: Collection<*>): String {
    // toIndex is again the element count, and the capacity is only a starting guess for the
    // builder.
    val buffer = StringBuilder(toIndex * 3 + 2)
    buffer.append('[')
    for (index in 0 until toIndex) {
        if (index > 0) buffer.append(", ")
        val e = this[fromIndex + index]
        // Checking identity against self stops a collection that contains itself from recursing
        // into its own toString.
        if (e === self) buffer.append("(this Collection)") else buffer.append(e)
    }
    buffer.append(']')
    return buffer.toString()
}

fun <T> EventSource<T>.observeWithLifecycle(
    lifecycleOwner: LifecycleOwner,
    collectAction: (T) -> Unit,
) {
    // The callback is wrapped in an ObserverAdapter and registered with the owner, so delivery
    // follows that owner as observe defines it.
    observe(lifecycleOwner, ObserverAdapter(collectAction, 3))
}

fun chunkedPairs(blocks: List<Any>, vc: Insets): List<ContainerBlock> {
    // Blocks are grouped two at a time, and each group becomes a row through PairRowFactory. With
    // an odd count the last row gets one block; padToEvenCount can fill it first.
    val rows = blocks.chunked(2, PairRowFactory(vc, 6))
    return rows.mapIndexed { index, row ->
        if (index == 0) {
            val padding = row.padding
            ContainerBlock(
                children = row.children,
                arrangement = RowArrangement(16),
                modifier = row.modifier,
                decoration = row.decoration,
                padding = Insets(padding.start, 0, padding.end)
            )
        } else {
            row
        }
    }
}

// Clamps both ends of a packed range into [0, length]
fun coerceIn(length: Int, range: Long): Long {
    // Start is read from the high half with an arithmetic shift, and end from the low 32 bits.
    val start = (range shr 32).toInt()
    var newStart = if (start < 0) 0 else start
    if (newStart > length) {
        newStart = length
    }
    val end = (range and 0xffffffffL).toInt()
    var newEnd = if (end < 0) 0 else end
    if (newEnd > length) {
        newEnd = length
    }
    // If nothing changed, the same Long is returned without repacking. With length 5, the range
    // (3, 9) becomes (3, 5), and (2, 4) comes back as is.
    if (newStart == start && newEnd == end) {
        return range
    }
    return packRange(newStart, newEnd)
}

fun checkToIndex(toIndex: Int, size: Int) {
    // toIndex equal to size is allowed, since it is an exclusive end.
    if (toIndex > size) {
        throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
    }
}

/**
 * Bytes flow from the receiver into the channel named from, and the result is the count copied.
 * The same channel on both sides raises IllegalArgumentException, and a limit of 0 returns 0
 * without touching either channel.
 */
suspend fun ByteReadChannel.copyBytesFrom(from: ByteWriteChannel, limit: Long): Long {
    require(this !== from) { "Failed requirement." }
    if (limit == 0L) return 0L

    // When both sides are ByteBufferChannel, the transfer is delegated to from.j instead of the
    // loop.
    if (this is ByteBufferChannel && from is ByteBufferChannel) {
        return from.j(this, limit)
    }

    return copyBytesLoop(from, limit)
}

private suspend fun ByteReadChannel.copyBytesLoop(from: ByteWriteChannel, limit: Long): Long {
    // The buffer comes from Wk.b_2.j and is handed back to it in finally, on success and on error
    // alike.
    val buffer = Wk.b_2.j.o() as Wk.b_2
    // Without auto-flush on the destination, flush whenever the source runs dry
    val flushWhenIdle = !(from as ByteBufferChannel).b_3
    var copied = 0L
    try {
        while (true) {
            // The loop stops when the limit is reached or when the source read returns -1.
            val remaining = limit - copied
            if (remaining == 0L) break
            // Each pass reads no more than the smaller of the buffer's f field and the bytes still
            // allowed, so the limit is never overshot.
            val size = minOf(buffer.f.toLong(), remaining).toInt()
            buffer.b_3 = buffer.d
            buffer.c = buffer.d
            buffer.e = size
            val read = (this as ByteBufferChannel).r(buffer)
            if (read == -1) break
            from.L(buffer)
            if (buffer.c > buffer.b_3) {
                from.N(buffer)
            }
            // copied counts the bytes read from the source on each pass.
            copied += read.toLong()
            if (flushWhenIdle && this.l() == 0) {
                from.k(1)
            }
        }
        return copied
    } catch (cause: Throwable) {
        // Any failure is passed to from.a with the cause and then rethrown, so the caller still
        // sees the original exception.
        from.a(cause)
        throw cause
    } finally {
        buffer.i(Wk.b_2.j)
    }
}

/**
 * An odd count gets one empty ContainerBlock with the given modifier, in a new list: three blocks
 * become four. An even count returns the same list instance.
 */
fun padToEvenCount(blocks: ArrayList<Any>, modifier: BlockModifier): List<Any> =
    if (blocks.size % 2 != 0) blocks + ContainerBlock(modifier = modifier) else blocks

fun combineHash(hash: Int, value: String): Int = HashCodes.mix(hash, 31, value)

// The input is Base64 text written out as hex pairs
fun parseBase64Hex(value: String): String {
    // Text of odd length cannot be split into hex pairs, so it is rejected with
    // IllegalStateException.
    if (value.length % 2 != 0) {
        throw IllegalStateException("Must have an even length")
    }
    // Each two-character chunk is parsed as a base-16 byte, so "4a" becomes 74. A non-hex pair
    // throws NumberFormatException.
    val bytes = value.chunked(2).map {
        it.toInt(16).toByte()
    }.toByteArray()
    // The bytes are read as UTF-8 text, Base64-decoded, and the decoded bytes are read as UTF-8
    // again.
    return String(String(bytes, Charsets.UTF_8).decodeBase64Bytes(), Charsets.UTF_8)
}

fun dropFtsSyncTriggers(connection: SQLiteConnection) {
    // Every trigger name is read, and the select statement is closed by use, before any DROP runs.
    val existingTriggers = buildList {
        connection.prepare("SELECT name FROM sqlite_master WHERE type = 'trigger'").use { statement ->
            while (statement.step()) {
                add(statement.getText(0))
            }
        }
    }

    // Drop all fts-content-sync triggers
    existingTriggers.forEach { triggerName ->
        if (triggerName.startsWith("room_fts_content_sync_")) {
            connection.execSQL("DROP TRIGGER IF EXISTS $triggerName")
        }
    }
}

fun Resources.buildWithOptions(vc: Insets, isAppropriateSetup: Boolean): ContainerBlock {
    val emptyBlock = ContainerBlock(children = emptyList())
    val sections = buildList {
        // The first section is the default panel only when isAppropriateSetup is false. Otherwise
        // an empty container takes its place, so the column always has two sections.
        add(if (!isAppropriateSetup) createDefaultPanel(vc) else emptyBlock)
        val items = buildList {
            // The centred card holds a 48-size image, a title with no line limit and a body capped
            // at three lines, with fixed insets 16 and 24.
            add(ImageBlock(image = drawableImage(2131231212), size = SizeModifier(FixedSize(48))))
            add(
                TextBlock(
                    text = getString(2132018124),
                    alignment = TextAlignment.CENTER,
                    style = titleAppearance(),
                    maxLines = Int.MAX_VALUE
                )
            )
            add(
                TextBlock(
                    text = getString(2132018123),
                    alignment = TextAlignment.CENTER,
                    style = bodyAppearance(),
                    maxLines = 3
                )
            )
        }
        add(
            ContainerBlock(
                children = items,
                alignment = ContainerAlignment.CENTER,
                decoration = Decoration(surfaceBackground()),
                padding = Insets(top = 16, bottom = 24)
            )
        )
    }
    // Sections are stacked in a column with 0 spacing between them.
    return ContainerBlock(children = sections, arrangement = ColumnArrangement(0))
}

suspend fun getTransactionContext(db: RoomDatabase, inTransaction: Boolean): CoroutineContext {
    // Outside compatibility mode, the database scope's context is returned whatever inTransaction
    // is.
    if (db.inCompatibilityMode()) {
        // In compatibility mode, a TransactionElement already on the calling coroutine wins: its
        // context is added to the scope's context. This holds even when inTransaction is false.
        val transactionContext = coroutineContext[TransactionElement]?.let { element ->
            db.coroutineScope.coroutineContext + element.a
        }
        if (transactionContext != null) {
            return transactionContext
        }
        // Without such an element, inTransaction selects the database's transaction context, and
        // otherwise the scope context is used.
        if (inTransaction) {
            return db.transactionContext
        }
        return db.coroutineScope.coroutineContext
    }
    return db.coroutineScope.coroutineContext
}

fun View.getWindowFromView(): Window? {
    val rootView = rootView
    // Both the decor view class and its window field are resolved lazily through reflection. The
    // result is null when the class is missing, when the root view is not of that class, or when
    // the field is missing.
    val decorViewClass = (io.sentry.android.replay.y_2.a as Lazy<*>).value as Class<*>?
    if (decorViewClass != null && decorViewClass.isInstance(rootView)) {
        val windowField = (io.sentry.android.replay.y_2.b as Lazy<*>).value as Field?
        if (windowField != null) {
            return windowField.get(rootView) as Window
        }
    }
    return null
}

fun ViewModel.removeTypeParameters(
    context: CoroutineContext = EmptyCoroutineContext,
    onError: (Throwable) -> Unit = {},
    onFinally: () -> Unit = {},
    block: suspend CoroutineScope.() -> Unit
): Job {
    // The job runs in viewModelScope through launchCatching, with onError and onFinally defaulting
    // to no-ops.
    return viewModelScope.launchCatching(context, onError, onFinally, block)
}

/**
 * Parses the specified JSON string into a parse tree
 */
fun parseJsonElement(json: String): JsonElement {
    val reader = StringReader(json)
    try {
        val jsonReader = JsonReader(reader)
        val parsed = parseJsonElement(jsonReader)
        // The reader is lenient, so it would accept several top-level values. Any token left after
        // the first value, as in "{} {}", fails with JsonSyntaxException; a JsonNull result skips
        // this check.
        if (parsed !is JsonNull && jsonReader.peek() != JsonToken.END_DOCUMENT) {
            throw JsonSyntaxException("Did not consume the entire document.")
        }
        return parsed
    } catch (e: MalformedJsonException) {
        throw JsonSyntaxException(e)
    } catch (e: IOException) {
        throw JsonIOException(e)
    } catch (e: NumberFormatException) {
        throw JsonSyntaxException(e)
    }
}

private fun parseJsonElement(json: JsonReader): JsonElement {
    val lenient = json.isLenient
    // Leniency is forced on for the parse and the reader's own setting is restored in finally, so
    // the caller's reader ends as it started.
    json.isLenient = true
    try {
        return Streams.parse(json)
    } catch (e: StackOverflowError) {
        throw JsonParseException("Failed parsing JSON source: $json to Json", e)
    } catch (e: OutOfMemoryError) {
        throw JsonParseException("Failed parsing JSON source: $json to Json", e)
    } finally {
        json.isLenient = lenient
    }
}
