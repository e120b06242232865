/*
 * A result list item that wraps an image config. Equality compares only the image, and the loading
 * flag shown in the hash and in the text is always false.
 */
package app.result3;

import app.text2.ImageUiConfig;

public final class IconItem implements ResultItem {
    public final ImageUiConfig image;

    public IconItem(ImageUiConfig imageUiConfig) {
        this.image = imageUiConfig;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof IconItem) && this.image.equals(((IconItem) obj).image);
    }

    public final int hashCode() {
        // The false term is constant, so the hash varies only with the image, consistent with
        // equals.
        return this.image.hashCode() + (Boolean.hashCode(false) * 31);
    }

    public final String toString() {
        return "Icon(isLoadingVisible=false, image=" + this.image + ")";
    }
}
