/*
 * Four environments that a value of this type can select.
 */
package app.device.probe;

public enum Environment2 {
    dev,
    test,
    prod,
    jcsc
}
