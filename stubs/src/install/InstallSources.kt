// Stand-in for the install and app-info sources of the anti-fraud pixel SDK that the payment checkout screen
// (`PaymentCheckoutFragment`) assembles by hand; no registry serves the SDK. Each takes what it is given and collects
// nothing.
package install

import android.content.Context
import options.SourceOptions
import prefs.PreferencesStore

class InstallInfoSource(context: Context, store: PreferencesStore)

class AppInfoSource(context: Context, options: SourceOptions)
