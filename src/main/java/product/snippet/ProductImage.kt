/*
 * Holds one image URL; toString prints it under the label Image.
 */
package product.snippet

data class ProductImage(
    val url: String
) {
    override fun toString(): String = "Image(url=$url)"
}
