package app.featureflags;

/**
 * A flag with its key, fallback value, and whether it stays local or needs authorization.
 */
public interface Feature {
  boolean getDefaultValue();
  String getKey();
  boolean isOnlyLocalFeature();
  boolean isAuthorized();
}
