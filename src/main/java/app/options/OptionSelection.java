/*
 * Pairs an option's index with the button configuration used to show it.
 */
package app.options;

import app.text2.ButtonUiConfig;

public final class OptionSelection {
    public final int index;
    public final ButtonUiConfig buttonConfig;

    public OptionSelection(int index, ButtonUiConfig buttonUiConfig) {
        this.index = index;
        this.buttonConfig = buttonUiConfig;
    }
}
