/*
 * Holds a list of screen ids as the parameter for ScreensLoader.
 */
package app.screens

data class ScreenIdsParam(
  val screenIds: List<String>,
) {
  override fun toString(): String = "Param(screenIds=$screenIds)"
}
