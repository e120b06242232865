/*
 * Holds a callable's flags word and its lists under construction. typeArguments starts with the
 * default capacity, and valueArguments and contracts start at capacity 0. parameters receives one
 * fresh Rl.b_2 for each element that Ql.j_2.a() yields.
 */
package metadata;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public final class CallableBuilder {

  public int flags;

  public final ArrayList typeArguments;

  public final ArrayList valueArguments;

  public final ArrayList contracts;

  public final ArrayList parameters;

  public CallableBuilder(int flags) {
    this.flags = flags;
    typeArguments = new ArrayList();
    valueArguments = new ArrayList(0);
    contracts = new ArrayList(0);
    // Throws NullPointerException if Ql.k.a is null, before any list is built.
    Ql.k.a.getClass();
    Iterable extensionTypes = (Iterable) Ql.j_2.a();
    // Pre-sized to the iterable's size when it is a Collection, otherwise to 10.
    ArrayList extensionList = new ArrayList(CollectionsKt.collectionSizeOrDefault(extensionTypes, 10));
    // Each element must be a non-null Rl.d_2, or the cast or getClass() throws and construction
    // fails.
    for (Ql.k item : (Iterable<Ql.k>) extensionTypes) {
      ((Rl.d_2)item).getClass();
      extensionList.add(new Rl.b_2());
    }
    parameters = extensionList;
  }
}
