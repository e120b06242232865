package app.designsystem

import app.ui.renderInActivity
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.RippleConfiguration
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The theme rendered in a Compose host: which palette and dimens a screen reads, and the ripple it gets.
@OptIn(ExperimentalMaterial3Api::class)
@RunWith(RobolectricTestRunner::class)
class ValvotraThemeTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private fun render(content: @Composable () -> Unit) = compose.renderInActivity(content)

    @Test
    fun paletteFollowsTheScheme() {
        var outside: ColorsPalette? = null
        var light: ColorsPalette? = null
        var dark: ColorsPalette? = null
        render {
            outside = ValvotraTheme.LocalValvotraColors.current
            ValvotraTheme.ThemeContent { light = ValvotraTheme.LocalValvotraColors.current }
            ValvotraTheme.ThemeContent(DarkColorsScheme) {
                dark = ValvotraTheme.LocalValvotraColors.current
                Text("dark")
            }
        }
        compose.onNodeWithText("dark").assertExists()
        assertSame(ValvotraTheme.lightColors, outside)
        assertSame(ValvotraTheme.lightColors, light)
        assertSame(ValvotraTheme.darkColors, dark)
        // Palette colours are the packed Compose colours of the constants, in their own fields.
        assertEquals(Color.White, Color(light!!.primaryFirst.toULong()))
        assertEquals(Color.Black, Color(light!!.primaryThird.toULong()))
        assertEquals(ColorConstants.scrim, light!!.scrim)
    }

    @Test
    fun rippleTakesTheAccentColourAndOnlyThePressedAlpha() {
        var byTheme: RippleConfiguration? = null
        var given: RippleConfiguration? = null
        render {
            ValvotraTheme.ThemeContent {
                byTheme = ValvotraTheme.rippleConfiguration()
                given = ValvotraTheme.rippleConfiguration(Color.Red, 0.5f)
            }
        }
        compose.waitForIdle()
        assertEquals(RippleConfiguration(Color(ColorConstants.secondaryAccentIcons.toULong()), RippleAlpha(0.1f, 0.1f, 0.1f, 0.1f)), byTheme)
        assertEquals(RippleConfiguration(Color.Red, RippleAlpha(0.1f, 0.1f, 0.1f, 0.5f)), given)
    }

    @Test
    fun dimensComeFromTheNearestProvider() {
        val dimens = ValvotraDimens()
        var read: DesignSystem? = null
        var failure: Throwable? = null
        render {
            CompositionLocalProvider(LocalValvotraDimens provides dimens) { read = ValvotraTheme.getCurrentDimens() }
        }
        assertSame(dimens, read)
        assertEquals(16f, read!!.radius.normal)
        try {
            render { ValvotraTheme.getCurrentDimens() }
        } catch (e: IllegalStateException) {
            failure = e
        }
        assertEquals("No LocalValvotraDimens provided", failure?.message)
    }
}
