package app.polling

/**
 * A value fetched by a poll that the poller's transform accepted.
 */
class PollingResult<out T>(val result: T)
