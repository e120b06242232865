/*
 * Field-less class with a public no-argument constructor, so its instances carry no state.
 */
package misc;

public final class Marker
{
  public Marker() {}
}
