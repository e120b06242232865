// Stand-in for the environment source of the anti-fraud pixel SDK that the payment checkout screen
// (`PaymentCheckoutFragment`) assembles by hand; no registry serves the SDK. It keeps what it is given and collects
// nothing.
package environment

import android.content.Context
import options.SourceOptions
import prefs.PreferencesStore

class EnvironmentSource(val context: Context, val options: SourceOptions, val store: PreferencesStore)
