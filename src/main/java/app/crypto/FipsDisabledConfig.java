package app.crypto;

import T7.CryptoAlgorithm;
import W7.CryptoConfig;

/**
 * Crypto config whose algorithm is marked as not FIPS.
 */
public final class FipsDisabledConfig implements CryptoConfig {
  public static final CryptoAlgorithm notFipsAlgorithm = CryptoAlgorithm.ALGORITHM_NOT_FIPS;
}
