/*
 * Holds the content of the update screen: a logo, a title and a list of buttons, with value
 * equality across all three.
 */
package app.update;

import app.text2.ImageUiConfig;

import app.text2.TextUiConfig;

import java.util.ArrayList;

public final class UpdateScreenData {
    public final ImageUiConfig logo;
    public final TextUiConfig title;
    public final ArrayList buttons;

    public UpdateScreenData(ImageUiConfig logo, TextUiConfig title, ArrayList buttons) {
        this.logo = logo;
        this.title = title;
        this.buttons = buttons;
    }

    @Override
    public final boolean equals(Object other) {
        // Identity short-circuits to true; otherwise other must be an UpdateScreenData with equal
        // logo, title and buttons.
        if (this != other) {
            if (other instanceof UpdateScreenData) {
                UpdateScreenData data = (UpdateScreenData) other;
                ImageUiConfig logo = data.logo;
                // All three fields are dereferenced, so equals and hashCode require them to be
                // non-null.
                if (this.logo.equals(logo) && title.equals(data.title) && buttons.equals(data.buttons)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // For example, hashes 1, 2 and 3 for logo, title and buttons give 31, then (2 + 31) * 31 =
        // 1023, then 1026.
        int result = logo.hashCode() * 31;
        int withTitle = (title.hashCode() + result) * 31;
        return buttons.hashCode() + withTitle;
    }

    @Override
    public final String toString() {
        return "UpdateScreenData(logo=" + logo + ", title=" + title + ", buttons=" + buttons + ")";
    }
}
