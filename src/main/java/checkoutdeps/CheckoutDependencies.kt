package checkoutdeps

import aggregate.CombinedSource
import device.DeviceInfoSource
import device.DeviceStorageSource
import device.DeviceSummarySource
import install.AppInfoSource
import install.InstallInfoSource
import prefs.PreferencesStore

/**
 * For `PaymentCheckoutFragment`: the anti-fraud pixel SDK's sources that the checkout screen assembles
 * by hand in `onCreate`.
 */
class CheckoutDependencies {
    lateinit var deviceInfoSource: DeviceInfoSource
    lateinit var deviceStorageSource: DeviceStorageSource
    lateinit var combinedSource: CombinedSource
    lateinit var store: PreferencesStore
    lateinit var installInfoSource: InstallInfoSource
    lateinit var appInfoSource: AppInfoSource
    lateinit var secondStore: PreferencesStore
    lateinit var thirdStore: PreferencesStore
    lateinit var deviceSummarySource: DeviceSummarySource
    lateinit var fourthStore: PreferencesStore
}
