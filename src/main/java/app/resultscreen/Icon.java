/*
 * Wraps an image config as a row config. isLoadingVisible is fixed at false, so only image decides
 * equality and hash.
 */
package app.resultscreen;

import app.text2.ImageUiConfig;

public final class Icon implements AppConfig {
  public final ImageUiConfig image;

  public Icon(ImageUiConfig image) {
    this.image = image;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof Icon)) return false;
    Icon o = (Icon) other;
    if (!image.equals(o.image)) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    // The constant false seed adds the same amount to every hash, giving 1237 * 31 +
    // image.hashCode().
    int result = Boolean.hashCode(false);
    result = result * 31 + image.hashCode();
    return result;
  }

  @Override
  public final String toString() {
    return "Icon(isLoadingVisible=false"
      + ", image=" + image + ")";
  }
}
