/*
 * Contract for anything that supplies a title string and a subtitle string.
 */
package app.loyalty;

public interface OrderLabels {
  String getTitle();
  String getSubtitle();
}
