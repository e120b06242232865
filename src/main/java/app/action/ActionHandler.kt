/*
 * Builds a line of styled text from a plain lead-in and a clickable part, where kind chooses which
 * target object the clickable segment carries. The handler is a function object taking Any?, so
 * the caller must pass a TextBuilder. Every branch appends the same pieces in the same order and
 * returns Unit.
 */
package app.action

import android.net.Uri
import app.action3.AccountAction
import app.brinenix.BannerOwner
import app.crypto.accentColorSpec
import app.crypto.primaryColorSpec
import app.device.probe.ActionBarBinding
import androidx.navigation.NavController
import app.presentation3.DiscountResolver
import app.ui.builder.TextBuilder
import app.ui.text.TextSegment
import app.ui.theme.defaultTextStyle

/**
 * Shared handler for several actions; [kind] selects building a text with a clickable part (kind 0,
 * the checkout navigation, is OpenPaymentCheckout; kind 1, the bottom sheet state update, is
 * category.CategorySelected).
 */
public class ActionHandler(
  private val first: String,
  private val second: String,
  private val kind: Int,
) : (Any?) -> Any? {
  /**
   * Kind 2 tags the clickable segment with DiscountResolver and kind 3 with BannerOwner. Every
   * other value, including 0 and 1, uses AccountAction.OPEN_DOC.
   */
  override operator fun invoke(input: Any?): Any? = when (kind) {
    2 -> {
      // The unchecked cast throws when input is null or is not a TextBuilder.
      val builder = input as TextBuilder
      builder.append(first, defaultTextStyle(), primaryColorSpec())
      // The space keeps the plain first text apart from the clickable second text.
      builder.append(" ")
      builder.appendClickable(
        segment = TextSegment("", DiscountResolver),
        text = second,
        textStyle = defaultTextStyle(),
        backgroundColorSpec = primaryColorSpec(),
        textColorSpec = accentColorSpec(),
      )
      Unit
    }
    3 -> {
      val builder = input as TextBuilder
      builder.append(first, defaultTextStyle(), primaryColorSpec())
      builder.append(" ")
      builder.appendClickable(
        segment = TextSegment("", BannerOwner),
        text = second,
        textStyle = defaultTextStyle(),
        backgroundColorSpec = primaryColorSpec(),
        textColorSpec = accentColorSpec(),
      )
      Unit
    }
    else -> {
      val builder = input as TextBuilder
      builder.append(first, defaultTextStyle(), primaryColorSpec())
      builder.append(" ")
      builder.appendClickable(
        segment = TextSegment("", AccountAction.OPEN_DOC),
        text = second,
        textStyle = defaultTextStyle(),
        backgroundColorSpec = primaryColorSpec(),
        textColorSpec = accentColorSpec(),
      )
      Unit
    }
  }
}
