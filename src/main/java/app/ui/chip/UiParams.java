/*
 * Immutable set of four chip styling values: title colour, hint colour, stroke and background
 * colour. equals checks them in declaration order and stops at the first mismatch, and hashCode
 * folds the same four in that order.
 */
package app.ui.chip;

import colors.Color2;

public final class UiParams {
    public final Color2 titleColor;
    public final Color2 hintColor;
    public final app.theme.Stroke stroke;
    public final Color2 bgColor;

    public UiParams(Color2 titleColor, Color2 hintColor, app.theme.Stroke stroke, Color2 bgColor) {
        this.titleColor = titleColor;
        this.hintColor = hintColor;
        this.stroke = stroke;
        this.bgColor = bgColor;
    }

    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof UiParams)) {
            return false;
        }
        object = (UiParams)object;
        // Each field of this instance is dereferenced to call equals, so all four must be
        // non-null.
        if (!this.titleColor.equals(((UiParams)object).titleColor)) {
            return false;
        }
        if (!this.hintColor.equals(((UiParams)object).hintColor)) {
            return false;
        }
        if (!this.stroke.equals(((UiParams)object).stroke)) {
            return false;
        }
        return this.bgColor.equals(((UiParams)object).bgColor);
    }

    public final int hashCode() {
        // Colours contribute their value's hash; with hashes 1, 2, 3 and 4 the result is
        // ((1*31+2)*31+3)*31+4 = 31810.
        return ((this.titleColor.value.hashCode() * 31 + this.hintColor.value.hashCode()) * 31 + this.stroke.hashCode()) * 31 + this.bgColor.value.hashCode();
    }

    public final String toString() {
        // Lists the fields in constructor order, each appended through its own toString.
        StringBuilder stringBuilder = new StringBuilder("UiParams(titleColor=");
        stringBuilder.append(this.titleColor);
        stringBuilder.append(", hintColor=");
        stringBuilder.append(this.hintColor);
        stringBuilder.append(", stroke=");
        stringBuilder.append(this.stroke);
        stringBuilder.append(", bgColor=");
        stringBuilder.append(this.bgColor);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
