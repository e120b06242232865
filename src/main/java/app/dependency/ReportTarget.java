/*
 * Lists the destinations a report can be sent to.
 */
package app.dependency;

public enum ReportTarget {
    CRASHLYTICS,
    PERFORMANCE,
    MATT_SAYS_HI
}
