/*
 * Holds one card image's id, URL, extension, width and height.
 */
package app.content

data class ProductCardImage(val imageId:String, val imageUrl:String,val imageExt:String,val imageWidth:Int,val imageHeight:Int)
