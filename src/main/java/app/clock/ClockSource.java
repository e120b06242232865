/*
 * A source of TimeMark values for the current moment, obtained through now().
 */
package app.clock;

public interface ClockSource {
    TimeMark now();
}
