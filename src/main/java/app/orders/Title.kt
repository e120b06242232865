/*
 * List item holding an optional text config; every item with a null title shares one fallback key.
 */
package app.orders

import com.valvotra.bnpl.screenconfig.api.domain.model.TextConfig

data class Title(
    val title: TextConfig?,
) : ListItem {
    override val key: Any = title ?: ""
}
