// Stand-in for the device-data sources of the anti-fraud pixel SDK that the payment checkout screen
// (`PaymentCheckoutFragment`) assembles by hand into its `CheckoutDependencies`; no registry serves the SDK. Each
// keeps what it is given and collects nothing.
package device

import android.content.Context
import options.SourceOptions
import prefs.PreferencesStore

class DeviceIdSource(val context: Context)

class DeviceInfoSource(val context: Context)

class DeviceSettingsSource(val context: Context, val options: SourceOptions)

class DeviceStorageSource(val context: Context, val store: PreferencesStore, val options: SourceOptions)

class DeviceSummarySource(val context: Context, val idSource: DeviceIdSource, val storageSource: DeviceStorageSource)
