/*
 * Draws the body of a delete-card sheet as one section: an inner block of three label-value rows
 * (card label, amount and detail) followed by a delete button. The amount is formatted by the
 * provider's formatter and shown with a leading minus. The delete callback is wrapped in a
 * ListItemCallback that the composer remembers, and it is passed to renderSection together with
 * the section.
 */
package app.cards.sheet

import android.content.Context
import app.options.ButtonItem
import app.callbacks.ListItemCallback
import app.decor.ButtonDecoration
import app.format.AmountFormatter
import app.probe.ProbeTask
import app.render.renderSection
import app.sections.SectionItem
import app.sections.StoreCardStyle
import app.spacing.Paddings
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl

class DeleteCardSheetContent(
    private val provider: ProbeTask,
    private val cardLabel: String,
    private val amount: Double,
    private val detail: String,
    private val onDeleteClick: () -> Unit,
) : Function4<androidx.compose.foundation.layout.BoxScope, () -> Unit, Composer, Int, Unit> {
    override fun invoke(
        scope: androidx.compose.foundation.layout.BoxScope,
        dismiss: () -> Unit,
        composer: Composer,
        changed: Int,
    ) {
        val composerImpl = composer as ComposerImpl
        // The body runs unless the flags masked with 0x81 equal 128; when they do, the composer
        // may skip the group and keep its previous output.
        if (composerImpl.shouldExecute((changed and 0x81) != 128, changed and 1)) {
            val outerStyle = StoreCardStyle(20)
            val paddings = Paddings(0, 16, 0, 16, 5)
            val section =
                SectionItem(
                    buildList {
                        val formattedAmount = (provider.formatter as AmountFormatter).formatAmount(amount)
                        val innerStyle = StoreCardStyle(16)
                        val context = provider.context as Context
                        val rows =
                            buildList {
                                add(ProbeTask.rowItem(context.getString(2132017901), cardLabel, false))
                                // If formatAmount returns 250.00, this row reads -250.00.
                                add(ProbeTask.rowItem(context.getString(2132017902), "-$formattedAmount", false))
                                add(ProbeTask.rowItem(context.getString(2132017904), detail, true))
                            }
                        add(SectionItem(rows, innerStyle))
                        add(
                            ButtonItem(
                                context.getString(2132017900),
                                decorations = X4.h_2.L(ButtonDecoration(DeleteButtonStyle)),
                            ),
                        )
                    },
                    outerStyle,
                    paddings = paddings,
                )
            // The wrapper is rebuilt only when onDeleteClick compares unequal to the stored one or
            // nothing is stored yet, so renderSection gets the same callback across
            // recompositions.
            val changedCallback = composerImpl.changed(onDeleteClick)
            var callback = composerImpl.rememberedValue()
            if (changedCallback || callback === Composer.Empty) {
                callback = ListItemCallback(onDeleteClick, 5, 0.toByte())
                composerImpl.updateRememberedValue(callback)
            }
            @Suppress("UNCHECKED_CAST")
            renderSection(section, null, null, callback as (Any?, Any?) -> Unit, composerImpl, 0, 3)
        } else {
            composerImpl.skipToGroupEnd()
        }
    }
}
