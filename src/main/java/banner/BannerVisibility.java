/*
 * Single-method interface that reports visibility through isVisible.
 */
package banner;

public interface BannerVisibility {
    boolean isVisible();
}
