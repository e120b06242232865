package app.auth2;

/**
 * Build-time constants that the build tool would generate: the bank-ID sign-in client ids. No real
 * ids are held here; like the other client ids in this package they are placeholders.
 */
public final class BuildConfig {
    public static final String PROD_SBER_CLIENT_ID = "YOUR_SBER_ID_PROD_CLIENT_ID";
    public static final String TEST_SBER_CLIENT_ID = "YOUR_SBER_ID_TEST_CLIENT_ID";

    private BuildConfig() {
    }
}
