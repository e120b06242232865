package images

/** For `ResultFragment`: how an image config is put on a view; the screens name only the default. */
enum class ImageOptions {
    DEFAULT,
}
