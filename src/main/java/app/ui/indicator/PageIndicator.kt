/*
 * Renders a row of dots in which the dot at selectedIndex takes the selected shape and color and
 * every other dot takes the unselected ones. Render builds a nested StoreCardStyle: an outer
 * centered container with zero columns, this item's shape and its padding, wrapping an inner one.
 * The inner one uses four columns and holds one ConfigurableSearchComponent per dot. Render then
 * hands modifier, itemLayout and action on to the outer container.
 */
package app.ui.indicator

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.choice.ChoiceItem
import app.common.EmptyItems
import app.color.ColorDefaults
import app.content.ContentOptions
import app.content.ContentPadding
import app.content.ContentStyle
import app.crypto.selectedColor
import app.crypto.unselectedColor
import app.layout.ItemLayout
import app.layout.PaddingValues
import app.store.Count
import app.store.ItemArrangement
import app.store.StoreCardStyle
import app.style.ComponentShapes
import app.style.Shape
import app.style.ShapeDefaults
import app.ui.search.ConfigurableSearchComponent
import kotlin.Function2
import io.sentry.config.defaultStyle

class PageIndicator(
	private val itemCount: Int,
	private val selectedIndex: Int,
	private val selectedContent: ComponentShapes,
	private val unselectedContent: ComponentShapes
) : ChoiceItem {
	override val style: ContentStyle?
		get() = defaultStyle()

	override val id: String?
		get() = null

	override val tags: Set<Any?> = EmptyItems

	override val shape: Shape = ShapeDefaults.Default

	/**
	 * Zero on all sides; Render passes it to the outer container.
	 */
	override val padding: PaddingValues = PaddingValues(0, 0, 0, 0)

	//рисуем ряд точек: точка с selectedIndex получает selectedContent, остальные unselectedContent
	@Composable
	override fun Render(
		modifier: Modifier,
		itemLayout: ItemLayout,
		action: Function2<*, *, *>
	) {
		val contentDefaults = ColorDefaults.Default
		val unselected = unselectedColor()
		val selected = selectedColor()
		// Every dot's content gets the same 20 on each side, whether or not it is selected.
		val paddding = ContentPadding(20, 20, 20, 20)
		StoreCardStyle(
			items = listOf(
				StoreCardStyle(
					items = buildList {
						(0 until itemCount).forEach { i ->
							add(
								ConfigurableSearchComponent(
									key = " ",
									shape = if (i == selectedIndex) selectedContent else unselectedContent,
									contentOptions = ContentOptions(
										if (i == selectedIndex) selected else unselected,
										padding = paddding,
									)
								)
							)
						}
					},
					containerShape = ShapeDefaults.Container,
					columns = Count(columns)
				)
			),
			columns = Count(0),
			arrangement = ItemArrangement.Center,
			containerShape = shape,
			padding = padding
		).Render(modifier,
			itemLayout,
			action)
	}

	/**
	 * Declared below Render but set during construction, so it already holds 4 whenever Render
	 * reads it for the inner Count.
	 */
	private val columns = 4

}
