/*
 * Kinds a raw setting can be converted to by the settings getters.
 */
package com.dradadex.sdk;

public enum ValueType
{
    INT, 
    STRING, 
    FLOAT, 
    BOOLEAN;
}
