package app.util

import app.loyalty.PaymentSummary

// For app/notifications/OrderRepository.kt: the payments in the order of their planned dates.
fun List<PaymentSummary>.sortedByDate(): List<PaymentSummary> = sortedBy { it.datePlan }
