// Stand-in for the signal source of the anti-fraud pixel SDK that the payment checkout screen
// (`PaymentCheckoutFragment`) assembles by hand; no registry serves the SDK. It takes its kind and collects nothing.
package signals

class SignalSource(kind: Int)
