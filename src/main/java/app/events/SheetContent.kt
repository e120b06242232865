/*
 * Implements one four-argument callable whose behaviour is picked by the integer kind, with data
 * holding the object that the chosen branch casts and reads. Most branches are composable bodies.
 * They take a ComposeSession in p3 and a flag word in p4, and either build UI from data or call
 * skipToGroupEnd. Kinds 0, 1, 2 and 4 show a single text block with the same layout from different
 * sheet types, kind 8 shows a text block with its own typography, kind 3 turns a size dictionary
 * into a table, and kind 5 draws a "current / total" counter. Kind 7 and every kind outside 0 to 8
 * (including 9 from the BaseScreenContent constructor) render one list item by index, while kind 6
 * binds a SupportSQLiteQuery and returns an SQLiteCursor.
 */
package app.events

import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery
import app.autofill.ColorValue
import app.composition.ComposeSession
import app.content.TableData
import app.database.SqliteProgramAdapter
import app.designsystem.AppColors
import app.designsystem.AppTypography
import app.designsystem.LocalAppColors
import app.designsystem.LocalAppTypography
import app.designsystem.appTheme
import app.fonts.FontWeightStyle
import app.graphics.ThemeColor
import app.icons.DrawableIcon
import app.label.Labels
import androidx.compose.ui.Modifier
import app.navigation.InformationBrandBottomSheet
import app.paragraph.LineAlignment
import app.paragraph.LineSpacing
import events2.ProductInfoBottomSheetData
import events2.ProductV2InfoBottomSheetData
import events2.SizeTableBottomSheetData
import app.product.util.ComposeErrors
import app.product.util.ComposeUtils
import app.resolver.RedirectType
import app.result3.AnotherText
import app.result3.DividerItem
import app.result3.IconItem
import app.result3.ItemProviderAlias
import app.result3.SpacerItem
import app.result3.Subtitle
import app.result3.Title
import app.resultscreen.AnotherTextItem
import app.resultscreen.BaseScreenContent
import app.resultscreen.Divider
import app.resultscreen.Icon
import app.resultscreen.Spacer
import app.resultscreen.SubtitleItem
import app.resultscreen.TitleItem
import app.sheet2.BottomSheetData
import app.sheetcontent.BlockContent
import app.result3.DialogResultScreenContent
import app.spacing.SpacingDefaults
import app.style.ComponentShapes
import app.style.ComponentShapesDefaults
import app.style.PrimaryShapePart
import app.style.SecondaryShapePart
import app.text2.TextUiConfig
import app.textconfig.FixedTextStyle
import app.themegroup.startGroupWithSpacing
import app.typography.TextAppearance
import app.visual.RemoteImage
import com.google.crypto.tink.shaded.protobuf.t0_2
import kotlin.jvm.functions.Function4
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.em

/**
 * data is untyped, and each branch casts it to the one type it expects, so data and kind must be
 * chosen together or the cast throws ClassCastException. Every branch returns Unit except kind 6,
 * which returns a cursor.
 */
class SheetContent(val data: Any, val kind: Int) : Function4<Any?, Any?, Any?, Any?, Any> {

    /**
     * Builds the kind 7 instance, which renders one entry of state.items per call, with the
     * entry's index passed in p2.
     */
    constructor(state: ItemProviderAlias) : this(state, 7)

    /**
     * Kind 9 has no case of its own and is handled by the else branch, which renders one entry of
     * content.items by the index in p2.
     */
    constructor(content: BaseScreenContent) : this(content, 9)

    /**
     * p1 is read only by kind 5. Kinds 7 and 9 read p2, p3 and p4, and kind 6 ignores p1.
     * Arguments are cast without checks, so a wrong argument type throws ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any {
        when (this.kind) {
            0 -> {
                val composer = p3 as ComposeSession
                val flags = p4 as Int
                // changed is false only when bit 7 of flags is set and bit 0 is clear. Flags 128
                // gives 128 and 0x81 = 128, so false. Flags 129 gives 129, so true. Flags 0 gives
                // 0, so also true. forced carries bit 0 alone.
                val changed = (flags and 0x81) != 128
                val forced = flags and 1
                // When shouldExecute returns false, the branch calls skipToGroupEnd instead of
                // building the page. The same guard pattern recurs in every composable branch
                // below.
                if (composer.shouldExecute(forced, changed)) {
                    val shapes = ComponentShapesDefaults.leading
                    val text = (data as InformationBrandBottomSheet).description
                    val textConfig = TextUiConfig(text, null, null, null, Int.MAX_VALUE, null, null, null, null, 2030)
                    val items = listOf(DialogResultScreenContent(textConfig))
                    val padding = SpacingDefaults(0, 8, 0, 12, 5)
                    // The page holds one text item with the shared leading shapes and padding.
                    // Kinds 1, 2 and 4 repeat this exact layout and differ only in the type data
                    // is cast to and the text property read.
                    ComposeUtils.showContentPage(
                        BlockContent(items, 0.0f, padding, shapes, null, null, 498),
                        null,
                        null,
                        null,
                        composer,
                        0,
                        7
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            // Same layout as kind 0, with the text taken from ProductInfoBottomSheetData.
            1 -> {
                val composer = p3 as ComposeSession
                val flags = p4 as Int
                val changed = (flags and 0x81) != 128
                val forced = flags and 1
                if (composer.shouldExecute(forced, changed)) {
                    val shapes = ComponentShapesDefaults.leading
                    val text = (data as ProductInfoBottomSheetData).text
                    val textConfig = TextUiConfig(text, null, null, null, Int.MAX_VALUE, null, null, null, null, 2030)
                    val items = listOf(DialogResultScreenContent(textConfig))
                    val padding = SpacingDefaults(0, 8, 0, 12, 5)
                    ComposeUtils.showContentPage(
                        BlockContent(items, 0.0f, padding, shapes, null, null, 498),
                        null,
                        null,
                        null,
                        composer,
                        0,
                        7
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            // Same layout as kind 0, with the text taken from ProductV2InfoBottomSheetData.
            2 -> {
                val composer = p3 as ComposeSession
                val flags = p4 as Int
                val changed = (flags and 0x81) != 128
                val forced = flags and 1
                if (composer.shouldExecute(forced, changed)) {
                    val shapes = ComponentShapesDefaults.leading
                    val text = (data as ProductV2InfoBottomSheetData).text
                    val textConfig = TextUiConfig(text, null, null, null, Int.MAX_VALUE, null, null, null, null, 2030)
                    val items = listOf(DialogResultScreenContent(textConfig))
                    val padding = SpacingDefaults(0, 8, 0, 12, 5)
                    ComposeUtils.showContentPage(
                        BlockContent(items, 0.0f, padding, shapes, null, null, 498),
                        null,
                        null,
                        null,
                        composer,
                        0,
                        7
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            // Builds a grid of strings from a size dictionary and passes it to t0_2.f wrapped in
            // TableData.
            3 -> {
                val composer = p3 as ComposeSession
                val flags = p4 as Int
                val changed = (flags and 0x81) != 128
                val forced = flags and 1
                if (composer.shouldExecute(forced, changed)) {
                    val dictionary = (data as SizeTableBottomSheetData).attributeDictionary
                    // The header row starts with the title of the first dictionary row, followed
                    // by one title per column. rows.first() throws NoSuchElementException when the
                    // dictionary has no rows.
                    val header = listOf(dictionary.rows.first().title) + dictionary.columns.map { it.title }

                    // Every row whose key is not "main" becomes a data row: its title, then, for
                    // each column, the value of the first cell whose rowKey matches, or an empty
                    // string when none does. Each row therefore has 1 + columns.size entries, the
                    // same length as the header. If the first row's key is not "main", its title
                    // heads the table and the row also appears as data.
                    val rows = dictionary.rows.filter { it.key != "main" }.map { row ->
                        listOf(row.title) + dictionary.columns.map { column ->
                            column.cells.firstOrNull { it.rowKey == row.key }?.value ?: ""
                        }
                    }
                    // Example: columns c1 and c2 with rows main, S and M give a 3 by 3 grid. The
                    // header is [main title, c1, c2], followed by [S, value, value] and [M, value,
                    // value].
                    val tableData = listOf(header) + rows

                    // Transpose: one list per column of the table
                    val tableColumns = tableData.first().indices.map { columnIndex ->
                        tableData.map { row -> row[columnIndex] }
                    }
                    // The transpose takes its width from the first row and relies on every row
                    // having that length, which the construction above guarantees. Labels run over
                    // all rows including the header, so the 3-row example gives "0", "1" and "2".
                    val rowLabels = tableData.indices.map { it.toString() }

                    t0_2.f(TableData(rowLabels, tableColumns), null, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            // Same layout as kind 0, with the text read from RedirectType.
            4 -> {
                val composer = p3 as ComposeSession
                val flags = p4 as Int
                val changed = (flags and 0x81) != 128
                val forced = flags and 1
                if (composer.shouldExecute(forced, changed)) {
                    val shapes = ComponentShapesDefaults.leading
                    val text = (data as RedirectType).text
                    val textConfig = TextUiConfig(text, null, null, null, Int.MAX_VALUE, null, null, null, null, 2030)
                    val items = listOf(DialogResultScreenContent(textConfig))
                    val padding = SpacingDefaults(0, 8, 0, 12, 5)
                    ComposeUtils.showContentPage(
                        BlockContent(items, 0.0f, padding, shapes, null, null, 498),
                        null,
                        null,
                        null,
                        composer,
                        0,
                        7
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            // Draws a counter label, with the total in p1 and the current position in p2, both
            // Int.
            5 -> {
                val total = p1 as Int
                val current = p2 as Int
                val composer = p3 as ComposeSession
                val flags = p4 as Int
                // If bits 1 and 2 of flags are both clear, composer.changed(total) is asked, and 4
                // (changed) or 2 (unchanged) is merged in. Otherwise the caller's bits are kept as
                // given.
                var dirty = if ((flags and 6) == 0) {
                    (if (composer.changed(total)) 4 else 2) or flags
                } else {
                    flags
                }
                // In the same way, bits 4 and 5 describe current: 32 is merged when
                // composer.changed reports a change, 16 when it does not.
                if ((flags and 0x30) == 0) {
                    dirty = dirty or if (composer.changed(current)) 32 else 16
                }
                // 0x93 masks bits 0, 1, 4 and 7. The result equals 146 only when both numbers are
                // marked unchanged (2 and 16), bit 7 is set and bit 0 is clear. Flags 128 with
                // both unchanged gives dirty 146, so changed is false. Flags 0 gives dirty 18, so
                // changed is true.
                val changed = (dirty and 0x93) != 146
                val forced = dirty and 1
                if (composer.shouldExecute(forced, changed)) {
                    // Top padding comes from the theme's counterTopSpacing, and the text style
                    // from the typography's counter entry.
                    val modifier = Modifier.padding(top = appTheme(composer).spacing.counterTopSpacing)
                    // Example: current 3 and total 10 give "3 / 10". Nothing here keeps current
                    // within total.
                    val counter = "$current / $total"
                    val style = (composer.consume(LocalAppTypography) as AppTypography).counter
                    val color: Long
                    // A non-null highlight on the ColorValue switches the label to the accent
                    // colour; otherwise secondaryText is used. Each read sits in its own replace
                    // group with a distinct key, so the two paths keep separate group structure.
                    if ((data as ColorValue).highlight == null) {
                        composer.startReplaceGroup(2030814342)
                        color = (composer.consume(LocalAppColors) as AppColors).secondaryText
                        composer.endGroup(false)
                    } else {
                        composer.startReplaceGroup(2030904304)
                        color = (composer.consume(LocalAppColors) as AppColors).accent
                        composer.endGroup(false)
                    }
                    Labels.label(
                        modifier, counter, false, color, style, null, 0L, 0L, 0L, 0, false, 0, 0, null,
                        composer, 0, 0, 2097124
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            // Not a composable branch. p2 is the cursor driver, p3 the edit table name and p4 the
            // SQLiteQuery, while p1 is ignored. query!! throws NullPointerException when p4 is
            // null.
            6 -> {
                val cursorDriver = p2 as SQLiteCursorDriver?
                val editTable = p3 as String?
                val query = p4 as SQLiteQuery?
                // Bind the query's arguments before the cursor is created
                val program = SqliteProgramAdapter(query!!)
                (data as SupportSQLiteQuery).bindTo(program)
                // The cursor is built on the same query object that was just bound, so it starts
                // with the arguments already in place.
                return SQLiteCursor(cursorDriver, editTable, query)
            }

            // Renders the item at index p2 of ItemProviderAlias.items. An index out of range
            // throws from the list access.
            7 -> {
                val index = p2 as Int
                val composer = p3 as ComposeSession
                var flags = p4 as Int
                // Only the index is tracked here. If bits 4 and 5 are clear, 32 or 16 is merged
                // according to composer.changed(index).
                if ((flags and 0x30) == 0) {
                    flags = flags or if (composer.changed(index)) 32 else 16
                }
                // 0x91 keeps bits 0, 4 and 7. The check is false only for an unchanged index (16)
                // with bit 7 set and bit 0 clear, as with flags 128, which becomes 144.
                val changed = (flags and 0x91) != 144
                val forced = flags and 1
                if (composer.shouldExecute(forced, changed)) {
                    val item = (data as ItemProviderAlias).items[index]
                    // Item types are tried in order: spacer, icon, title, subtitle, divider, then
                    // AnotherText. Each branch closes its group with endGroup(false) before
                    // returning.
                    if (item is SpacerItem) {
                        composer.startReplaceGroup(-98522528)
                        // A full-width spacer whose height is the theme's dividerHeight.
                        androidx.compose.foundation.layout.Spacer(
                            composer,
                            androidx.compose.ui.Modifier.fillMaxWidth().height(appTheme(composer).spacing.dividerHeight)
                        )
                        composer.endGroup(false)
                    } else {
                        val modifier = Modifier
                        if (item is IconItem) {
                            composer.startReplaceGroup(-98207754)
                            val top = appTheme(composer).spacing.iconTopSpacing
                            // The icon gets horizontal padding and iconTopSpacing on its outer
                            // modifier, and size 80 on the image modifier, with the source taken
                            // from item.icon.source.
                            RemoteImage.show(
                                modifier.padding(start = appTheme(composer).spacing.horizontalSpacing, top = top, end = appTheme(composer).spacing.horizontalSpacing),
                                modifier.size(80),
                                null, null, item.icon.source, null, null, null, composer, 0, 1516
                            )
                            composer.endGroup(false)
                        } else if (item is Title) {
                            // startGroupWithSpacing receives the branch's group key, and its
                            // result supplies contentTopSpacing. The endGroup call at the end of
                            // this branch closes that group.
                            val top = startGroupWithSpacing(composer, -97545904, composer).contentTopSpacing
                            val padded = modifier.padding(start = appTheme(composer).spacing.horizontalSpacing, top = top, end = appTheme(composer).spacing.horizontalSpacing)
                            val content = item.content
                            val style = (composer.consume(LocalAppTypography) as AppTypography).title
                            val customColor = item.content.color
                            // A title with no colour of its own falls back to ThemeColor.fallback.
                            // Subtitles and AnotherText in this branch do the same, unlike the
                            // kind 9 branch.
                            val color = if (customColor != null) customColor.value else ThemeColor.fallback
                            Labels.styledLabel(
                                content.text, padded, color, style, null, 0L, 0L, 0L, 0, false, 0, 0,
                                composer, 0, 0, 1048560
                            )
                            composer.endGroup(false)
                        } else if (item is Subtitle) {
                            // Subtitles are the only text items that take subtitleTopSpacing
                            // instead of contentTopSpacing.
                            val top = startGroupWithSpacing(composer, -96936909, composer).subtitleTopSpacing
                            val padded = modifier.padding(start = appTheme(composer).spacing.horizontalSpacing, top = top, end = appTheme(composer).spacing.horizontalSpacing)
                            val content = item.content
                            val style = (composer.consume(LocalAppTypography) as AppTypography).subtitle
                            val customColor = item.content.color
                            val color = if (customColor != null) customColor.value else ThemeColor.fallback
                            Labels.styledLabel(
                                content.text, padded, color, style, null, 0L, 0L, 0L, 0, false, 0, 0,
                                composer, 0, 0, 1048560
                            )
                            composer.endGroup(false)
                        } else if (item is DividerItem) {
                            val top = startGroupWithSpacing(composer, -96334734, composer).contentTopSpacing
                            val padded = modifier.padding(start = appTheme(composer).spacing.horizontalSpacing, top = top, end = appTheme(composer).spacing.horizontalSpacing)
                            // Dividers are drawn as a drawable resource, using the same horizontal
                            // padding and contentTopSpacing as the text items.
                            DrawableIcon.show(padded, 0L, 2131231115, composer, 0, 2)
                            composer.endGroup(false)
                        } else {
                            // An item that matches none of the listed types throws with the result
                            // of ComposeErrors.unmatchedBranch rather than being skipped, so every
                            // item type needs its own branch.
                            if (item !is AnotherText) {
                                throw ComposeErrors.unmatchedBranch(composer, 135369005, false)
                            }
                            val top = startGroupWithSpacing(composer, -95816755, composer).contentTopSpacing
                            val padded = modifier.padding(start = appTheme(composer).spacing.horizontalSpacing, top = top, end = appTheme(composer).spacing.horizontalSpacing)
                            val content = item.content
                            val style = (composer.consume(LocalAppTypography) as AppTypography).body
                            val customColor = item.content.color
                            val color = if (customColor != null) customColor.value else ThemeColor.fallback
                            Labels.styledLabel(
                                content.text, padded, color, style, null, 0L, 0L, 0L, 0, false, 0, 0,
                                composer, 0, 0, 1048560
                            )
                            composer.endGroup(false)
                        }
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            // A text sheet that sets its own typography instead of the defaults used by kinds 0 to
            // 4.
            8 -> {
                val composer = p3 as ComposeSession
                val flags = p4 as Int
                val changed = (flags and 0x81) != 128
                val forced = flags and 1
                if (composer.shouldExecute(forced, changed)) {
                    // The list holds a single text entry styled at 16 sp with a 24 sp line height,
                    // 0.01 em letter spacing and the heading weight.
                    val items = buildList {
                        val text = (data as BottomSheetData).text
                        val fontSize = 16.sp
                        val fontWeight = FontWeightStyle.heading
                        val lineSpacing = LineSpacing(0, LineAlignment.standard)
                        val letterSpacing = 0.01.em
                        val lineHeight = 24.sp
                        val appearance = TextAppearance(
                            0L, fontSize, fontWeight, null, null, letterSpacing, 0, lineHeight, null,
                            lineSpacing, 15597433
                        )
                        val textStyle = FixedTextStyle(appearance)
                        val textConfig = TextUiConfig(
                            text, null, textStyle, null, Int.MAX_VALUE, null, null, null, null, 2026
                        )
                        add(DialogResultScreenContent(textConfig))
                    }
                    // Unlike kinds 0 to 4, this page uses explicit primary and secondary shape
                    // parts, padding SpacingDefaults(0, 0, 0, 16, 7), and 8.0f in the
                    // BlockContent.
                    val shapes = ComponentShapes(PrimaryShapePart, SecondaryShapePart, null, null, null, null, 60)
                    val padding = SpacingDefaults(0, 0, 0, 16, 7)
                    ComposeUtils.showContentPage(
                        BlockContent(items, 8.0f, padding, shapes, null, null, 496),
                        null,
                        null,
                        null,
                        composer,
                        0,
                        7
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            else -> {
                // Handles kind 9 and any other kind outside 0 to 8. It renders the item at index
                // p2 of BaseScreenContent.items, using the same index flag logic as kind 7.
                val index = p2 as Int
                val composer = p3 as ComposeSession
                var flags = p4 as Int
                if ((flags and 0x30) == 0) {
                    flags = flags or if (composer.changed(index)) 32 else 16
                }
                val changed = (flags and 0x91) != 144
                val forced = flags and 1
                if (composer.shouldExecute(forced, changed)) {
                    val item = (data as BaseScreenContent).items[index]
                    // Items follow the kind 7 order: Spacer, Icon, TitleItem, SubtitleItem,
                    // Divider, then AnotherTextItem. Layout and spacing match kind 7, and only the
                    // colour fallbacks differ.
                    if (item is Spacer) {
                        composer.startReplaceGroup(1293010155)
                        androidx.compose.foundation.layout.Spacer(
                            composer,
                            androidx.compose.ui.Modifier.fillMaxWidth().height(appTheme(composer).spacing.dividerHeight)
                        )
                        composer.endGroup(false)
                    } else {
                        val modifier = Modifier
                        if (item is Icon) {
                            composer.startReplaceGroup(1293317985)
                            val top = appTheme(composer).spacing.iconTopSpacing
                            RemoteImage.show(
                                modifier.padding(start = appTheme(composer).spacing.horizontalSpacing, top = top, end = appTheme(composer).spacing.horizontalSpacing),
                                modifier.size(80),
                                null, null, item.icon.source, null, null, null, composer, 0, 1516
                            )
                            composer.endGroup(false)
                        } else if (item is TitleItem) {
                            val top = startGroupWithSpacing(composer, 1293972922, composer).contentTopSpacing
                            val padded = modifier.padding(start = appTheme(composer).spacing.horizontalSpacing, top = top, end = appTheme(composer).spacing.horizontalSpacing)
                            val content = item.content
                            val style = (composer.consume(LocalAppTypography) as AppTypography).title
                            val customColor = item.content.color
                            // Titles here still fall back to ThemeColor.fallback when no colour is
                            // set.
                            val color = if (customColor != null) customColor.value else ThemeColor.fallback
                            Labels.styledLabel(
                                content.text, padded, color, style, null, 0L, 0L, 0L, 0, false, 0, 0,
                                composer, 0, 0, 1048560
                            )
                            composer.endGroup(false)
                        } else if (item is SubtitleItem) {
                            val top = startGroupWithSpacing(composer, 1294576554, composer).subtitleTopSpacing
                            val padded = modifier.padding(start = appTheme(composer).spacing.horizontalSpacing, top = top, end = appTheme(composer).spacing.horizontalSpacing)
                            val content = item.content
                            val style = (composer.consume(LocalAppTypography) as AppTypography).subtitle
                            val customColor = item.content.color
                            val color: Long
                            // A subtitle without its own colour takes the theme's secondaryText.
                            // The custom-colour path still opens and closes an empty group with
                            // another key, so either path emits exactly one group.
                            if (customColor == null) {
                                composer.startReplaceGroup(-2036434275)
                                color = (composer.consume(LocalAppColors) as AppColors).secondaryText
                                composer.endGroup(false)
                            } else {
                                composer.startReplaceGroup(-2036435422)
                                composer.endGroup(false)
                                color = customColor.value
                            }
                            Labels.styledLabel(
                                content.text, padded, color, style, null, 0L, 0L, 0L, 0, false, 0, 0,
                                composer, 0, 0, 1048560
                            )
                            composer.endGroup(false)
                        } else if (item is Divider) {
                            val top = startGroupWithSpacing(composer, 1295191005, composer).contentTopSpacing
                            val padded = modifier.padding(start = appTheme(composer).spacing.horizontalSpacing, top = top, end = appTheme(composer).spacing.horizontalSpacing)
                            DrawableIcon.show(padded, 0L, 2131231115, composer, 0, 2)
                            composer.endGroup(false)
                        } else {
                            if (item !is AnotherTextItem) {
                                // Any other item type throws with the result of
                                // ComposeErrors.unmatchedBranch.
                                throw ComposeErrors.unmatchedBranch(composer, -2036499977, false)
                            }
                            val top = startGroupWithSpacing(composer, 1295702319, composer).contentTopSpacing
                            val padded = modifier.padding(start = appTheme(composer).spacing.horizontalSpacing, top = top, end = appTheme(composer).spacing.horizontalSpacing)
                            val content = item.content
                            val style = (composer.consume(LocalAppTypography) as AppTypography).body
                            val customColor = item.content.color
                            val color: Long
                            // Body text without its own colour uses tertiaryText, read inside its
                            // own replace group. A set colour passes through an empty group with a
                            // different key before being used.
                            if (customColor == null) {
                                composer.startReplaceGroup(-2036397806)
                                color = (composer.consume(LocalAppColors) as AppColors).tertiaryText
                                composer.endGroup(false)
                            } else {
                                composer.startReplaceGroup(-2036398953)
                                composer.endGroup(false)
                                color = customColor.value
                            }
                            Labels.styledLabel(
                                content.text, padded, color, style, null, 0L, 0L, 0L, 0, false, 0, 0,
                                composer, 0, 0, 1048560
                            )
                            composer.endGroup(false)
                        }
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
