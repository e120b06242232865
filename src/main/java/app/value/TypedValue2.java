package app.value;

import com.google.crypto.tink.shaded.protobuf.ValueFormat;

import app.autofill.ResourceUtils;

import strings.ConfigFactory;

public final class TypedValue2 {
    public String name;
    public int type;
    public int intValue = 0;
    public float floatValue = 0.0f;

    /**
     * Renders "name:" followed by a value chosen by type; the name part is built first and reused
     * by every branch.
     */
    public final String toString() {
        String n = ConfigFactory.build(new StringBuilder(), this.name, ':');
        int i = this.type;
        // Type 900 appends the int value, 901 the float value.
        if (i == 900) {
            StringBuilder startBuilder = ResourceUtils.startBuilder(n);
            startBuilder.append(this.intValue);
            return startBuilder.toString();
        } else if (i == 901) {
            StringBuilder startBuilder2 = ResourceUtils.startBuilder(n);
            startBuilder2.append(this.floatValue);
            return startBuilder2.toString();
        } else if (i == 902) {
            StringBuilder startBuilder3 = ResourceUtils.startBuilder(n);
            startBuilder3.append(ValueFormat.format(this.intValue));
            return startBuilder3.toString();
        } else if (i == 903) {
            // Type 903 passes null as the value; any unknown type appends "????".
            return ResourceUtils.concat(n, null);
        } else {
            return ResourceUtils.concat(n, "????");
        }
    }
}
