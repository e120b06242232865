/*
 * Screen container config plus the number of currently selected stars.
 */
package app.rating

import app.ui.state2.ContainerConfig

data class RateAppData(val screenConfig: ContainerConfig, val countSelectedStars: Int)
