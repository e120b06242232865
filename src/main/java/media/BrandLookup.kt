package media

/**
 * For `app.ads.ProductCardViewModel` (`brandLookup.getUploadedMedia(url)?.url`): the uploaded copy of a
 * media URL. The media uploader that would fill it (`app/logging2/MediaUploadRepository.kt`) is off the build, so no
 * URL has an uploaded copy and the card shows the URLs as the server sends them.
 */
class BrandLookup {
    fun getUploadedMedia(url: String): UploadedMedia? = null
}

data class UploadedMedia(val url: String)
