/*
 * Stands in at runtime for the annotation @JsonClassDiscriminator(discriminator = "__component")
 * as a plain object. Every method switches on classId, yet every branch of every method returns
 * the same value, so instances built with different ids behave identically and are equal to one
 * another. The methods are the ones java.lang.annotation.Annotation requires: annotationType names
 * the interface, discriminator gives the only attribute, and equals, hashCode and toString are
 * built around that attribute's value.
 */
package app.serialization;

import kotlinx.serialization.json.JsonClassDiscriminator;

// Runtime instance of @JsonClassDiscriminator(discriminator = "__component").
public final class ComponentDiscriminator implements JsonClassDiscriminator {
    /**
     * Used only to choose a switch branch; no result depends on it, so any int, including
     * negatives and values above 28 that reach default, gives the same behaviour.
     */
    public final int classId;

    /**
     * No range check is needed, since every classId leads to the same results.
     */
    public ComponentDiscriminator(int classId) {
        this.classId = classId;
    }

    /**
     * Reports the annotation interface rather than this class, so code that inspects the
     * annotation type sees JsonClassDiscriminator.
     */
    @Override
    public final Class annotationType() {
        // All 29 numbered cases and the default return the same Class object.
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
            case 24:
                return JsonClassDiscriminator.class;
            case 25:
                return JsonClassDiscriminator.class;
            case 26:
                return JsonClassDiscriminator.class;
            case 27:
                return JsonClassDiscriminator.class;
            case 28:
                return JsonClassDiscriminator.class;
            // Reached for negative ids and ids above 28, with the same result as the numbered
            // cases.
            default:
                return JsonClassDiscriminator.class;
        }
    }

    /**
     * The only attribute: the JSON key kotlinx.serialization uses to name the concrete type in
     * polymorphic data.
     */
    @Override
    public final String discriminator() {
        // Every branch yields the same literal, which must stay in step with the one equals checks
        // and toString prints; changing only this one would make an instance unequal to itself,
        // since equals reads this method's result.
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
            case 24:
                return "__component";
            case 25:
                return "__component";
            case 26:
                return "__component";
            case 27:
                return "__component";
            case 28:
                return "__component";
            default:
                return "__component";
        }
    }

    /**
     * Equality follows the attribute alone: any JsonClassDiscriminator whose discriminator() is
     * "__component" matches, whether another instance of this class or a reflected annotation.
     */
    @Override
    public final boolean equals(Object obj) {
        // classId is not compared, so instances with ids 0 and 5 are equal.
        switch (this.classId) {
            case 0:
                // A null argument fails instanceof and returns false before discriminator() is
                // called; another value such as "type" also gives false.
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
            case 24:
                return (obj instanceof JsonClassDiscriminator) && "__component".equals(((JsonClassDiscriminator) obj).discriminator());
            case 25:
                return (obj instanceof JsonClassDiscriminator) && "__component".equals(((JsonClassDiscriminator) obj).discriminator());
            case 26:
                return (obj instanceof JsonClassDiscriminator) && "__component".equals(((JsonClassDiscriminator) obj).discriminator());
            case 27:
                return (obj instanceof JsonClassDiscriminator) && "__component".equals(((JsonClassDiscriminator) obj).discriminator());
            case 28:
                return (obj instanceof JsonClassDiscriminator) && "__component".equals(((JsonClassDiscriminator) obj).discriminator());
            default:
                // Same test for ids outside 0 to 28.
                return (obj instanceof JsonClassDiscriminator) && "__component".equals(((JsonClassDiscriminator) obj).discriminator());
        }
    }

    /**
     * A single constant keeps hashCode consistent with equals: as every instance equals every
     * other, all must share one hash, and a HashSet given several instances keeps just one.
     */
    @Override
    public final int hashCode() {
        // Each case returns the same literal; changing one case alone would give equal instances
        // different hashes.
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
            case 24:
                return -1096914311;
            case 25:
                return -1096914311;
            case 26:
                return -1096914311;
            case 27:
                return -1096914311;
            case 28:
                return -1096914311;
            default:
                return -1096914311;
        }
    }

    /**
     * Text in the usual annotation form, naming the interface and its attribute value; like every
     * other method here, it ignores classId.
     */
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
            case 24:
                return "@kotlinx.serialization.json.JsonClassDiscriminator(discriminator=__component)";
            case 25:
                return "@kotlinx.serialization.json.JsonClassDiscriminator(discriminator=__component)";
            case 26:
                return "@kotlinx.serialization.json.JsonClassDiscriminator(discriminator=__component)";
            case 27:
                return "@kotlinx.serialization.json.JsonClassDiscriminator(discriminator=__component)";
            case 28:
                return "@kotlinx.serialization.json.JsonClassDiscriminator(discriminator=__component)";
            default:
                return "@kotlinx.serialization.json.JsonClassDiscriminator(discriminator=__component)";
        }
    }
}
