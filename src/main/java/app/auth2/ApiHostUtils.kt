package app.auth2

import android.net.Uri

class ApiHostUtils private constructor() {

    companion object {

        fun parseTenant(restApiUrl: String): String {
            return try {
                val host = Uri.parse(restApiUrl).host!!
                if (host.split(".")[0].contains("-")) {
                    host.split(".")[0].split("-")[1]
                } else ""
            } catch (th: Throwable) {
                // Any failure, such as a null host or a URL that cannot be parsed, is rethrown as
                // IllegalStateException with the URL in the message.
                throw IllegalStateException(
                    "Unsupported restApiUrl=$restApiUrl",
                    th
                )
            }
        }
    }
}
