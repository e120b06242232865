/*
 * Resource holding loaded data; getData returns this data.
 */
package app.state2;

public final class Ready extends Resource {
    public final Object data;

    public Ready(Object data) {
        this.data = data;
    }
}
