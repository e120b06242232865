package X4

import addcard.AddCardConfirmationDialogBody
import dordaro.DordaRoDialogViewModel
import actions.ClickAction
import actions.ElementAction
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import android.graphics.drawable.VectorDrawable
import android.media.MediaDrm
import android.media.MediaMetadataRetriever
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.foundation.Indication
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.ripple
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.core.app.NotificationManagerCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import blocks.HeaderBlock
import blocks.ItemsBlock
import app.profile.remote.ClientInfoDtoResponse
import clientinfo.ClientInfo
import closing.Closeables
import collections.ImmutableKeySet
import colors.ColorToken
import database.DbConnection
import database.DbStatement
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptorImpl
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.StructureKind
import app.seller.FragmentComponentImpl
import app.seller.ViewModelComponentBuilderImpl
import io.sentry.SentryOptions
import io.sentry.android.replay.viewhierarchy.ViewHierarchyNode.GenericViewHierarchyNode
import io.sentry.android.replay.viewhierarchy.ViewHierarchyNode.ImageViewHierarchyNode
import io.sentry.android.replay.viewhierarchy.ViewHierarchyNode.TextViewHierarchyNode
import io.sentry.android.replay.viewhierarchy.ViewHierarchyNode
import io.sentry.vendor.gson.internal.bind.util.ISO8601Utils
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout
import mapping.UiMapper
import metadata.MetadataList
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.FqName
import primitives.BuiltinSerializers
import kotlinx.serialization.internal.PrimitiveSerialDescriptor
import profile.ClientProfile
import app.selvirex.SelviRexFragment
import app.chat2.RepositoryDelegate
import result.CloseResultTarget
import scaffold.ScreenScaffold
import schema.ForeignKeyRow
import schema.IndexInfo
import screenstate.ContentStatus
import screenstate.FailedStatus
import screenstate.LoadingStatus
import screenstate.ScreenState
import screenui.ContentController
import screenui.EventDispatcher
import screenui.ItemsClickEvent
import screenui.ScreenBody
import screenui.TitleClickEvent
import androidx.compose.foundation.text.selection.SelectableInfo
import androidx.compose.foundation.text.selection.Selection.AnchorInfo
import selection.BoundaryFunction
import androidx.compose.foundation.text.selection.CrossStatus
import androidx.compose.foundation.text.selection.Selection
import selectionlayout.SingleSelectionLayout
import sources.SourceDetails
import sources.SourceType
import textlayout.TextLayoutWrapper
import theme.resolveColor
import timber.log.Timber
import toolbar.ScreenConfig
import toolbar.ScreenHeader
import values.NumericValue
import viewmodelfactory.ViewModelFactory
import viewmodelfactory.ViewModelFactoryEntryPoint
import java.io.IOException
import java.math.BigDecimal
import java.math.RoundingMode
import java.nio.Buffer
import java.nio.ByteOrder
import java.nio.MappedByteBuffer
import java.text.ParseException
import java.text.ParsePosition
import java.util.Arrays
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.cancellation.CancellationException
import kotlin.time.Duration.Companion.seconds

abstract class CommonUtils() {

    @Throws(IOException::class)
    abstract fun write(bytes: ByteArray, offset: Int, length: Int)

    companion object {
        // NONE, DEFAULT_VALUE and INITIAL_VALUE are all 0, so a comparison against one of them
        // cannot tell it apart from the others.
        const val NONE = 0
        const val DEFAULT_VALUE = 0
        const val INITIAL_VALUE = 0

        // Runs fetch under a 60-second timeout and turns any failure into a logged null. A fetch
        // still running at 61 seconds ends in TimeoutCancellationException and yields null, while
        // cancellation of the caller's own coroutine is rethrown.
        @JvmStatic
        suspend fun loadClientInfo(repositoryDelegate: RepositoryDelegate): ClientInfo? {
            return runCatching {
                withTimeout(60.seconds) {
                    repositoryDelegate.fetch()
                }
            }
                .getOrElse {
                    // TimeoutCancellationException is a CancellationException too, so it is
                    // excluded by name; every other cancellation must propagate or structured
                    // cancellation of the caller would be swallowed.
                    if (it is CancellationException && it !is TimeoutCancellationException) throw it
                    Timber.e(it, "Cannot load client info")
                    null
                }
        }

        @JvmStatic
        fun currentTimestamp(): Date {
            // A Date is an instant, so the UTC calendar only fixes how fields would be read; the
            // returned value is the current time either way.
            return Calendar.getInstance(ISO8601Utils.TIMEZONE_UTC).time
        }

        @JvmStatic
        fun dateFromMillis(millis: Long): Date {
            // Round-trips through a UTC calendar; the result represents exactly the given epoch
            // milliseconds.
            val calendar = Calendar.getInstance(ISO8601Utils.TIMEZONE_UTC)
            calendar.timeInMillis = millis
            return calendar.time
        }

        @JvmStatic
        fun parseIsoTimestamp(timestamp: String): Date {
            return try {
                ISO8601Utils.parse(timestamp, ParsePosition(0))
            } catch (e: ParseException) {
                throw IllegalArgumentException("timestamp is not ISO format $timestamp")
            }
        }

        @JvmStatic
        fun parseMillisTimestamp(timestamp: String): Date {
            return try {
                val millis =
                    BigDecimal(timestamp)
                        .setScale(3, RoundingMode.DOWN)
                        .movePointRight(3)
                        .toLong()
                dateFromMillis(millis)
            } catch (e: NumberFormatException) {
                throw IllegalArgumentException("timestamp is not millis format $timestamp")
            }
        }

        @JvmStatic
        fun createFragmentViewModel(fragment: Fragment, delegateFactory: androidx.lifecycle.ViewModelProvider.Factory): ViewModelFactory {
            val factoryParts = (getEntryPoint(ViewModelFactoryEntryPoint::class.java, fragment) as FragmentComponentImpl)
                .activityComponent
                .viewModelFactoryParts()
            val componentBuilder = factoryParts.componentBuilder as ViewModelComponentBuilderImpl
            val keys = factoryParts.keys as ImmutableKeySet
            return ViewModelFactory(keys, delegateFactory, componentBuilder)
        }

        @JvmStatic
        fun formatIso8601(date: Date): String {
            val timeZone = ISO8601Utils.TIMEZONE_UTC
            val locale = Locale.US
            val calendar = GregorianCalendar(timeZone, locale)
            calendar.time = date
            val precision = 3
            // The capacity is 20 fixed characters up to and including the '.', plus the
            // millisecond digits, plus 1 for 'Z' or 6 for a signed hh:mm offset.
            val sb = StringBuilder(20 + precision + if (timeZone.rawOffset == 0) 1 else 6)
            ISO8601Utils.padInt(sb, calendar[Calendar.YEAR], 4)
            sb.append('-')
            // Calendar.MONTH is zero-based, so 1 is added to print 01 to 12.
            ISO8601Utils.padInt(sb, calendar[Calendar.MONTH] + 1, 2)
            sb.append('-')
            ISO8601Utils.padInt(sb, calendar[Calendar.DAY_OF_MONTH], 2)
            sb.append('T')
            ISO8601Utils.padInt(sb, calendar[Calendar.HOUR_OF_DAY], 2)
            sb.append(':')
            ISO8601Utils.padInt(sb, calendar[Calendar.MINUTE], 2)
            sb.append(':')
            ISO8601Utils.padInt(sb, calendar[Calendar.SECOND], 2)
            sb.append('.')
            // padInt zero-fills to the width, so 7 ms prints as "007".
            ISO8601Utils.padInt(sb, calendar[Calendar.MILLISECOND], precision)
            val offset = timeZone.getOffset(calendar.timeInMillis)
            if (offset != 0) {
                // Converts milliseconds to whole hours and the remaining minutes. For example,
                // -19800000 ms is -330 minutes, giving hours 5 and minutes 30. With the '-' sign
                // this prints "-05:30".
                val hours = Math.abs(offset / (60 * 1000) / 60)
                val minutes = Math.abs(offset / (60 * 1000) % 60)
                sb.append(if (offset >= 0) '+' else '-')
                ISO8601Utils.padInt(sb, hours, 2)
                sb.append(':')
                ISO8601Utils.padInt(sb, minutes, 2)
            } else {
                sb.append('Z')
            }
            return sb.toString()
        }

        @JvmStatic
        fun showAppbar(fragment: Fragment) {
            // Posts the result to the activity-level fragment manager, so only listeners
            // registered there under "ShowAppbarRequestKey" receive it; the payload is the boolean
            // false under "ShowAppbarKey".
            fragment.requireActivity().supportFragmentManager.setFragmentResult(
                "ShowAppbarRequestKey",
                bundleOf("ShowAppbarKey" to false),
            )
        }

        @JvmStatic
        fun getElementForKey(element: CoroutineContext.Element, key: CoroutineContext.Key<*>): CoroutineContext.Element? {
            if (element.key == key) return element
            return null
        }

        @JvmStatic
        fun removeContextKey(element: CoroutineContext.Element, key: CoroutineContext.Key<*>): CoroutineContext {
            return if (element.key == key) EmptyCoroutineContext else element
        }

        @JvmStatic
        fun Fragment.registerCloseResultListener(
            target: CloseResultTarget? = null,
            fromActivity: Boolean = false,
            handleResult: (Bundle) -> Unit = {},
        ) {
            // The activity manager is shared by all fragments of the activity, while
            // parentFragmentManager only reaches results set by siblings in the same container.
            val fragmentManager = if (fromActivity) {
                requireActivity().supportFragmentManager
            } else {
                parentFragmentManager
            }

            fragmentManager.setFragmentResultListener(
                "TA_VALVOTRA_RESULT_ON_CLOSE",
                this
            ) { _, bundle ->
                handleResult(bundle)
            }
        }

        @JvmStatic
        fun plusContext(element: CoroutineContext.Element, context: CoroutineContext): CoroutineContext {
            // An empty context has nothing to fold, so the element is returned as is.
            if (context === EmptyCoroutineContext) return element
            return context.fold(element as CoroutineContext) { acc, contextElement -> acc + contextElement }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readMetadataBox(source: MappedByteBuffer): MetadataList {
            // duplicate shares the bytes but has its own position and byte order, so the caller's
            // buffer state is not changed.
            val buffer = source.duplicate()
            buffer.order(ByteOrder.BIG_ENDIAN)
            (buffer as Buffer).position(buffer.position() + 4)
            // The mask reads the 16-bit count as unsigned, so a stored 0xFFFF is 65535 rather than
            // -1 and is rejected by the limit of 100.
            val tableCount = buffer.short.toInt() and 0xFFFF
            if (tableCount > 100) {
                throw IOException("Cannot read metadata.")
            }
            (buffer as Buffer).position(buffer.position() + 6)
            var metaOffset = -1L
            // Each directory record is 16 bytes: a tag, 4 skipped bytes, a 4-byte offset and 4
            // more skipped bytes; the scan stops at the first matching tag.
            for (tableIndex in 0 until tableCount) {
                val tag = buffer.int
                (buffer as Buffer).position(buffer.position() + 4)
                // The mask keeps offsets above 2^31 positive in the Long.
                val offset = buffer.int.toLong() and 0xFFFFFFFFL
                (buffer as Buffer).position(buffer.position() + 4)
                // 'meta' table tag
                if (1835365473 == tag) {
                    metaOffset = offset
                    break
                }
            }
            if (metaOffset != -1L) {
                // metaOffset is absolute while the buffer sits after the records read so far, so
                // only the difference is skipped. For example, from position 60 an offset of 200
                // skips 140 bytes.
                val skip = (metaOffset - buffer.position()).toInt()
                (buffer as Buffer).position(buffer.position() + skip)
                (buffer as Buffer).position(buffer.position() + 12)
                // The group count is read unsigned so that the loop bound cannot go negative.
                val groupCount = buffer.int.toLong() and 0xFFFFFFFFL
                var groupIndex = 0
                while (groupIndex < groupCount) {
                    val tag = buffer.int
                    val dataOffset = buffer.int.toLong() and 0xFFFFFFFFL
                    // The third field of each 12-byte group record is read only to advance to the
                    // next record.
                    buffer.int
                    // 'Emji' or 'emji' group tag
                    if (1164798569 != tag && 1701669481 != tag) {
                        groupIndex++
                        continue
                    }
                    (buffer as Buffer).position((dataOffset + metaOffset).toInt())
                    val metadataList = MetadataList()
                    // From here on the reads are little-endian, and the returned MetadataList
                    // keeps this order on the shared buffer.
                    buffer.order(ByteOrder.LITTLE_ENDIAN)
                    val rootOffset = buffer.getInt(buffer.position())
                    val tablePosition = buffer.position() + rootOffset
                    metadataList.buffer = buffer
                    metadataList.position = tablePosition
                    // The int stored at the table is a signed distance back to its vtable. For
                    // example, with a table at 1000 holding 24, the vtable starts at 976.
                    metadataList.vtableStart = tablePosition - buffer.getInt(tablePosition)
                    metadataList.vtableSize = metadataList.buffer.getShort(metadataList.vtableStart).toInt()
                    return metadataList
                }
            }
            throw IOException("Cannot read metadata.")
        }

        @JvmStatic
        fun readForeignKeyRows(statement: DbStatement): List<ForeignKeyRow> {
            val idColumnIndex = columnIndexOf(statement, "id")
            val seqColumnIndex = columnIndexOf(statement, "seq")
            val fromColumnIndex = columnIndexOf(statement, "from")
            val toColumnIndex = columnIndexOf(statement, "to")
            val result = buildList {
                while (statement.step()) {
                    val id = statement.getLong(idColumnIndex).toInt()
                    val seq = statement.getLong(seqColumnIndex).toInt()
                    val from = statement.getText(fromColumnIndex)
                    val to = statement.getText(toColumnIndex)
                    add(ForeignKeyRow(from, id, seq, to))
                }
            }
            return result.sorted()
        }

        @JvmStatic
        fun readIndexInfo(db: DbConnection, indexName: String, isUnique: Boolean): IndexInfo? {
            // The index name is quoted in backticks inside the SQL text. use closes the cursor on
            // every exit, including the early null return.
            db.prepare("PRAGMA index_xinfo(`$indexName`)").use { cursor ->
                val seqnoColumnIndex = columnIndexOf(cursor, "seqno")
                val cidColumnIndex = columnIndexOf(cursor, "cid")
                val nameCIdx = columnIndexOf(cursor, "name")
                val descColumnIndex = columnIndexOf(cursor, "desc")
                if (seqnoColumnIndex == -1 || cidColumnIndex == -1 || nameCIdx == -1 || descColumnIndex == -1) {
                    // Important columns do not exist or are not accessible in this query.
                    return null
                }
                val xIndexName = mutableMapOf<Int, String>()
                val orders = mutableMapOf<Int, String>()
                while (cursor.step()) {
                    // Rows with a negative cid are skipped.
                    if (cursor.getLong(cidColumnIndex).toInt() < 0) continue
                    val seqNo = cursor.getLong(seqnoColumnIndex).toInt()
                    val columnName = cursor.getText(nameCIdx)
                    // Any positive desc value means descending, while 0 means ascending.
                    val order = if (cursor.getLong(descColumnIndex) > 0L) "DESC" else "ASC"
                    // A repeated seqno overwrites the earlier name and order, so each position
                    // holds one column.
                    xIndexName[seqNo] = columnName
                    orders[seqNo] = order
                }
                // Sorting by seqno restores definition order. For example, entries {1:"b", 0:"a"}
                // become ["a", "b"]; both lists are sorted the same way, so columns[i] pairs with
                // columnOrders[i].
                val columns = xIndexName.entries.sortedBy { it.key }.map { it.value }.toList()
                val columnOrders = orders.entries.sortedBy { it.key }.map { it.value }.toList()
                return IndexInfo(indexName, isUnique, columns, columnOrders)
            }
        }

        @JvmStatic
        fun ClientInfoDtoResponse.toReviewedItem() = ClientProfile(
            firstName = clientInfo.firstName,
            lastName = clientInfo.lastName,
            middleName = clientInfo.middleName,
            birthdate = clientInfo.birthdate,
            phone = clientInfo.phone,
            email = clientInfo.email,
            isRegisteredInLoyalty = clientInfo.isRegisteredInLoyalty,
            isValvotraSwitchOff = isValvotraSwitchOff,
            isNeedReview = clientInfo.properties
                .firstOrNull { it.name == "is_need_review" }?.value?.toBooleanStrictOrNull() ?: false,
        )

        @JvmStatic
        fun toClassId(topLevelFqName: FqName) =
            ClassId(topLevelFqName.parent(), topLevelFqName.toUnsafe().shortName())

        @JvmStatic
        fun showPushPermissionDialog(fragment: Fragment): SelviRexFragment? {
            val isGranted = NotificationManagerCompat.from(fragment.requireContext()).areNotificationsEnabled()
            val shownDialog = when {
                !isGranted -> {
                    val dialog = SelviRexFragment()
                    dialog.show(fragment.parentFragmentManager, "questionPushNotificationDialogTag")
                    dialog
                }
                else -> null
            }
            return shownDialog
        }

        @JvmStatic
        fun resetToZero(holder: app.screen2.ValueHolder) {
            holder.set(NumericValue.ZERO)
        }

        @Composable
        @JvmStatic
        fun contentWithViewModel(
            viewModel: DordaRoDialogViewModel,
            onContentEvent: () -> Unit,
            onScreensConfigEvent: () -> Unit,
        ) {
            LaunchedEffect(viewModel) {
                viewModel.errorFlow.collect { }
            }

            LaunchedEffect(viewModel.contentFlow) {
                viewModel.contentFlow.collect {
                    onContentEvent()
                }
            }

            LaunchedEffect(viewModel.screensConfigFlow) {
                viewModel.screensConfigFlow.collect {
                    onScreensConfigEvent()
                }
            }

            io.sentry.config.a_2.g(viewModel.store, null) {
                AddCardConfirmationDialogBody(viewModel)
            }
        }

        @JvmStatic
        fun createSerializerEntry(serialName: String, kind: PrimitiveKind): PrimitiveSerialDescriptor {
            require(serialName.isNotBlank()) { "Blank serial names are prohibited" }
            for (serializer in BuiltinSerializers.serializers.values) {
                require(serialName != serializer.descriptor.serialName) {
                    """
                The name of serial descriptor should uniquely identify associated serializer.
                For serial name $serialName there already exists ${serializer::class.simpleName}.
                Please refer to SerialDescriptor documentation for additional information.
            """.trimIndent()
                }
            }
            return PrimitiveSerialDescriptor(serialName, kind)
        }

        @Composable
        @JvmStatic
        fun provideDensityContent(contentColor: Color, textStyle: TextStyle, content: @Composable () -> Unit) {
            val mergedStyle = LocalTextStyle.current.merge(textStyle)
            CompositionLocalProvider(
                LocalContentColor provides contentColor,
                LocalTextStyle provides mergedStyle,
                content = content,
            )
        }

        @Composable
        @JvmStatic
        fun StateDrivenContent(mapper: UiMapper, state: ScreenState, onAction: (Any) -> Unit) {
            // The dispatcher and controller are remembered, so they survive recomposition and keep
            // state between frames at this call site.
            val eventDispatcher = remember { EventDispatcher() }
            // The event lambda is rebuilt only when onAction changes, which gives the scaffold and
            // body a stable callback.
            val onEvent = remember(onAction) {
                { action: ElementAction, payload: Any? -> eventDispatcher.dispatch(action, payload, onAction) }
            }
            val contentController = remember { ContentController() }
            val config = when (val status = state.status) {
                is LoadingStatus, is FailedStatus -> ScreenConfig()
                is ContentStatus -> {
                    val content = status.content
                    if (content == null) {
                        ScreenConfig()
                    } else {
                        val title = content.title
                        val titleEvent = TitleClickEvent(title)
                        val blocks = buildList {
                            // The header click carries the current title inside TitleClickEvent,
                            // while the items block sends the shared ItemsClickEvent object.
                            add(HeaderBlock(setOf(ClickAction(titleEvent))))
                            add(ItemsBlock(setOf(ClickAction(ItemsClickEvent)), content.items))
                        }
                        ScreenConfig(header = ScreenHeader(title, content.subtitle), blocks = blocks)
                    }
                }
            }
            ScreenScaffold(config = config, onEvent = onEvent) {
                ScreenBody(onEvent, state, onAction, mapper, contentController)
            }
        }

        @JvmStatic
        fun adjustSelectionToBoundaries(layout: SingleSelectionLayout, boundaryFunction: BoundaryFunction): Selection {
            val isCrossed = layout.crossStatus() == CrossStatus.CROSSED
            val info = layout.info
            return Selection(
                anchorAtBoundary(info, isCrossed, true, boundaryFunction),
                anchorAtBoundary(info, isCrossed, false, boundaryFunction),
                isCrossed,
            )
        }

        @JvmStatic
        fun updateSelectionAnchor(layout: SingleSelectionLayout, info: SelectableInfo, previousAnchor: AnchorInfo): AnchorInfo {
            val isStartHandle = layout.isStartHandle
            val endOffset = info.endOffset
            val startOffset = info.startOffset
            val currentOffset = if (isStartHandle) startOffset else endOffset
            // LazyThreadSafetyMode.NONE suits a value used only on this call's thread; the line
            // and anchor are computed only on paths that read them.
            val currentLine = lazy(LazyThreadSafetyMode.NONE) {
                info.textLayoutResult.getLineForOffset(currentOffset)
            }
            val currentAnchor = lazy(LazyThreadSafetyMode.NONE) {
                info.anchorForOffset(currentOffset)
            }
            if (1L != previousAnchor.selectableId) {
                return currentAnchor.value
            }
            val previousOffset = info.previousOffset
            if (currentOffset == previousOffset) {
                return previousAnchor
            }
            val textLayoutResult = info.textLayoutResult
            val previousLine = textLayoutResult.multiParagraph.getLineForOffset(previousOffset)
            if (currentLine.value != previousLine) {
                return currentAnchor.value
            }
            val anchorOffset = previousAnchor.offset
            val wordBoundary = textLayoutResult.getWordBoundary(anchorOffset)
            val crossStatus = when {
                startOffset < endOffset -> CrossStatus.NOT_CROSSED
                startOffset > endOffset -> CrossStatus.CROSSED
                else -> CrossStatus.COLLAPSED
            }
            // Tells which offset direction extends the selection. For a start handle that is not
            // crossed this is true xor false, so moving left (current < previous) counts as
            // extending; for an end handle it is moving right.
            val movesBackward = isStartHandle xor (crossStatus == CrossStatus.CROSSED)
            if (previousOffset == -1 ||
                currentOffset != previousOffset &&
                (if (movesBackward) currentOffset < previousOffset else currentOffset > previousOffset)
            ) {
                if (anchorOffset != wordBoundary.start && anchorOffset != wordBoundary.end) {
                    return info.anchorForOffset(currentOffset)
                }
                return currentAnchor.value
            }
            return info.anchorForOffset(currentOffset)
        }

        @JvmStatic
        fun anchorAtBoundary(
            info: SelectableInfo,
            isCrossed: Boolean,
            isStart: Boolean,
            boundaryFunction: BoundaryFunction,
        ): AnchorInfo {
            val boundary = boundaryFunction.getBoundary(info, if (isStart) info.startOffset else info.endOffset)
            // Picks the outer edge of the boundary. For example, a start handle not crossed (false
            // xor true) takes boundary.start, while a crossed start handle takes boundary.end. In
            // every case the snapped selection covers whole units.
            val boundaryOffset = if (isCrossed xor isStart) boundary.start else boundary.end
            return info.anchorForOffset(boundaryOffset)
        }

        @JvmStatic
        fun buildClassDescriptor(
            serialName: String,
            typeParameters: Array<SerialDescriptor>,
            builderAction: (ClassSerialDescriptorBuilder) -> Unit,
        ): SerialDescriptorImpl {
            require(serialName.isNotBlank()) { "Blank serial names are prohibited" }
            val builder = ClassSerialDescriptorBuilder(serialName)
            builderAction(builder)
            return SerialDescriptorImpl(serialName, StructureKind.CLASS, builder.elementNames.size, typeParameters.toList(), builder)
        }

        @JvmStatic
        fun buildDescriptor(
            serialName: String,
            kind: DescriptorKind,
            typeParameters: Array<SerialDescriptor>,
            builderAction: (ClassSerialDescriptorBuilder) -> Unit,
        ): SerialDescriptorImpl {
            require(serialName.isNotBlank()) { "Blank serial names are prohibited" }
            require(kind != StructureKind.CLASS) {
                "For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead"
            }
            val builder = ClassSerialDescriptorBuilder(serialName)
            builderAction(builder)
            return SerialDescriptorImpl(serialName, kind, builder.elementNames.size, typeParameters.toList(), builder)
        }

        @JvmStatic
        fun buildDescriptorWithoutElements(
            serialName: String,
            kind: DescriptorKind,
            typeParameters: Array<SerialDescriptor>,
        ): SerialDescriptorImpl {
            require(serialName.isNotBlank()) { "Blank serial names are prohibited" }
            require(kind != StructureKind.CLASS) {
                "For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead"
            }
            val builder = ClassSerialDescriptorBuilder(serialName)
            return SerialDescriptorImpl(serialName, kind, builder.elementNames.size, typeParameters.toList(), builder)
        }

        @JvmStatic
        fun changeAnchorOffset(anchor: AnchorInfo, info: SelectableInfo, offset: Int): AnchorInfo {
            val direction = info.textLayoutResult.getBidiRunDirection(offset)
            return AnchorInfo(direction, offset, anchor.selectableId)
        }

        @JvmStatic
        fun checkSizeAndStep(size: Int, step: Int) {
            if (size <= 0 || step <= 0) {
                val message = if (size != step) {
                    "Both size $size and step $step must be greater than zero."
                } else {
                    "size $size must be greater than zero."
                }
                throw IllegalArgumentException(message)
            }
        }

        @Composable
        @JvmStatic
        fun actionClickable(
            modifier: Modifier,
            actions: Set<ElementAction>,
            interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
            indication: Indication? = LocalIndication.current,
            onEvent: (ElementAction, Any?) -> Unit,
        ): Modifier {
            val clickAction = actions.firstOrNull { it is ClickAction } ?: return modifier
            for (action in actions) {
            }
            for (action in actions) {
            }
            // Remembering the lambda keyed on onEvent and clickAction keeps the clickable modifier
            // equal across recompositions while both stay the same.
            val onClick = remember(onEvent, clickAction) {
                { onEvent(clickAction, null) }
            }
            val clickableModifier = Modifier.clickable(
                interactionSource = interactionSource,
                indication = indication,
                enabled = true,
                onClick = onClick,
            )
            return modifier.then(clickableModifier)
        }

        @JvmStatic
        fun closeWithCause(closeable: AutoCloseable?, cause: Throwable?) {
            if (closeable == null) return
            if (cause != null) {
                try {
                    Closeables.close(closeable)
                } catch (closeException: Throwable) {
                    cause.addSuppressed(closeException)
                }
                return
            }
            when (closeable) {
                is AutoCloseable -> closeable.close()
                is ExecutorService -> {
                    // The shared common pool is never shut down, because other code in the process
                    // runs on it.
                    if (closeable !== ForkJoinPool.commonPool()) {
                        var terminated = closeable.isTerminated
                        if (!terminated) {
                            closeable.shutdown()
                            var interrupted = false
                            // Waits in one-day slices until the pool ends. The first interrupt
                            // escalates to shutdownNow, and later interrupts are absorbed so the
                            // loop still waits for termination.
                            while (!terminated) {
                                try {
                                    terminated = closeable.awaitTermination(1L, TimeUnit.DAYS)
                                } catch (e: InterruptedException) {
                                    if (!interrupted) {
                                        closeable.shutdownNow()
                                        interrupted = true
                                    }
                                }
                            }
                            // The interrupt was consumed while waiting, so the flag is set again
                            // for the caller.
                            if (interrupted) {
                                Thread.currentThread().interrupt()
                            }
                        }
                    }
                }
                is TypedArray -> closeable.recycle()
                is MediaMetadataRetriever -> closeable.release()
                is MediaDrm -> closeable.release()
                else -> throw IllegalArgumentException()
            }
        }

        @JvmStatic
        fun <T : Comparable<T>> compareNullable(first: T?, second: T?): Int {
            if (first === second) return 0
            if (first == null) return -1
            if (second == null) return 1
            return first.compareTo(second)
        }

        @JvmStatic
        fun matchesAny(value: String, patterns: List<String>): Boolean {
            if (!patterns.isEmpty()) {
                for (pattern in patterns) {
                    if (value.contains(pattern)) return true
                    try {
                        if (value.matches(Regex(pattern))) return true
                    } catch (e: Exception) {
                        // An invalid pattern counts as no match.
                    }
                }
            }
            return false
        }

        @Suppress("DEPRECATION")
        @JvmStatic
        fun bundlesEqual(first: Bundle, second: Bundle): Boolean {
            if (first === second) return true
            if (first.size() != second.size()) return false
            for (key in first.keySet()) {
                val value = first.get(key)
                val otherValue = second.get(key)
                // Identity covers two nulls and a shared instance, and equality covers boxed
                // values and strings, before the type-specific checks run.
                if (value === otherValue || value == otherValue) continue
                if (value == null || otherValue == null) return false
                val equal = when {
                    value is Bundle && otherValue is Bundle -> bundlesEqual(value, otherValue)
                    value is Array<*> && otherValue is Array<*> -> value.contentDeepEquals(otherValue)
                    value is ByteArray && otherValue is ByteArray -> Arrays.equals(value, otherValue)
                    value is ShortArray && otherValue is ShortArray -> Arrays.equals(value, otherValue)
                    value is IntArray && otherValue is IntArray -> Arrays.equals(value, otherValue)
                    value is LongArray && otherValue is LongArray -> Arrays.equals(value, otherValue)
                    value is FloatArray && otherValue is FloatArray -> Arrays.equals(value, otherValue)
                    value is DoubleArray && otherValue is DoubleArray -> Arrays.equals(value, otherValue)
                    value is CharArray && otherValue is CharArray -> Arrays.equals(value, otherValue)
                    value is BooleanArray && otherValue is BooleanArray -> Arrays.equals(value, otherValue)
                    else -> value == otherValue
                }
                if (!equal) return false
            }
            return true
        }

        @Suppress("DEPRECATION")
        @JvmStatic
        fun bundleHashCode(bundle: Bundle): Int {
            var result = 1
            for (key in bundle.keySet()) {
                val value = bundle.get(key)
                result = result * 31 + when (value) {
                    is Bundle -> bundleHashCode(value)
                    is Array<*> -> Arrays.deepHashCode(value)
                    is ByteArray -> Arrays.hashCode(value)
                    is ShortArray -> Arrays.hashCode(value)
                    is IntArray -> Arrays.hashCode(value)
                    is LongArray -> Arrays.hashCode(value)
                    is FloatArray -> Arrays.hashCode(value)
                    is DoubleArray -> Arrays.hashCode(value)
                    is CharArray -> Arrays.hashCode(value)
                    is BooleanArray -> Arrays.hashCode(value)
                    else -> value?.hashCode() ?: 0
                }
            }
            return result
        }

        @Composable
        @JvmStatic
        fun rippleActionClickable(
            modifier: Modifier,
            actions: Set<ElementAction>,
            enabled: Boolean,
            rippleColor: ColorToken?,
            interactionSource: MutableInteractionSource?,
            onEvent: (ElementAction, Any?) -> Unit,
        ): Modifier {
            val clickAction = actions.firstOrNull { it is ClickAction }
            for (action in actions) {
            }
            for (action in actions) {
            }
            val indication = if (rippleColor != null) ripple(color = rippleColor.resolveColor()) else null
            // The click lambda sits in state remembered on clickAction and onEvent, so it is
            // rebuilt only when either changes.
            val onClickState = remember(clickAction, onEvent) {
                mutableStateOf({
                    if (clickAction != null) onEvent(clickAction, null)
                })
            }
            return modifier.then(
                Modifier.clickable(
                    interactionSource = interactionSource,
                    indication = indication,
                    enabled = enabled,
                    onClick = onClickState.value,
                )
            )
        }

        @JvmStatic
        fun createDatabaseBuilder(context: Context, klass: Class<*>, name: String): DatabaseBuilder {
            if (name.isBlank()) {
                throw IllegalArgumentException(
                    "Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder"
                )
            }
            if (name == ":memory:") {
                throw IllegalArgumentException(
                    "Cannot build a database with the special name ':memory:'. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder"
                )
            }
            return DatabaseBuilder(context, klass, name)
        }

        @JvmStatic
        fun dismissAllDialogs(fragment: Fragment) {
            if (fragment.isAdded) {
                dismissDialogs(fragment.parentFragmentManager)
            }
        }

        @JvmStatic
        fun dismissDialogs(fragmentManager: FragmentManager) {
            for (fragment in fragmentManager.fragments.toList()) {
                (fragment as? DialogFragment)?.dismissAllowingStateLoss()
                dismissDialogs(fragment.childFragmentManager)
            }
        }

        @JvmStatic
        fun classIdFromString(string: String, isLocal: Boolean): ClassId {
            val backtickIndex = string.indexOf('`')
            val slashIndex = string.lastIndexOf("/", if (backtickIndex == -1) string.length else backtickIndex)
            var packageName = ""
            val className: String
            if (slashIndex == -1) {
                className = string.replace("`", "")
            } else {
                packageName = string.substring(0, slashIndex).replace('/', '.')
                className = string.substring(slashIndex + 1).replace("`", "")
            }
            return ClassId(FqName(packageName), FqName(className), isLocal)
        }

        @JvmStatic
        fun fromView(view: View, parent: ViewHierarchyNode?, options: SentryOptions): ViewHierarchyNode {
            val visibility: Pair<Boolean, Rect?> = run {
                // A detached view or a hidden window is invisible and gets no rect.
                if (!view.isAttachedToWindow || view.windowVisibility != View.VISIBLE) {
                    return@run Pair<Boolean, Rect?>(false, null)
                }
                var current: Any? = view
                // Walks the parents up to the first one that is not a View. A fully transparent
                // ancestor, or one that is not VISIBLE, hides the view; transitionAlpha is read
                // only from API 29.
                while (current is View) {
                    val transitionAlpha = if (Build.VERSION.SDK_INT >= 29) current.transitionAlpha else 1.0f
                    if (current.alpha <= 0.0f || transitionAlpha <= 0.0f || current.visibility != View.VISIBLE) {
                        return@run Pair<Boolean, Rect?>(false, null)
                    }
                    current = current.parent
                }
                val rect = Rect()
                // getGlobalVisibleRect returns false when the view is clipped away entirely, and
                // rect receives the clipped screen bounds.
                Pair<Boolean, Rect?>(view.getGlobalVisibleRect(rect, Point()), rect)
            }
            val isVisible = visibility.first
            val visibleRect = visibility.second

            // 2131362702 is the view tag id holding the "mask" / "unmask" privacy marker.
            val shouldMask = when {
                // Invisible views are never masked. Explicit unmask markers are checked before
                // mask markers, so a view carrying both stays unmasked.
                !isVisible -> false
                (view.tag as? String)?.lowercase(Locale.ROOT)?.contains("sentry-unmask") == true -> false
                view.getTag(2131362702) == "unmask" -> false
                (view.tag as? String)?.lowercase(Locale.ROOT)?.contains("sentry-mask") == true -> true
                view.getTag(2131362702) == "mask" -> true
                else -> run {
                    // Matches the view's class or any superclass by name, with the unmask list
                    // checked first; for example, a subclass of a listed class matches through its
                    // superclass.
                    val unmaskViewClasses = options.sessionReplay.unmaskViewClasses
                    var unmaskClass: Class<*>? = view.javaClass
                    while (unmaskClass != null) {
                        if (unmaskViewClasses.contains(unmaskClass.name)) return@run false
                        unmaskClass = unmaskClass.superclass
                    }
                    val maskViewClasses = options.sessionReplay.maskViewClasses
                    var maskClass: Class<*>? = view.javaClass
                    while (maskClass != null) {
                        if (maskViewClasses.contains(maskClass.name)) return@run true
                        maskClass = maskClass.superclass
                    }
                    false
                }
            }

            if (view is TextView) {
                val layout = view.layout
                val textLayout = if (layout != null) TextLayoutWrapper(layout) else null
                // Setting the top byte makes the color opaque; for example, 0x80FF0000 becomes
                // 0xFFFF0000.
                val textColor = view.currentTextColor or 0xff000000.toInt()
                val paddingLeft = view.totalPaddingLeft
                // Falls back to extendedPaddingTop when totalPaddingTop throws
                // NullPointerException.
                val paddingTop = try {
                    view.totalPaddingTop
                } catch (e: NullPointerException) {
                    view.extendedPaddingTop
                }
                view.x
                view.y
                val width = view.width
                val height = view.height
                val elevation = view.elevation + (parent?.elevation ?: 0.0f)
                return TextViewHierarchyNode(
                    textLayout, textColor, paddingLeft, paddingTop,
                    width, height, elevation, parent, shouldMask, visibleRect,
                )
            }
            if (view is ImageView) {
                view.x
                view.y
                val width = view.width
                val height = view.height
                val elevation = (parent?.elevation ?: 0.0f) + view.elevation
                var shouldMaskImage = false
                if (shouldMask) {
                    val drawable = view.drawable
                    if (drawable != null) {
                        // Inset, color, vector and gradient drawables are never masked. Bitmaps
                        // are masked only when present, not recycled and larger than 10 px on both
                        // sides, so an 8x8 bitmap stays visible. Any other drawable is masked.
                        val isMaskable = if (drawable is InsetDrawable || drawable is ColorDrawable ||
                            drawable is VectorDrawable || drawable is GradientDrawable
                        ) {
                            false
                        } else if (drawable is BitmapDrawable) {
                            val bitmap = drawable.bitmap
                            bitmap != null && !bitmap.isRecycled && bitmap.height > 10 && bitmap.width > 10
                        } else {
                            true
                        }
                        if (isMaskable) {
                            shouldMaskImage = true
                        }
                    }
                }
                return ImageViewHierarchyNode(width, height, elevation, parent, shouldMaskImage, visibleRect)
            }
            view.x
            view.y
            val width = view.width
            val height = view.height
            val elevation = (parent?.elevation ?: 0.0f) + view.elevation
            // Other views get a generic node with only size, depth, mask flag and visible rect.
            return GenericViewHierarchyNode(width, height, elevation, parent, shouldMask, visibleRect)
        }

        @JvmStatic
        fun SourceDetails.displayNumber(): String {
            if (type == SourceType.BRC) {
                return brcInfo.number
            }
            return defaultInfo.number
        }
    }
}
