/*
 * Declares one serialize operation that returns a Serializable and takes a SerialContinuation.
 */
package app.polling;

import java.io.Serializable;

public interface SerialEncoder {
    public abstract Serializable serialize(Object obj, SerialContinuation continuation);
}
