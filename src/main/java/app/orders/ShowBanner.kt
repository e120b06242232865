/*
 * State action that wraps a single Banner entity to be shown.
 */
package app.orders

import app.state2.Action
import com.valvotra.bnpl.data.local.entity.Banner

internal data class ShowBanner(
    val banner: Banner,
) : Action
