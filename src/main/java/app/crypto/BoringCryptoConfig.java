package app.crypto;

import T7.CryptoAlgorithm;
import W7.CryptoConfig;

/**
 * Crypto config whose algorithm requires BoringCrypto.
 */
public final class BoringCryptoConfig implements CryptoConfig {
  public static final CryptoAlgorithm boringCryptoAlgorithm =
      CryptoAlgorithm.ALGORITHM_REQUIRES_BORINGCRYPTO;
}
