/*
 * Builds the click modifier for ELK blocks as a composed-modifier factory. When invoked during
 * composition, it fetches a remembered interaction source and casts item to the block type chosen
 * by kind. It then wraps the incoming modifier in clickable, with no indication and a ClickAction
 * that carries content, the block and click. Callers must pair kind with the matching item type.
 */
package app.elk.blocks

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.actions.ClickAction
import app.compose.ComposerSupport
import zaltafen.sdk.ui.models.root.Click
import zaltafen.sdk.ui.models.root.ELKData

/**
 * kind selects the cast: 0 is InfoCard, 1 is ItemDataButtonBlock, 2 is PhoneBlock, and any other
 * value is HotKey; an item of a different type throws ClassCastException when the modifier is
 * composed.
 */
internal class ClickableModifier(
    private val content: (Composer, Int) -> Unit,
    private val item: Any,
    private val click: Click?,
    private val kind: Int,
) : (Modifier, Composer, Int) -> Modifier {
    override fun invoke(
        modifier: Modifier,
        composer: Composer,
        changed: Int
    ): Modifier {
        composer.startReplaceableGroup(1421999650)
        composer.startReplaceableGroup(-492369756)
        // The value held in this slot is reused across recompositions; only when the slot is still
        // Composer.Empty does ComposerSupport produce the source.
        val remembered = composer.rememberedValue()
        val value = if (remembered == Composer.Empty) {
            ComposerSupport.rememberInteractionSource(composer)
        } else {
            remembered
        }
        composer.endReplaceableGroup()
        val interactionSource = value as MutableInteractionSource
        val result = when (kind) {
            0 -> {
                val infoCard = item as ELKData.InfoCard
                // indication = null suppresses visual press feedback, while presses still go
                // through the shared interaction source.
                modifier.clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = ClickAction(content, infoCard, click, 14)
                )
            }

            1 -> {
                val buttonBlock = item as ELKData.ItemDataButtonBlock
                modifier.clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = ClickAction(content, buttonBlock, click, 16)
                )
            }

            2 -> {
                val phoneBlock = item as ELKData.PhoneBlock
                modifier.clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = ClickAction(content, phoneBlock, click, 17)
                )
            }

            else -> {
                val hotKey = item as ELKData.HotKey
                modifier.clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = ClickAction(content, hotKey, click, 15)
                )
            }
        }
        composer.endReplaceableGroup()
        return result
    }
}
