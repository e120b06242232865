package app.garlevik;

/**
 * Marker type for cached content variants.
 */
public interface ContentCacheData {

    /** The list is being loaded. */
    final class Loading implements ContentCacheData {
        public static final Loading INSTANCE = new Loading();

        private Loading() {
        }
    }

    /** The last load failed with {@link #error}. */
    final class Error implements ContentCacheData {
        public final Throwable error;

        public Error(Throwable error) {
            this.error = error;
        }
    }
}
