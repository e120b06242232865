/*
 * Groups the tracker, session and settings that auth reporting needs into one holder whose fields
 * are set once in the constructor.
 */
package app.resolver;

import app.clickstream.ClickstreamTracker;

import sessiondata.Session;

import config.Settings;

public final class AuthDependencies {

    public final ClickstreamTracker tracker;
    public final Session session;
    public final Settings settings;

    public AuthDependencies(ClickstreamTracker tracker, Session session, Settings settings) {
        this.tracker = tracker;
        this.session = session;
        this.settings = settings;
    }
}
