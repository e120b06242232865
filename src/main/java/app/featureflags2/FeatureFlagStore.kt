/*
 * Holds runtime overrides for boolean and value flags in two concurrent maps. Each lookup returns
 * the stored override, or the flag's own default when no override is stored.
 */
package app.featureflags2

import app.featureflags2.api.Feature
import app.features.FeatureFlag
import app.featureflags2.api.ValueFlag
import app.featureflags2.value.FlagValue
import java.util.concurrent.ConcurrentHashMap

public class FeatureFlagStore(
    val buildVariantProvider: BuildVariantProvider
) : FeatureFlag {

    internal val enabledFlags: ConcurrentHashMap<Feature, Boolean> = ConcurrentHashMap()
    internal val valueFlags: ConcurrentHashMap<ValueFlag<*>, FlagValue> = ConcurrentHashMap()


    /**
     * The cast is unchecked, so a stored value whose type differs from T is not caught here but
     * fails where the caller uses it.
     */
    public override fun <T : FlagValue> getValue(metadata: ValueFlag<T>): T {
        @Suppress("UNCHECKED_CAST")
        return (valueFlags[metadata] as T?) ?: metadata.defaultValue
    }

    public override fun isEnabled(metadata: Feature): Boolean {
        return enabledFlags[metadata] ?: metadata.isEnabledDefault
    }
}
