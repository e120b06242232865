/*
 * Field-less class with a shared instance in INSTANCE, created when the class loads.
 */
package app.wishlist2;

public final class DefaultInstance {
  public static final DefaultInstance INSTANCE = new DefaultInstance();
}
