/*
 * Partners event carrying the text shown in an information bottom sheet.
 */
package partners

internal data class OpenQrInformationBottomSheet(
    val info: String,
) : PartnersEvent
