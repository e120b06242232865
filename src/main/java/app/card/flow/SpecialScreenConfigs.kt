/*
 * Resolves the special screen's texts, buttons and logo from the screens configuration. The
 * constructor builds a ConfigFactory with two placeholder resolvers and a root config path for the
 * screen name. Each accessor copies the root's segments into a new list, builds a child path named
 * after the element, and asks the factory for the matching config type. The three text accessors
 * also pass the option to the factory; the buttons and the logo do not. Nothing is cached, so each
 * call resolves its config again.
 */
package app.card.flow

import app.config.ConfigPath
import app.configs.ConfigFactory
import app.paths.ConfigPaths
import placeholder.OptionPlaceholderResolver
import app.screens.ScreensConfig
import com.valvotra.bnpl.data.local.entity.option.OptionSpecialAlfa
import com.valvotra.bnpl.data.local.entity.ui.config.modern.ButtonConfig
import com.valvotra.bnpl.data.local.entity.ui.config.modern.ImageConfig
import com.valvotra.bnpl.presentation.module.resultUI.ResultPlaceholderProvider
import com.valvotra.bnpl.screenconfig.api.domain.model.TextConfig

class SpecialScreenConfigs(
    screenName: String?,
    screensConfig: ScreensConfig,
    val option: OptionSpecialAlfa?,
) {
    val configFactory: ConfigFactory
    val path: ConfigPath?

    init {
        val list = listOf(OptionPlaceholderResolver(0), ResultPlaceholderProvider(5))
        configFactory = ConfigFactory(list, screensConfig)
        val list1 = ArrayList<String>()
        // The root path may be null, and every accessor checks for this before reading its
        // segments.
        path = ConfigPaths.root(screenName, 1, list1, list1)
    }

    fun anotherText(): TextConfig {
        // A fresh list is built on each call, so building one child path never changes the root's
        // segments or another accessor's path.
        val list = ArrayList<String>()
        val path = this.path
        // When there is no root path, the child is built from an empty segment list, holding only
        // the element's own name.
        if (path != null) {
            list.addAll(path.segments)
        }
        val child = ConfigPaths.child("anotherText", 1, list, list)
        // The option is passed along for the text to be resolved against; it may be null.
        return configFactory.text(child, option)
    }

    fun firstButton(): ButtonConfig {
        val list = ArrayList<String>()
        val path = this.path
        if (path != null) {
            list.addAll(path.segments)
        }
        val child = ConfigPaths.child("firstButton", 1, list, list)
        // Buttons are resolved from the path alone, without the option.
        return configFactory.button(child)
    }

    fun logo(): ImageConfig {
        val list = ArrayList<String>()
        val path = this.path
        if (path != null) {
            list.addAll(path.segments)
        }
        val child = ConfigPaths.child("logo", 1, list, list)
        // The logo is resolved as an image config from the path alone, without the option.
        return configFactory.image(child)
    }

    fun secondButton(): ButtonConfig {
        val list = ArrayList<String>()
        val path = this.path
        if (path != null) {
            list.addAll(path.segments)
        }
        val child = ConfigPaths.child("secondButton", 1, list, list)
        return configFactory.button(child)
    }

    fun subtitle(): TextConfig {
        val list = ArrayList<String>()
        val path = this.path
        if (path != null) {
            list.addAll(path.segments)
        }
        val child = ConfigPaths.child("subtitle", 1, list, list)
        // Subtitle follows the same pattern as anotherText and title: the root segments, its own
        // name, and the option.
        return configFactory.text(child, option)
    }

    fun title(): TextConfig {
        val list = ArrayList<String>()
        val path = this.path
        if (path != null) {
            list.addAll(path.segments)
        }
        val child = ConfigPaths.child("title", 1, list, list)
        return configFactory.text(child, option)
    }
}
