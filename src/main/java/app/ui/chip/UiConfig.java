/*
 * Immutable trio of image alpha, stroke and default background colour, compared and hashed across
 * all three fields.
 */
package app.ui.chip;

import colors.Color2;

public final class UiConfig {
    public final float imageAlpha;
    public final app.theme.Stroke stroke;
    public final Color2 defaultBgColor;

    public UiConfig(float imageAlpha, app.theme.Stroke stroke, Color2 defaultBgColor) {
        this.imageAlpha = imageAlpha;
        this.stroke = stroke;
        this.defaultBgColor = defaultBgColor;
    }

    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof UiConfig)) {
            return false;
        }
        object = (UiConfig)object;
        // Two NaN alphas count as equal here, while 0.0f and -0.0f count as different.
        if (Float.compare(this.imageAlpha, ((UiConfig)object).imageAlpha) != 0) {
            return false;
        }
        // A null stroke or defaultBgColor on this instance throws NullPointerException here or on
        // the return.
        if (!this.stroke.equals(((UiConfig)object).stroke)) {
            return false;
        }
        return this.defaultBgColor.equals(((UiConfig)object).defaultBgColor);
    }

    public final int hashCode() {
        // Only the background colour's value feeds the hash: alpha hash 2, stroke hash 0 and value
        // hash 5 give (2*31+0)*31+5 = 1927.
        return (Float.hashCode(this.imageAlpha) * 31 + this.stroke.hashCode()) * 31 + this.defaultBgColor.value.hashCode();
    }

    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("UIConfig(imageAlpha=");
        stringBuilder.append(this.imageAlpha);
        stringBuilder.append(", stroke=");
        stringBuilder.append(this.stroke);
        stringBuilder.append(", defaultBgColor=");
        stringBuilder.append(this.defaultBgColor);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
