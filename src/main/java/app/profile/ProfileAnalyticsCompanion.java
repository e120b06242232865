package app.profile;

/** Gap filled for {@link ProfileAnalytics}: its companion, which holds no members. */
final class ProfileAnalyticsCompanion {
}
