// Stand-in for the source options of the anti-fraud pixel SDK that the payment checkout screen
// (`PaymentCheckoutFragment`) passes to its sources; no registry serves the SDK.
package options

class SourceOptions(version: Int, enabled: Boolean)
