// Stand-in for the preferences store of the anti-fraud pixel SDK that the payment checkout screen
// (`PaymentCheckoutFragment`) hands to its sources; no registry serves the SDK. It takes what it is given.
package prefs

import android.content.Context

class PreferencesStore(context: Context, mode: Int)
