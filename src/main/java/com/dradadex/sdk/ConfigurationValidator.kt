package com.dradadex.sdk

/**
 * Accepts or rejects a value for one [ConfigurationKey]; ConfigStore gives each key one.
 */
fun interface ConfigurationValidator {
    fun validateOption(value: String): Boolean
}
