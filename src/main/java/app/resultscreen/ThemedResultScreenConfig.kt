/*
 * Restyles the result screen's parts from the context's theme. Each getter first calls the
 * ResultScreenContent version. When that returns something, the getter overrides its colours with
 * theme attributes resolved through StatementUtils.resolveThemeAttribute, and a null result passes
 * through unchanged. Texts are changed in place, buttons are replaced by copies, and every image
 * found gets the favicon drawable.
 */
package app.resultscreen

import android.view.ContextThemeWrapper
import app.ui.state2.ContainerConfig
import X4.StatementUtils
import com.valvotra.bnpl.data.local.entity.ui.config.modern.ButtonConfig
import com.valvotra.bnpl.data.local.entity.ui.config.modern.ImageConfig
import com.valvotra.bnpl.presentation.module.resultUI.ResultScreenUIConfig
import com.valvotra.bnpl.screenconfig.api.domain.model.TextConfig

class ThemedResultScreenConfig(
    val context: ContextThemeWrapper,
    screenId: String,
    config: ResultScreenUIConfig,
    screenConfig: ContainerConfig,
) : ResultScreenContent(screenId, config, screenConfig) {

    /**
     * The colour is set on the object super returned, so the caller gets that same instance with
     * mainColor as its text colour.
     */
    override fun getAnotherText(): TextConfig? {
        val it = super.getAnotherText()
        if (it != null) {
            it.textColor = StatementUtils.resolveThemeAttribute(context, pl.valvotra.R.attr.mainColor)
        }
        return it
    }

    /**
     * This builds a copy instead of mutating the object: mainColor becomes the background and
     * colorOnBg the text colour.
     */
    override fun getFirstButton(): ButtonConfig? {
        val it = super.getFirstButton()
        if (it != null) {
            return it.copy(
                backgroundColor = StatementUtils.resolveThemeAttribute(context, pl.valvotra.R.attr.mainColor),
                textColor = StatementUtils.resolveThemeAttribute(context, pl.valvotra.R.attr.colorOnBg))
        }
        return it
    }

    /**
     * The key only selects the image in super; any image found has its drawable replaced with the
     * favicon resource.
     */
    override fun getImage(key: String): ImageConfig? {
        val it = super.getImage(key)
        if (it != null) {
            it.drawableResId = pl.valvotra.R.drawable.favicon
            return it
        }
        return it
    }

    /**
     * Styled the same way as the first button, so both buttons share the theme colours.
     */
    override fun getSecondButton(): ButtonConfig? {
        val it = super.getSecondButton()
        if (it != null) {
            return it.copy(
                backgroundColor = StatementUtils.resolveThemeAttribute(context, pl.valvotra.R.attr.mainColor),
                textColor = StatementUtils.resolveThemeAttribute(context, pl.valvotra.R.attr.colorOnBg))
        }
        return it
    }

    /**
     * Unlike the other texts, the subtitle takes colorOnMainGradient.
     */
    override fun getSubTitle(): TextConfig? {
        val it = super.getSubTitle()
        if (it != null) {
            it.textColor = StatementUtils.resolveThemeAttribute(context, pl.valvotra.R.attr.colorOnMainGradient)
        }
        return it
    }

    override fun getDescription(): TextConfig? {
        val it = super.getDescription()
        if (it != null) {
            it.textColor = StatementUtils.resolveThemeAttribute(context, pl.valvotra.R.attr.mainColor)
        }
        return it
    }
}
