/*
 * Resolves the text, button and image configs shown on a result screen from a config tree chosen
 * by screen state or screen id. contentTree is built once at construction. Each getter copies its
 * entries into a fresh list, asks ConfigFactory for the node under a fixed key, and hands that
 * node with resultConfig to the TextResolver. The getters have no backing field, so every read
 * repeats the lookup and resolution. Only the title switches to a different key path, for one
 * specific screen id.
 */
package app.resultscreen

import app.config.ConfigFactory
import app.config.ConfigList
import util.getParcelableCompat
import app.text.TextResolver
import com.valvotra.bnpl.data.local.entity.option.OptionSplit
import com.valvotra.bnpl.data.local.entity.ui.config.modern.ButtonConfig
import com.valvotra.bnpl.data.local.entity.ui.config.modern.ImageConfig
import com.valvotra.bnpl.presentation.module.resultUI.ResultPlaceholderProvider
import com.valvotra.bnpl.presentation.module.resultUI.ResultScreenUIConfig
import com.valvotra.bnpl.screenconfig.api.domain.model.TextConfig
import android.os.Bundle
import app.galvetec.VersionedRef
import app.ui.state2.ContainerConfig

open class ResultScreenContent(
    screenId: String,
    val resultConfig: ResultScreenUIConfig,
    screenConfig: ContainerConfig,
) {
    /**
     * Shared by every getter below. It resolves with one ResultPlaceholderProvider against the
     * screen's ContainerConfig.
     */
    val resolver = TextResolver(
        listOf(
            ResultPlaceholderProvider(0),
        ),
        screenConfig,
    )

    /**
     * Built once from an empty ref list. resultConfig.screenState picks the tree, and the screenId
     * argument is used only when screenState is null. A null tree leaves each lookup with only the
     * refs its getter adds itself.
     */
    val contentTree: ConfigList? = buildList<VersionedRef> {}.let { list ->
        ConfigFactory.forScreen(
            resultConfig.screenState ?: screenId,
            1, list, list,
        )
    }

    /**
     * Recomputed on each read. The same entry list is passed as both list arguments of forKey, as
     * in every getter here.
     */
    open val firstButton: ButtonConfig
        get() {
            val list = buildList {
                contentTree?.let { addAll(it.entries) }
            }
            return resolver.buttonConfig(
                ConfigFactory.forKey(
                    "firstButton",
                    1, list, list,
                ),
                resultConfig,
            )
        }

    open val secondButton: ButtonConfig
        get() {
            val list = buildList {
                contentTree?.let { addAll(it.entries) }
            }
            return resolver.buttonConfig(
                ConfigFactory.forKey(
                    "secondButton",
                    1, list, list,
                ),
                resultConfig,
            )
        }

    open val anotherText: TextConfig
        get() {
            val list = buildList {
                contentTree?.let { addAll(it.entries) }
            }
            return resolver.textConfig(
                ConfigFactory.forKey(
                    "anotherText",
                    1, list, list,
                ),
                resultConfig,
            )
        }

    open val title: TextConfig
        get() = if (resultConfig.screenId == "split_buy_screen_completed_popup") {
            val contentTreeSplit = contentTree
            val data: Bundle? = resultConfig.data
            // A null bundle or a missing universalOptionSplit parcel gives a null option. That
            // routes to the non-special branch below.
            val option = data?.let { bundle ->
                bundle.getParcelableCompat("universalOptionSplit", OptionSplit::class.java)
            }
            val alfaSpecial = option?.special
            val alfaSpecialEnabled = alfaSpecial != null
            // When the option carries a special, titleContainer and then titleOptionsSpecial are
            // appended after the tree entries, in that order, before titleOptionsSpecialName is
            // looked up.
            if (alfaSpecialEnabled) {
                val list = buildList {
                    contentTreeSplit?.let { addAll(it.entries) }
                    add(VersionedRef("titleContainer", 1, 1))
                    add(VersionedRef("titleOptionsSpecial", 1, 2))
                }
                resolver.textConfig(
                    ConfigFactory.forKey(
                        "titleOptionsSpecialName",
                        1, list, list,
                    ),
                    resultConfig,
                )
            } else {
                // Same shape as the special branch, but it ends with titleOptions and looks up
                // titleOptionsName.
                val list = buildList {
                    contentTreeSplit?.let { addAll(it.entries) }
                    add(VersionedRef("titleContainer", 1, 1))
                    add(VersionedRef("titleOptions", 1, 2))
                }
                resolver.textConfig(
                    ConfigFactory.forKey(
                        "titleOptionsName",
                        1, list, list,
                    ),
                    resultConfig,
                )
            }
        } else {
            val list = buildList {
                contentTree?.let { addAll(it.entries) }
            }
            resolver.textConfig(
                ConfigFactory.forKey(
                    "title",
                    1, list, list,
                ),
                resultConfig,
            )
        }

    /**
     * Looks up any caller-supplied key against the tree entries alone. The caller therefore
     * chooses which image node is resolved.
     */
    open fun getImage(key: String): ImageConfig {
        val list = buildList {
            contentTree?.let { addAll(it.entries) }
        }
        return resolver.imageConfig(
            ConfigFactory.forKey(
                key,
                1, list, list,
            ),
            resultConfig,
        )
    }

    open val subTitle: TextConfig
        get() {
            val list = buildList {
                contentTree?.let { addAll(it.entries) }
            }
            return resolver.textConfig(
                ConfigFactory.forKey(
                    "subTitle",
                    1, list, list,
                ),
                resultConfig,
            )
        }
}
