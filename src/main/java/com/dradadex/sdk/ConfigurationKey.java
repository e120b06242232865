package com.dradadex.sdk;

/**
 * Keys of the SDK settings held by ConfigStore; each has a default and a validator there, and the
 * server's dynamic config names them by these constant names.
 */
public enum ConfigurationKey {
    SERVER_BASE_URL,
    SERVER_FINGERPRINT_SUFFIX,
    SERVER_TRACKING_SUFFIX,
    SERVER_LOGEVENT_SUFFIX,
    SERVER_CONNECTION_TIMEOUT,
    SERVER_READ_TIMEOUT,
    MAX_REQUEST_DELAY,
    MAX_RETRIES_COUNT,
    FINGERPRINT_MIN_INTERVAL,
    TRACKING_MIN_INTERVAL,
    TRACKING_MAX_INTERVAL,
    SENSORS_INTERVAL,
    SENSORS_ACCURACY_THRESHOLD,
    LOG_SENT_DATA,
    DEBUG_LOG
}
