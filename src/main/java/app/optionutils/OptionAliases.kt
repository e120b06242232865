package app.optionutils

import com.valvotra.bnpl.data.local.entity.option.Option

/**
 * Gap filled for `app/options/MoveScreenConfig` and `UniversalOptionScreen` (which name it `cardConfigName`): the key
 * of an option's small card in the screen's config, the option's code.
 */
fun smallCardAlias(option: Option): String = option.code

/**
 * Gap filled for `app/options/MoveScreenConfig` and `UniversalOptionScreen` (`moveConfigName`): the key of an option's
 * card beside the order's move options, the codes of the option and of those options in order.
 */
fun optionCardAlias(option: Option, moveOptions: List<*>): String =
    (listOf(option) + moveOptions).joinToString("_") { (it as Option).code }
