/*
 * Marks the crypto configuration whose algorithms Tink classifies as not FIPS compatible.
 */
package app.crypto;

import com.google.crypto.tink.config.internal.TinkFipsUtil;
import W7.CryptoConfig;

public final class FipsDisabledConfig implements CryptoConfig {
  public static final TinkFipsUtil.AlgorithmFipsCompatibility notFipsAlgorithm = TinkFipsUtil.AlgorithmFipsCompatibility.ALGORITHM_NOT_FIPS;
}
