/*
 * Server regions a caller can choose, including an auto option.
 */
package app.device.probe;

public enum ServerRegion {
    auto,
    amsterdam,
    singapore,
    saintpetersburg,
    northamerica,
    mumbai,
    abudhabi,
    hochiminh,
    jakarta,
    blr,
    chennai
}
