package model

// For app/option/mapper/OptionMapper.kt: the payment that OrderRepository hands to toOptionDate.
typealias PaymentResponse = data.model.DatePayment
