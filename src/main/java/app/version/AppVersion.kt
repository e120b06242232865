package app.version

import versioning.Version

class AppVersion(vararg numbers: Int) : Version(*numbers) {
    companion object {
        /**
         * LATEST is 1.0.7; the numbers are passed through unchanged to Version.
         */
        val LATEST = AppVersion(1, 0, 7)

        init {
            // An empty version is built once during class initialisation; the instance is not kept.
            AppVersion()
        }
    }
}
