/*
 * Base type for screen entries, each of which must supply a title string.
 */
package app.banner;

public abstract class ScreenItem {

    public abstract String getTitle();
}
