/*
 * Mutable holder for one OrderRedirectUrls reference, which is null until assigned.
 */
package refs;

import app.payment.OrderRedirectUrls;

public final class RefHolder
{
  public OrderRedirectUrls ref;
}
