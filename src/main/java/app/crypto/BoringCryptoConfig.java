/*
 * Marks the crypto configuration whose algorithms need BoringCrypto under Tink's FIPS rules.
 */
package app.crypto;

import com.google.crypto.tink.config.internal.TinkFipsUtil;
import W7.CryptoConfig;

public final class BoringCryptoConfig implements CryptoConfig {
  public static final TinkFipsUtil.AlgorithmFipsCompatibility boringCryptoAlgorithm =
      TinkFipsUtil.AlgorithmFipsCompatibility.ALGORITHM_REQUIRES_BORINGCRYPTO;
}
