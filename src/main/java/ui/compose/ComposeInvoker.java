/*
 * Restartable Compose content: each time the runtime calls invoke with a Composer, it calls
 * DelegateReader.render again with the arguments captured at construction, in the same order. Only
 * the change flags are recomputed, and the defaults mask is passed through as given. The int
 * second argument is unboxed but not used, and invoke always returns Unit.
 */
package ui.compose;

import choices.ChoiceItem;

import location.LocationReceiver;

import kotlin.Unit;



import delegates.DelegateReader;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import pricing.DiscountResolver;

import navigation.Navigator;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class ComposeInvoker implements Function2 {
  /**
   * Stores the render arguments exactly as supplied; changed and defaults are the bit masks reused
   * on every re-render.
   */
  public ComposeInvoker(
      Navigator screen,
      String name,
      LocationReceiver location,
      String uri,
      LocationReceiver destination,
      ChoiceItem choice,
      app.dispatch2.ClickHandler clickHandler,
      DiscountResolver discountResolver,
      Function2 byRendererExt,
      Function0 suspendFunction0,
      int changed,
      int defaults) {
    this.screen = screen;
    this.name = name;
    this.location = location;
    this.uri = uri;
    this.destination = destination;
    this.choice = choice;
    this.clickHandler = clickHandler;
    this.discountResolver = discountResolver;
    this.byRendererExt = byRendererExt;
    this.suspendFunction0 = suspendFunction0;
    this.changed = changed;
    this.defaults = defaults;
  }

  public final Navigator screen;
  public final String name;
  public final LocationReceiver location;
  public final String uri;
  public final LocationReceiver destination;
  public final ChoiceItem choice;
  public final app.dispatch2.ClickHandler clickHandler;
  public final DiscountResolver discountResolver;
  public final Function2 byRendererExt;
  public final Function0 suspendFunction0;
  public final int changed, defaults;

  @Override
  public final Object invoke(Object a, Object b) {
    Composer composer = (Composer) a;
    int ignored = ((Integer) b).intValue();
    // OR-ing in 1 sets the lowest bit, which forces the re-render to run rather than be skipped,
    // so a stored changed of 4 becomes 5. updateChangedFlags then adapts those bits for a fresh
    // call.
    int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
    DelegateReader.render(
        this.screen,
        this.name,
        this.location,
        this.uri,
        this.destination,
        this.choice,
        this.clickHandler,
        this.discountResolver,
        this.byRendererExt,
        this.suspendFunction0,
        composer,
        flags,
        this.defaults);
    return Unit.INSTANCE;
  }
}
