/*
 * Holds an image URL list and an index that is meant to point into it.
 */
package events2

data class FullScreenModel(val selectedIndex: Int, val urls: List<String>)
