// Stand-in for the device-data sources of the anti-fraud pixel SDK that the payment checkout screen
// (`PaymentCheckoutFragment`) assembles by hand into its `CheckoutDependencies`; no registry serves the SDK. Each
// keeps what it is given and collects nothing.
package device

import android.content.Context
import options.SourceOptions
import prefs.PreferencesStore

class DeviceIdSource(context: Context)

class DeviceInfoSource(context: Context)

class DeviceSettingsSource(context: Context, options: SourceOptions)

class DeviceStorageSource(context: Context, store: PreferencesStore, options: SourceOptions)

class DeviceSummarySource(context: Context, idSource: DeviceIdSource, storageSource: DeviceStorageSource)
