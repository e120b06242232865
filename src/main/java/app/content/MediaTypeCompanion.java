/*
 * Empty class whose one shared instance MediaType exposes as Companion.
 */
package app.content;

public final class MediaTypeCompanion {}
