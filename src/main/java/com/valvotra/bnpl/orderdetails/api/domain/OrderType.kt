/*
 * The two states an order can be in: active or complete.
 */
package com.valvotra.bnpl.orderdetails.api.domain

enum class OrderType {
    ACTIVE,
    COMPLETE
}
