/*
 * Marks whether the app is visible in the foreground or in the background.
 */
package com.dradadex.sdk;

public enum AppState {
    FOREGROUND_VISIBLE,
    BACKGROUND
}
