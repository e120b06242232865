/*
 * Plain holder of the three required text values for one ad.
 */
package promo.widget

data class AdsInfo(
    val title: String,
    val subtitle: String,
    val text: String,
)
