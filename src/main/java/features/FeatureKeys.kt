package features

import app.featureflags.CommonFeatureFlag
import app.featureflags.FeatureFlag
import app.featureflags.FinservicesFeatureFlag
import app.featureflags.PodeliveryFeatureFlag
import app.featureflags.RaisaFeatureFlag

/** Every toggle key the app knows: the keys of all feature enums the toggles screen lists. */
fun allFeatureKeys(): Set<String> = buildSet {
    (CommonFeatureFlag.entries + FeatureFlag.entries + FinservicesFeatureFlag.entries +
        PodeliveryFeatureFlag.entries + RaisaFeatureFlag.entries).forEach { add(it.key) }
}
