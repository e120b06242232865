/*
 * Empty class held as ProductAnalytics' static companion; it has no members.
 */
package app.analytics2;

public final class ProductAnalyticsCompanion {
}
