/*
 * Holds a piece of screen text with its template, fallback text, colours, links and visibility,
 * and is passed between components as a Parcelable.
 */
package com.valvotra.bnpl.screenconfig.api.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import app.ui.state2.Link
import app.ui.state2.StateItem
import texts.TextContent
import app.ui.state2.TextTemplate
import java.util.UUID

/**
 * The key defaults to a fresh random UUID, so two instances built from the same other arguments
 * are not equal.
 */
@Parcelize
data class TextConfig(
    val key: String = UUID.randomUUID().toString(),
    val version: Int = 1,
    private var text: CharSequence?,
    override val textTemplate: TextTemplate? = null,
    val defaultText: String? = null,
    var alternativeText: CharSequence? = null,
    var textColor: Int? = null,
    var defaultTextColor: Int? = null,
    val links: List<Link>? = null,
    val isVisible: Boolean = true
) : TextContent, Parcelable, StateItem {
    // Falls back to the default text when no text has been set
    fun getText(): CharSequence? {
        return text ?: defaultText
    }

    /**
     * Because text is a constructor property, changing it also changes equals and hashCode.
     */
    override fun setText(text: CharSequence?) {
        this.text = text
    }

    companion object
}
