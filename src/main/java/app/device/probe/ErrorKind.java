/*
 * Three error categories, one constant for each.
 */
package app.device.probe;

public enum ErrorKind {
    activeCall,
    juicyJsTampering,
    integrationError;
}
