package app.profile;

/** For {@link ProfileAnalytics}: its companion, which holds no members. */
final class ProfileAnalyticsCompanion {
}
