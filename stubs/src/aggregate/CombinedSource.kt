// Stand-in for the combined source of the anti-fraud pixel SDK that the payment checkout screen
// (`PaymentCheckoutFragment`) assembles by hand; no registry serves the SDK. It takes its sources and collects nothing.
package aggregate

import device.DeviceIdSource
import device.DeviceSettingsSource
import environment.EnvironmentSource
import signals.SignalSource

class CombinedSource(
    signalSource: SignalSource,
    idSource: DeviceIdSource,
    settingsSource: DeviceSettingsSource,
    environmentSource: EnvironmentSource,
)
