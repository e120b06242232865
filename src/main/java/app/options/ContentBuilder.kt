package app.options

import app.screen2.AmountText
import app.screen2.ButtonState
import app.text2.TextUiConfig

/** Collects the items, top bar title and scroll flag of a content screen */
class ContentBuilder {
  var topBarTitle: AmountText? = null
  var scrollEnabled: Boolean = false
  /**
   * Must be assigned before any add call, otherwise an UninitializedPropertyAccessException is
   * thrown.
   */
  lateinit var items: ArrayList<Any>

  fun addItem(item: Item2) {
    items.add(item)
  }

  fun addTextItem(config: TextUiConfig) {
    items.add(ContentState(config))
  }

  /** Add spacer with custom height */
  fun addSpacer(height: Int) {
    items.add(SpacerItem(height))
  }

  /** With TextUiConfig */
  fun addText(text: String) {
    items.add(ContentState(TextUiConfig(text = text)))
  }

  /** Builder DSL function */
  fun addButton(span: ButtonState.() -> Unit, mode: ButtonStyle) {
    val builder = ButtonState().apply(span)

    // Without an explicit title, the text of the button config is used
    val content = builder.content ?: builder.config?.let {
      // Falls back to the config text only when content is null; with neither set, the builder
      // throws.
      AmountText(it.getText().toString())
    } ?: throw IllegalStateException("title is missing")

    val helper = SystemHelper(
      content = content,
      config = builder.config,
      onClick = builder.onClick
    )

    // Every button is followed by a spacer, so buttons never sit directly against the next item.
    items.add(ButtonItem(helper = helper, mode = mode))
    // This number is passed as a resource id for the spacer height, not as pixels.
    items.add(SpacerHeaderItem(2131166136))
  }

}
