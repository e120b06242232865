/*
 * A QuestionEvent whose only data is a BaseIOException.
 */
package app.faq

import app.error.BaseIOException

data class FaqError(val error: BaseIOException): QuestionEvent
