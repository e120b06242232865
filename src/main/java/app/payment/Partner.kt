/*
 * Partner id, name and logo URL, plus an optional document URL.
 */
package app.payment

data class Partner(
    val id: String,
    val partnerName: String,
    val partnerLogoUrl: String,
    val docUrl: String?
)
