package app.form;

public final class ChangePatronymicCheckBox implements ActionEvent {
    public final boolean changePatronymicChecked;

    public ChangePatronymicCheckBox(boolean changePatronymicChecked) {
        this.changePatronymicChecked = changePatronymicChecked;
    }

    /**
     * Value equality on the flag, so two events carrying the same checked state compare equal.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChangePatronymicCheckBox)) {
            return false;
        }
        return this.changePatronymicChecked == ((ChangePatronymicCheckBox) obj).changePatronymicChecked;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.changePatronymicChecked);
    }

    public final String toString() {
        return "ChangePatronymicCheckBox(flag=" + this.changePatronymicChecked + ")";
    }
}
