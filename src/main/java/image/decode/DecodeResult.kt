package image.decode

import image.DecodedImage

/**
 * A wrapper class for the output of a [Decoder].
 *
 * @param image The decoded image.
 * @param isSampled If true, the image was downsampled as part of the decoding process.
 */
data class DecodeResult(
    val image: DecodedImage,
    val isSampled: Boolean,
)
