package com.dradadex.sdk.exc;

/**
 * Thrown for a missing or rejected setting: names the setting and the value given (null when
 * none was given).
 */
public class InvalidConfigurationException extends DradadexInitializationException {

    public InvalidConfigurationException(String name, String value) {
        super("Invalid value '" + value + "' for '" + name + "'");
    }
}
