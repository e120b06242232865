package app.remoteconfig

/**
 * Which time zone dates are shown in: the device's, the one given in the parameters, or the
 * server's.
 */
enum class TimeMode {
    DEVICE,
    PARAMETERIZED,
    SERVER,
}
