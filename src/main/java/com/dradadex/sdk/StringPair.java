/*
 * A mutable holder for one key string and one value string.
 */
package com.dradadex.sdk;

public final class StringPair {
    public String key;
    public String value;
}
