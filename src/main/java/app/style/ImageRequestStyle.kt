package app.style

/** For app/login/EmailButtonContent: an image's corners, rounded by [radius] dp. */
class CornerRadius(val radius: Int)

/** For app/login/EmailButtonContent: how an image is drawn, here its [corners]. */
class ImageRequestStyle(val corners: CornerRadius)
