/*
 * Size table bottom-sheet data, wrapping a single AttributeDictionary.
 */
package events2

import app.content.AttributeDictionary

data class SizeTableBottomSheetData(val attributeDictionary: AttributeDictionary)
