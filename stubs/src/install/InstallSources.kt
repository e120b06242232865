// Stand-in for the install and app-info sources of the anti-fraud pixel SDK that the payment checkout screen
// (`PaymentCheckoutFragment`) assembles by hand; no registry serves the SDK. Each keeps what it is given and collects
// nothing.
package install

import android.content.Context
import options.SourceOptions
import prefs.PreferencesStore

class InstallInfoSource(val context: Context, val store: PreferencesStore)

class AppInfoSource(val context: Context, val options: SourceOptions)
