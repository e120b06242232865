/*
 * Title and text pair held by the V2 product card state.
 */
package events2

data class ProductV2InfoBottomSheetData(val title: String, val text: String)
