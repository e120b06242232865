/*
 * Data class holding one Banner, typed as an OrderDetailsMarker.
 */
package app.orders

import com.valvotra.bnpl.data.local.entity.Banner

data class DisplayBannerScreenAction(val banner: Banner) : OrderDetailsMarker
