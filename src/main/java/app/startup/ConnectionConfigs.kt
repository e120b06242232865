/*
 * Pairs a lost-connection flag with the optional title for that connection state.
 */
package app.startup

import com.valvotra.bnpl.screenconfig.api.domain.model.TextConfig

internal data class ConnectionConfigs(
    val isLostConnection: Boolean,
    val title: TextConfig?,
)
