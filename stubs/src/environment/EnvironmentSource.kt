// Stand-in for the environment source of the anti-fraud pixel SDK that the payment checkout screen
// (`PaymentCheckoutFragment`) assembles by hand; no registry serves the SDK. It takes what it is given and collects
// nothing.
package environment

import android.content.Context
import options.SourceOptions
import prefs.PreferencesStore

class EnvironmentSource(context: Context, options: SourceOptions, store: PreferencesStore)
