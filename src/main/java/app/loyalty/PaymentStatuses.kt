package app.loyalty

import app.notifications.PaymentStatus

// For app/notifications/OrderRepository.kt: the payment statuses it maps the server's
// status codes to ("paid" is PaymentType). PaymentSummary counts scheduled and rejected payments as
// still to be paid.
data object PaymentType : PaymentStatus()

data object PaymentScheduled : PaymentStatus()

data object PaymentForgiven : PaymentStatus()

data object PaymentRejected : PaymentStatus()

data object PaymentRefunded : PaymentStatus()
