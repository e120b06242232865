/*
 * Provides a runtime object that stands for a JsonClassDiscriminator annotation whose
 * discriminator is "__component", so code reading annotations finds the JSON key under which
 * polymorphic values carry their subtype name. Each method switches on classId, yet every branch,
 * the default included, returns the same result, so instances built with any id behave
 * identically. equals, hashCode and toString are written out here because a plain class that
 * implements an annotation interface inherits only Object's versions of them.
 */
package app.dto;

import kotlinx.serialization.json.JsonClassDiscriminator;

// Runtime instance of @JsonClassDiscriminator with the discriminator "__component".
public final class ClassDiscriminatorImpl implements JsonClassDiscriminator {
    /**
     * Only ever used to choose a switch case, and since every case gives the same answer, its
     * value never changes what any method returns; it is set once by the constructor.
     */
    public final int classId;

    /**
     * Accepts any int without a range check because ids outside 0 to 23 fall to the default
     * branches, which return the same as the numbered ones. Example: new
     * ClassDiscriminatorImpl(99).discriminator() yields "__component", just as id 0 does.
     */
    public ClassDiscriminatorImpl(int i) {
        this.classId = i;
    }

    /**
     * Satisfies Annotation.annotationType so that code comparing annotation types sees
     * JsonClassDiscriminator; getClass() would report ClassDiscriminatorImpl instead. Every
     * classId returns the same interface.
     */
    @Override // java.lang.annotation.Annotation
    public final Class annotationType() {
        switch (this.classId) {
            case 0:
                return JsonClassDiscriminator.class;
            case 1:
                return JsonClassDiscriminator.class;
            case 2:
                return JsonClassDiscriminator.class;
            case 3:
                return JsonClassDiscriminator.class;
            case 4:
                return JsonClassDiscriminator.class;
            case 5:
                return JsonClassDiscriminator.class;
            case 6:
                return JsonClassDiscriminator.class;
            case 7:
                return JsonClassDiscriminator.class;
            case 8:
                return JsonClassDiscriminator.class;
            case 9:
                return JsonClassDiscriminator.class;
            case 10:
                return JsonClassDiscriminator.class;
            case 11:
                return JsonClassDiscriminator.class;
            case 12:
                return JsonClassDiscriminator.class;
            case 13:
                return JsonClassDiscriminator.class;
            case 14:
                return JsonClassDiscriminator.class;
            case 15:
                return JsonClassDiscriminator.class;
            case 16:
                return JsonClassDiscriminator.class;
            case 17:
                return JsonClassDiscriminator.class;
            case 18:
                return JsonClassDiscriminator.class;
            case 19:
                return JsonClassDiscriminator.class;
            case 20:
                return JsonClassDiscriminator.class;
            case 21:
                return JsonClassDiscriminator.class;
            case 22:
                return JsonClassDiscriminator.class;
            case 23:
                return JsonClassDiscriminator.class;
            default:
                return JsonClassDiscriminator.class;
        }
    }

    /**
     * Gives the JSON property name that holds the subtype tag when polymorphic values are encoded
     * or decoded; for every classId it is "__component", so an encoded object carries its subtype
     * name under that key.
     */
    @Override // kotlinx.serialization.json.JsonClassDiscriminator
    public final String discriminator() {
        switch (this.classId) {
            case 0:
                return "__component";
            case 1:
                return "__component";
            case 2:
                return "__component";
            case 3:
                return "__component";
            case 4:
                return "__component";
            case 5:
                return "__component";
            case 6:
                return "__component";
            case 7:
                return "__component";
            case 8:
                return "__component";
            case 9:
                return "__component";
            case 10:
                return "__component";
            case 11:
                return "__component";
            case 12:
                return "__component";
            case 13:
                return "__component";
            case 14:
                return "__component";
            case 15:
                return "__component";
            case 16:
                return "__component";
            case 17:
                return "__component";
            case 18:
                return "__component";
            case 19:
                return "__component";
            case 20:
                return "__component";
            case 21:
                return "__component";
            case 22:
                return "__component";
            case 23:
                return "__component";
            default:
                return "__component";
        }
    }

    /**
     * Compares by discriminator value only, not by class or classId: any JsonClassDiscriminator,
     * whether of this class with another id or of a different implementation, is equal when its
     * discriminator() returns "__component". A null or non-annotation argument fails the
     * instanceof test and gives false before discriminator() is called, and putting the literal on
     * the left means a null discriminator from the other object also gives false instead of
     * throwing.
     */
    @Override
    public final boolean equals(Object obj) {
        // All 25 branches repeat one test, so any change to the rule has to be made in every
        // branch alike, or instances with different ids would stop agreeing with each other.
        switch (this.classId) {
            case 0:
                return (obj instanceof JsonClassDiscriminator) && "__component".equals(((JsonClassDiscriminator) obj).discriminator());
            case 1:
                return (obj instanceof JsonClassDiscriminator) && "__component".equals(((JsonClassDiscriminator) obj).discriminator());
            case 2:
                return (obj instanceof JsonClassDiscriminator) && "__component".equals(((JsonClassDiscriminator) obj).discriminator());
            case 3:
                return (obj instanceof JsonClassDiscriminator) && "__component".equals(((JsonClassDiscriminator) obj).discriminator());
            case 4:
                return (obj instanceof JsonClassDiscriminator) && "__component".equals(((JsonClassDiscriminator) obj).discriminator());
            case 5:
                return (obj instanceof JsonClassDiscriminator) && "__component".equals(((JsonClassDiscriminator) obj).discriminator());
            case 6:
                return (obj instanceof JsonClassDiscriminator) && "__component".equals(((JsonClassDiscriminator) obj).discriminator());
            case 7:
                return (obj instanceof JsonClassDiscriminator) && "__component".equals(((JsonClassDiscriminator) obj).discriminator());
            case 8:
                return (obj instanceof JsonClassDiscriminator) && "__component".equals(((JsonClassDiscriminator) obj).discriminator());
            case 9:
                return (obj instanceof JsonClassDiscriminator) && "__component".equals(((JsonClassDiscriminator) obj).discriminator());
            case 10:
                return (obj instanceof JsonClassDiscriminator) && "__component".equals(((JsonClassDiscriminator) obj).discriminator());
            case 11:
                return (obj instanceof JsonClassDiscriminator) && "__component".equals(((JsonClassDiscriminator) obj).discriminator());
            case 12:
                return (obj instanceof JsonClassDiscriminator) && "__component".equals(((JsonClassDiscriminator) obj).discriminator());
            case 13:
                return (obj instanceof JsonClassDiscriminator) && "__component".equals(((JsonClassDiscriminator) obj).discriminator());
            case 14:
                return (obj instanceof JsonClassDiscriminator) && "__component".equals(((JsonClassDiscriminator) obj).discriminator());
            case 15:
                return (obj instanceof JsonClassDiscriminator) && "__component".equals(((JsonClassDiscriminator) obj).discriminator());
            case 16:
                return (obj instanceof JsonClassDiscriminator) && "__component".equals(((JsonClassDiscriminator) obj).discriminator());
            case 17:
                return (obj instanceof JsonClassDiscriminator) && "__component".equals(((JsonClassDiscriminator) obj).discriminator());
            case 18:
                return (obj instanceof JsonClassDiscriminator) && "__component".equals(((JsonClassDiscriminator) obj).discriminator());
            case 19:
                return (obj instanceof JsonClassDiscriminator) && "__component".equals(((JsonClassDiscriminator) obj).discriminator());
            case 20:
                return (obj instanceof JsonClassDiscriminator) && "__component".equals(((JsonClassDiscriminator) obj).discriminator());
            case 21:
                return (obj instanceof JsonClassDiscriminator) && "__component".equals(((JsonClassDiscriminator) obj).discriminator());
            case 22:
                return (obj instanceof JsonClassDiscriminator) && "__component".equals(((JsonClassDiscriminator) obj).discriminator());
            case 23:
                return (obj instanceof JsonClassDiscriminator) && "__component".equals(((JsonClassDiscriminator) obj).discriminator());
            default:
                return (obj instanceof JsonClassDiscriminator) && "__component".equals(((JsonClassDiscriminator) obj).discriminator());
        }
    }

    /**
     * Returns one fixed constant whatever the classId, which keeps hashCode consistent with
     * equals: all instances compare equal to each other, so they must share a hash. Example:
     * adding instances with ids 0 and 5 to a HashSet leaves a single entry.
     */
    @Override
    public final int hashCode() {
        switch (this.classId) {
            case 0:
                return -1096914311;
            case 1:
                return -1096914311;
            case 2:
                return -1096914311;
            case 3:
                return -1096914311;
            case 4:
                return -1096914311;
            case 5:
                return -1096914311;
            case 6:
                return -1096914311;
            case 7:
                return -1096914311;
            case 8:
                return -1096914311;
            case 9:
                return -1096914311;
            case 10:
                return -1096914311;
            case 11:
                return -1096914311;
            case 12:
                return -1096914311;
            case 13:
                return -1096914311;
            case 14:
                return -1096914311;
            case 15:
                return -1096914311;
            case 16:
                return -1096914311;
            case 17:
                return -1096914311;
            case 18:
                return -1096914311;
            case 19:
                return -1096914311;
            case 20:
                return -1096914311;
            case 21:
                return -1096914311;
            case 22:
                return -1096914311;
            case 23:
                return -1096914311;
            default:
                return -1096914311;
        }
    }

    @Override
    public final String toString() {
        switch (this.classId) {
            case 0:
                return "@kotlinx.serialization.json.JsonClassDiscriminator(discriminator=__component)";
            case 1:
                return "@kotlinx.serialization.json.JsonClassDiscriminator(discriminator=__component)";
            case 2:
                return "@kotlinx.serialization.json.JsonClassDiscriminator(discriminator=__component)";
            case 3:
                return "@kotlinx.serialization.json.JsonClassDiscriminator(discriminator=__component)";
            case 4:
                return "@kotlinx.serialization.json.JsonClassDiscriminator(discriminator=__component)";
            case 5:
                return "@kotlinx.serialization.json.JsonClassDiscriminator(discriminator=__component)";
            case 6:
                return "@kotlinx.serialization.json.JsonClassDiscriminator(discriminator=__component)";
            case 7:
                return "@kotlinx.serialization.json.JsonClassDiscriminator(discriminator=__component)";
            case 8:
                return "@kotlinx.serialization.json.JsonClassDiscriminator(discriminator=__component)";
            case 9:
                return "@kotlinx.serialization.json.JsonClassDiscriminator(discriminator=__component)";
            case 10:
                return "@kotlinx.serialization.json.JsonClassDiscriminator(discriminator=__component)";
            case 11:
                return "@kotlinx.serialization.json.JsonClassDiscriminator(discriminator=__component)";
            case 12:
                return "@kotlinx.serialization.json.JsonClassDiscriminator(discriminator=__component)";
            case 13:
                return "@kotlinx.serialization.json.JsonClassDiscriminator(discriminator=__component)";
            case 14:
                return "@kotlinx.serialization.json.JsonClassDiscriminator(discriminator=__component)";
            case 15:
                return "@kotlinx.serialization.json.JsonClassDiscriminator(discriminator=__component)";
            case 16:
                return "@kotlinx.serialization.json.JsonClassDiscriminator(discriminator=__component)";
            case 17:
                return "@kotlinx.serialization.json.JsonClassDiscriminator(discriminator=__component)";
            case 18:
                return "@kotlinx.serialization.json.JsonClassDiscriminator(discriminator=__component)";
            case 19:
                return "@kotlinx.serialization.json.JsonClassDiscriminator(discriminator=__component)";
            case 20:
                return "@kotlinx.serialization.json.JsonClassDiscriminator(discriminator=__component)";
            case 21:
                return "@kotlinx.serialization.json.JsonClassDiscriminator(discriminator=__component)";
            case 22:
                return "@kotlinx.serialization.json.JsonClassDiscriminator(discriminator=__component)";
            case 23:
                return "@kotlinx.serialization.json.JsonClassDiscriminator(discriminator=__component)";
            default:
                return "@kotlinx.serialization.json.JsonClassDiscriminator(discriminator=__component)";
        }
    }
}
