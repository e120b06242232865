package app.payment

/**
 * The redirect that a server error carries (ServerErrorAdapter builds it from the error's redirect
 * config); [enabled] is that config's switch.
 */
class Direction(val enabled: Boolean)
