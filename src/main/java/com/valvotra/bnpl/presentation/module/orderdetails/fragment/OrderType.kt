/*
 * Two-state classification of an order, either still active or complete.
 */
package com.valvotra.bnpl.presentation.module.orderdetails.fragment

enum class OrderType {
    ACTIVE,
    COMPLETE
}
