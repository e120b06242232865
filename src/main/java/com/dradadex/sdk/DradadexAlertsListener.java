package com.dradadex.sdk;

/**
 * Receives the alerts that the SDK reports while tracking; set through Dradadex.subscribe.
 */
public interface DradadexAlertsListener {

    void handle(String alert);
}
