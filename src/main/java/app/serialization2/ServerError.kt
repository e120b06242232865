package app.serialization2

/**
 * Common type of the error bodies the server sends (ServerErrorDto); ServerErrorAdapter decodes one
 * and turns it into a DetailedException.
 */
interface ServerError
