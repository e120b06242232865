package app.items

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.captions.CaptionLayout
import app.state.holder.IntKeyWrapper
import app.state.holder.KeyTemplateSource
import app.state.holder.StateHolder

/** For app/login/LoginBodyContent: a caption that, tapped, reports its [states] to the screen's action. */
data class ContentItemConfig(val layout: CaptionLayout, val states: Set<StateHolder>) {
    @Composable
    fun Content(modifier: Modifier, action: (KeyTemplateSource, IntKeyWrapper?) -> Unit) {
        val source = remember { MutableInteractionSource() }
        val caption = if (source.collectIsPressedAsState().value) layout.pressedCaption else layout.caption
        caption.Content(modifier.clickable(source, null) { states.forEach { action(it, null) } }) { _, _ -> }
    }
}
