/*
 * Sizes gallery previews and fills in missing image dimensions. calculateLayout picks one of four
 * cases from two facts: whether images may be added, and whether imagesCount reaches
 * optimumImagesCount. It returns the preview width, the width of each image and, in one case, a
 * centring padding. resolveImageSize supplies a usable size for images whose width or height is
 * zero.
 */
package app.gallery

import android.util.Size
import app.content.ProductCardImage

object GalleryLayout {

    const val spacing = 10f

    /**
     * Only an exact zero in either dimension counts as unknown.
     */
    fun hasZeroSize(image: ProductCardImage): Boolean =
        image.imageWidth == 0 || image.imageHeight == 0

    fun calculateLayout(
        imagesCount: Int,
        optimumImagesCount: Int,
        isImagesAdditionAllowed: Boolean,
        previewSize: Float,
        containerWidth: Float
    ): ImageSizeResult {
        // Example used below: a containerWidth of 300 gives limits of 120 and 150, and a
        // previewSize of 200 gives a formatWidth of 20.
        val maxPreviewWidth = containerWidth * 0.4f
        val maxPreviewHeight = containerWidth * 0.5f
        val formatWidth = previewSize * 0.1f
        val calculatedImagesCount = imagesCount >= optimumImagesCount

        return when {
            // Example with 4 images and an optimum of 2: 180 minus spacing is 170, which is scaled
            // by 2/4 to 85 and capped at 120. Each image is then 85 wide and the preview 170.
            !isImagesAdditionAllowed && calculatedImagesCount -> {
                val reserved = previewSize - formatWidth
                val maxAvailableSpace = reserved - GalleryLayout.spacing
                val targetWidth = maxAvailableSpace * (optimumImagesCount.toFloat() / imagesCount)
                val resultWidth = minOf(targetWidth, maxPreviewWidth)
                ImageSizeResult(
                    previewWidth = resultWidth * (imagesCount.toFloat() / optimumImagesCount),
                    imageWidth = resultWidth
                )
            }

            // Example with 1 image and an optimum of 2: the image takes the 120 cap and the
            // preview is 60.
            !isImagesAdditionAllowed && !calculatedImagesCount -> {
                ImageSizeResult(
                    previewWidth = maxPreviewWidth * (imagesCount.toFloat() / optimumImagesCount),
                    imageWidth = maxPreviewWidth
                )
            }

            // Example with 4 images and an optimum of 2: the preview is 180 and each image is 90.
            isImagesAdditionAllowed && calculatedImagesCount -> {
                val fullWidth = previewSize - formatWidth
                ImageSizeResult(
                    previewWidth = fullWidth,
                    imageWidth = fullWidth * (optimumImagesCount.toFloat() / imagesCount)
                )
            }

            isImagesAdditionAllowed && !calculatedImagesCount -> {
                val remainingSpace = previewSize - formatWidth
                val targetWidth = remainingSpace * (optimumImagesCount.toFloat() / imagesCount)

                when {
                    // Example with 1 image and an optimum of 2: the target of 360 exceeds 150, so
                    // the image is 150 and a padding of (180 - 75) / 2 = 52.5 centres it. An
                    // imagesCount of 0 makes the float ratio infinite and also lands here.
                    targetWidth > maxPreviewHeight -> ImageSizeResult(
                        previewWidth = remainingSpace,
                        imageWidth = maxPreviewHeight,
                        padding = (remainingSpace - maxPreviewHeight * (imagesCount.toFloat() / optimumImagesCount)) / 2,
                        isAnimatableWidth = true
                    )
                    else -> ImageSizeResult(
                        previewWidth = remainingSpace,
                        imageWidth = targetWidth,
                        padding = 0f
                    )
                }
            }

            else -> ImageSizeResult(0f, 0f)
        }
    }

    // Images without a known size borrow the size of a neighbouring image.
    fun resolveImageSize(
        image: ProductCardImage,
        currentIndex: Int,
        allImages: List<ProductCardImage>,
        zeroedImages: ArrayList<ProductCardImage>
    ): Size {
        if (!hasZeroSize(image))
            return Size(image.imageWidth, image.imageHeight)

        // If any entry of zeroedImages is no wider than it is tall, this image gets 1 by 1 instead
        // of a neighbour's size.
        if (!zeroedImages.isEmpty() && zeroedImages.any { it.imageWidth <= it.imageHeight })
            return Size(1, 1)

        val previousImage = allImages.getOrNull(currentIndex - 1)
        val nextImage = allImages.getOrNull(currentIndex + 1)

        return when {
            // The next image is preferred over the previous one.
            nextImage != null && !hasZeroSize(nextImage) ->
                Size(nextImage.imageWidth, nextImage.imageHeight)
            previousImage != null && !hasZeroSize(previousImage) ->
                Size(previousImage.imageWidth, previousImage.imageHeight)
            else -> Size(1, 1)
        }
    }
}
