/*
 * A parameterless action that asks for an email to be sent. Every instance is equal to every
 * other, which makes it act as a single value.
 */
package app.login;

import app.state2.Action;

public final class SendEmail implements Action {

    @Override
    public final boolean equals(Object $receiver) {
        if (this == $receiver) {
            return true;
        }
        if (!($receiver instanceof SendEmail)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The value is a fixed constant, which keeps hashCode consistent with equals treating all
        // instances as equal.
        return 395324546;
    }

    @Override
    public final String toString() {
        // Returns fixed text that does not depend on any field.
        return "SendEmail(email=info@service.example)";
    }
}
