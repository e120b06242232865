package app.version

import kotlin.reflect.jvm.internal.impl.metadata.deserialization.BinaryVersion

class AppVersion(vararg numbers: Int) : BinaryVersion(*numbers) {
    companion object {
        /**
         * LATEST is 1.0.7; the numbers are passed through unchanged to BinaryVersion.
         */
        val LATEST = AppVersion(1, 0, 7)

        init {
            // An empty version is built once during class initialisation; the instance is not kept.
            AppVersion()
        }
    }
}
