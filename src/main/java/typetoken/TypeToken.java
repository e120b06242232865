package typetoken;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Objects;

/**
 * Represents a generic type {@code T}. Java doesn't yet provide a way to
 * represent generic types, so this class does. Forces clients to create a
 * subclass of this class which enables retrieval of the type information even at
 * runtime.
 *
 * <p>For example, to create a type literal for {@code List<String>}, you can
 * create an empty anonymous inner class:
 *
 * <pre>
 * TypeToken&lt;List&lt;String&gt;&gt; list = new TypeToken&lt;List&lt;String&gt;&gt;() {};
 * </pre>
 */
@SuppressWarnings("TypeParameterNaming")
public class TypeToken<T> {
  /**
   * Canonicalized form of the type argument, so tokens built from equal types compare equal.
   */
  public final Type type;
  public final Class rawType;
  public final int hashCode;

  /**
   * Constructs a new type literal. Derives represented class from type
   * parameter.
   *
   * <p>Clients create an empty anonymous subclass. Doing so embeds the type
   * parameter in the anonymous class's type hierarchy so we can reconstitute it
   * at runtime despite erasure.
   */
  @SuppressWarnings("unchecked")
  public TypeToken() {
    // The type argument survives erasure only in the generic signature of the direct anonymous
    // subclass.
    Type superclass = getClass().getGenericSuperclass();
    if (superclass instanceof ParameterizedType) {
      ParameterizedType parameterized = (ParameterizedType) superclass;
      // Only a direct subclass carries T here; deeper subclasses fall through to the exception
      // below.
      if (parameterized.getRawType() == TypeToken.class) {
        this.type = $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
        this.rawType = $Gson$Types.getRawType(type);
        // Cached once because the type is immutable after construction.
        this.hashCode = type.hashCode();
        return;
      }
    } else if (superclass == TypeToken.class) {
      // A raw anonymous subclass has no type argument to read.
      throw new IllegalStateException("TypeToken must be created with a type argument: new TypeToken<...>() {}; "
          + "When using code shrinkers (ProGuard, R8, ...) make sure that generic signatures are preserved.");
    }
    // Reached for indirect subclasses and for superclasses parameterized with another raw type.
    throw new IllegalStateException("Must only create direct subclasses of TypeToken");
  }

  @Override final public boolean equals(Object o) {
    // Compares canonical types structurally, not by the subclass that created the token.
    return o instanceof TypeToken<?> && $Gson$Types.equals(type, ((TypeToken<?>) o).type);
  }

  @Override public final int hashCode() {
    return this.hashCode;
  }
  @Override public final String toString() {
    return $Gson$Types.typeToString(type);
  }

  /**
   * Constructs a type literal for the given type.
   */
  public TypeToken(Type type) {
    // A null type is rejected up front instead of failing inside canonicalize.
    Objects.requireNonNull(type);
    this.type = $Gson$Types.canonicalize(type);
    this.rawType = $Gson$Types.getRawType(this.type);
    this.hashCode = this.type.hashCode();
  }
}
