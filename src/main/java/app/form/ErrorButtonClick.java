package app.form;

public final class ErrorButtonClick implements ActionEvent {
    /**
     * Stateless event; equals accepts any instance of the type, so INSTANCE need not be the only
     * one.
     */
    public static final ErrorButtonClick INSTANCE = new ErrorButtonClick();

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ErrorButtonClick)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Fixed hash because all instances are equal.
        return 1993142906;
    }

    public final String toString() {
        return "ErrorButtonClick";
    }
}
