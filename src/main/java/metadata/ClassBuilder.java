/*
 * Accumulates one class's metadata in mutable lists that callers fill after construction. flags
 * and fqName are public and unset at first: 0 and null. Initial capacities are 0, 1 or the
 * default; they are size hints only and do not limit the lists. valueParameters is the one list
 * filled by the constructor: it gets one fresh Rl.a_2 per element of Ql.j_2.a().
 */
package metadata;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public final class ClassBuilder {

  public int flags;

  /**
   * No constructor argument sets this, so it stays null until a caller assigns it.
   */
  public String fqName;

  public final ArrayList functions = new ArrayList(0);

  public final ArrayList properties = new ArrayList(1);

  public final ArrayList constructors = new ArrayList();

  public final ArrayList nestedClasses = new ArrayList();

  public final ArrayList enumEntries = new ArrayList(0);

  public final ArrayList typeAliases = new ArrayList(1);

  public final ArrayList supertypes = new ArrayList(0);

  public final ArrayList annotations = new ArrayList(0);

  public final ArrayList sealedSubclasses = new ArrayList(0);

  public final ArrayList versionRequirements = new ArrayList(0);

  public final ArrayList typeTables = new ArrayList(0);

  public final ArrayList annotationArguments = new ArrayList(0);

  public final ArrayList extensions = new ArrayList(0);

  public final ArrayList valueParameters;

  public ClassBuilder() {
    // Throws NullPointerException if Ql.k.a is null, before valueParameters is built.
    Ql.k.a.getClass();
    Iterable extensionTypes = (Iterable) Ql.j_2.a();
    // Pre-sized to the iterable's size when it is a Collection, otherwise to 10.
    ArrayList extensionList = new ArrayList(CollectionsKt.collectionSizeOrDefault(extensionTypes, 10));
    // Each element must be a non-null Rl.d_2, or the cast or getClass() throws and construction
    // fails.
    for (Ql.k item : (Iterable<Ql.k>) extensionTypes) {
      ((Rl.d_2)item).getClass();
      extensionList.add(new Rl.a_2());
    }
    valueParameters = extensionList;
  }
}
