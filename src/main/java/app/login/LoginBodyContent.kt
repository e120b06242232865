package app.login

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import app.captions.CaptionLayout
import app.designsystem.AppTheme
import app.items.ContentItemConfig
import app.session3.ContentOptions
import app.state.holder.IntKeyWrapper
import app.state.holder.KeyTemplateSource
import app.state.holder.StateHolder
import app.style.ComponentShapes
import app.style.ShapeStyles
import app.style.SizeStyle
import app.ui.accessibility.ItemRenderer as ComposeUtils
import app.ui.accessibility.StoreCardLayout
import app.ui.accessibility.StoreCardStyle
import app.ui.font.FontWeightStyle
import app.ui.lineheight.BrushKind
import app.ui.lineheight.BrushSpec
import app.ui.search.ConfigurableSearchComponent
import app.ui.spacing.PaddingValues
import app.ui.text.TextStyleHolder
import app.ui.textstyle.TextStyleSpec

/**
 * Composable login body under the sign-in's bank options, in its source form (the compiled class's mode 0 was
 * LoginOptions' restart lambda, which kotlinc generates from AuthScreenKt): the can't-login card and the docs link.
 */
@Composable
fun LoginBodyContent(loginUiState: LoginUiState?, content: (KeyTemplateSource, IntKeyWrapper?) -> Unit) {
    // The can't-login title and docs link are shown only when there is no login error.
    if (loginUiState?.loginErrorData == null) {
        val loginScreen2 = LoginScreen.CANT_LOGIN_PHONE_SCREEN
        val screenTags = setOf(StateHolder(loginScreen2))
        val shapes = ComponentShapes(ShapeStyles, SizeStyle(64))
        val padding = PaddingValues(12, 12, 12, 12)
        val options = ContentOptions(padding = padding)
        val layout = StoreCardLayout(0)
        val title = stringResource(2132017236)
        val lineHeightStyle = BrushSpec(0, BrushKind.Default)
        val textStyle = TextStyleSpec(fontSize = 14.sp, fontWeight = FontWeightStyle.Medium, letterSpacing = 0.02.em, lineHeight = 20.sp, lineHeightStyle = lineHeightStyle)
        val textConfig = TextStyleHolder(textStyle)
        // Integer.MAX_VALUE is used as the line limit, so the title is never
        // truncated.
        val titleItems = listOf(ConfigurableSearchComponent(title, textStyleConfig = textConfig, color = Color.Unspecified, maxLines = Int.MAX_VALUE))
        val titleCard = StoreCardStyle(titleItems, layout = layout, shapes = shapes, options = options, extra = screenTags)
        val modifier = Modifier
        val horizontal = 16.dp
        // Horizontal padding of 16 on both sides; vertical padding stays 0.
        val titleModifier = modifier.padding(horizontal = horizontal).fillMaxWidth()
        ComposeUtils.showItem(titleCard, titleModifier, content)
        val docsText = stringResource(2132017355)
        val caption = createCaption(docsText, false)
        val pressedCaption = createCaption(docsText, true)
        val captionLayout = CaptionLayout(caption, pressedCaption)
        val docsScreen = LoginScreen.SHOW_DOCS
        val docsTags = setOf(StateHolder(docsScreen))
        val docsItems = listOf(ContentItemConfig(captionLayout, docsTags))
        // The docs card has 64 above it and the theme's bottom inset below it, so
        // it clears the system navigation area.
        ComposeUtils.showItem(StoreCardStyle(docsItems),
                modifier.padding(horizontal, 64.dp, horizontal, AppTheme.current.spacing.bottomInset), content)
    }
}
