package app.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.ui.buttons.PrimaryButtonContent
import app.ui.buttons.TextButtonContent
import app.text2.TextUiConfig
import app.ui.text.PhoneMaskTransformation
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Shared components that hold rules, rendered in a Compose host: the phone mask and the button contents.
@RunWith(RobolectricTestRunner::class)
class UiComponentsTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private fun render(content: @Composable () -> Unit) = compose.renderInActivity(content)

    @Test
    fun phoneMaskPlacesTypedDigitsInTheMask() {
        render {
            var value by remember { mutableStateOf("") }
            BasicTextField(value, { value = it }, visualTransformation = PhoneMaskTransformation("+7 (000) 000-00-00"))
        }
        val field = compose.onNode(hasSetTextAction())
        // No literal is shown after the last typed digit.
        field.performTextInput("912")
        field.assert(hasText("+7 (912"))
        field.performTextInput("3456789")
        field.assert(hasText("+7 (912) 345-67-89"))
        // Digits beyond the mask's ten places are kept in the value but not shown.
        field.performTextInput("12")
        field.assert(hasText("+7 (912) 345-67-89"))
    }

    @Test
    fun primaryButtonShowsASpinnerInsteadOfTheLabelWhileLoading() {
        var loading by mutableStateOf(true)
        render { Row { PrimaryButtonContent(loading, "Pay", TextStyle.Default) } }
        compose.onNode(hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate)).assertExists()
        compose.onNodeWithText("Pay").assertDoesNotExist()
        loading = false
        compose.onNodeWithText("Pay").assertExists()
        compose.onNode(hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate)).assertDoesNotExist()
    }

    @Test
    fun textButtonKeepsLongLabelsOnOneLineInItsColour() {
        val label = "A label far too long to fit in a narrow button"
        render { Row(Modifier.width(60.dp)) { TextButtonContent(label, Color.Red, TextStyle.Default) } }
        val layouts = mutableListOf<TextLayoutResult>()
        compose.onNodeWithText(label).fetchSemanticsNode().config[SemanticsActions.GetTextLayoutResult].action!!(layouts)
        assertEquals(1, layouts.single().lineCount)
        assertEquals(Color.Red, layouts.single().layoutInput.style.color)
    }

    @Test
    fun textConfigTurnsServerMarkupIntoStyledText() {
        val config = TextUiConfig(text = "Плати в срок <b>и без</b> <s>долга</s> <span style=color:#FF0000>сейчас</span>")
        render { BasicText(config.text) }
        // Tags are dropped; a short word is bound to the next one by a no-break space.
        val shown = compose.onNodeWithText("Плати в\u00a0срок и без долга сейчас").fetchSemanticsNode()
            .config[SemanticsProperties.Text].single()
        val styles = shown.spanStyles.associate { shown.text.substring(it.start, it.end) to it.item }
        assertEquals(FontWeight.Bold, styles.getValue("и без").fontWeight)
        assertEquals(TextDecoration.LineThrough, styles.getValue("долга").textDecoration)
        assertEquals(Color.Red, styles.getValue("сейчас").color)
    }

    @Test
    fun serverMarkupWithAStrayClosingTagOrAnUnknownColourKeepsItsText() {
        assertEquals("Готово сейчас", TextUiConfig(text = "Готово</b> сейчас").text.text)
        assertEquals("Готово сейчас", TextUiConfig(text = "Готово <span style=color:bright>сейчас</span>").text.text)
    }
}
