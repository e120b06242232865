package analytics

/**
 * For `app.push.PushStatusReporter`, which takes it with its analytics manager: the builder of the push
 * analytics events (the reporter builds its event itself; no file calls a member of it).
 */
class PushAnalyticsEventBuilder
