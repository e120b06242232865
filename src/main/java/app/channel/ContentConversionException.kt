/*
 * Internal subtype of ContentTransformationException that passes its message and optional cause
 * straight through.
 */
package app.channel

import app.error.ContentTransformationException

internal class ContentConversionException(message: String, cause: Throwable?) :
    ContentTransformationException(message, cause)
