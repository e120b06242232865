/*
 * Immutable value holding an image alpha, a stroke and an error icon colour, with equality,
 * hashing and toString all based on these three fields.
 */
package app.ui.chip;

import colors.Color2;

public final class ErrorUiConfig {
    public final float imageAlpha;
    public final app.theme.Stroke stroke;
    public final Color2 errorIconColor;

    public ErrorUiConfig(float imageAlpha, app.theme.Stroke stroke, Color2 errorIconColor) {
        this.imageAlpha = imageAlpha;
        this.stroke = stroke;
        this.errorIconColor = errorIconColor;
    }

    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ErrorUiConfig)) {
            return false;
        }
        object = (ErrorUiConfig)object;
        // Float.compare treats NaN as equal to NaN and treats 0.0f and -0.0f as different, unlike
        // ==.
        if (Float.compare(this.imageAlpha, ((ErrorUiConfig)object).imageAlpha) != 0) {
            return false;
        }
        // This instance's stroke and errorIconColor must be non-null, or this line or the return
        // throws NullPointerException.
        if (!this.stroke.equals(((ErrorUiConfig)object).stroke)) {
            return false;
        }
        return this.errorIconColor.equals(((ErrorUiConfig)object).errorIconColor);
    }

    public final int hashCode() {
        // Folds the fields with multiplier 31, using the colour's value hash rather than the
        // colour's own hash: alpha hash 1, stroke hash 2 and value hash 3 give (1*31+2)*31+3 =
        // 1026.
        return (Float.hashCode(this.imageAlpha) * 31 + this.stroke.hashCode()) * 31 + this.errorIconColor.value.hashCode();
    }

    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("UIConfig(imageAlpha=");
        stringBuilder.append(this.imageAlpha);
        stringBuilder.append(", stroke=");
        stringBuilder.append(this.stroke);
        stringBuilder.append(", errorIconColor=");
        stringBuilder.append(this.errorIconColor);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
