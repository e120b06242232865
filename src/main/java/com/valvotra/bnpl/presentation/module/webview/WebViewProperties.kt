package com.valvotra.bnpl.presentation.module.webview

import app.features.TimeoutHolder
import properties.PropertyKey

/**
 * For `BaseWebViewFragment`, which reads its remote properties from the app's properties holder: the
 * holder on this build (`app.features.AppProperties`) carries only the service's address, so each key reads as its
 * default value.
 */
fun TimeoutHolder.get(key: PropertyKey): Any? = key.defaultValue
