/*
 * Declares an empty marker interface for banner events, with no methods.
 */
package banner;

public interface BannerEvent {
}
