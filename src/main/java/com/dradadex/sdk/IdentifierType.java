package com.dradadex.sdk;

/**
 * Kinds of identifier the SDK distinguishes.
 */
public enum IdentifierType {
    TRACKING,
    FINGERPRINT
}
