/*
 * Event carrying the new card holder name text.
 */
package app.addcard

data class HolderChanged(
  val holder: String
) : DiscountResolver
