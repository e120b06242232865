/*
 * Passes the dismissal reason to the manager's secondarySource; whatever execute returns is
 * ignored.
 */
package banner

suspend fun dismissBanner(bannerManager: BannerManager, dismissalReason: String) {
    bannerManager.secondarySource.execute(dismissalReason)
}
