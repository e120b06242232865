package com.valvotra.bnpl.paymentcheckout.presentation.view

import androidx.fragment.app.Fragment
import androidx.navigation.NavHostController
import androidx.navigation.fragment.findNavController

/** For `PaymentCheckoutFragment.content()`: the navigation controller of the host the fragment is in. */
fun Fragment.requireNavHostController(): NavHostController = findNavController() as NavHostController
