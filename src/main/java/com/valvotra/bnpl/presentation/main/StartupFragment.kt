/*
 * Declares a Fragment with no members of its own.
 */
package com.valvotra.bnpl.presentation.main

import androidx.fragment.app.Fragment

class StartupFragment : Fragment()
