package com.dradadex.sdk;

import java.util.Locale;

/**
 * Holds a configuration key's current value, which the validator must accept.
 */
public final class ConfigurationValue {
    public final ConfigurationValidator validator;
    public final ConfigurationKey key;
    public String value;

    public ConfigurationValue(ConfigurationKey key, String defValue, ConfigurationValidator validator) {
        this.key = key;
        this.value = defValue;
        this.validator = validator;

        // An invalid default throws Error, so a bad default fails at construction instead of later
        // when the value is read.
        if (!this.validator.validateOption(this.value)) {
            throw new Error(String.format(Locale.US, "Tried to set incorrect value '%s' for key '%s'", this.value, key.name()));
        }
    }
}
