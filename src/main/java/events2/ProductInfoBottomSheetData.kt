/*
 * Title and text shown in the product info bottom sheet.
 */
package events2

data class ProductInfoBottomSheetData(val title: String, val text: String)
