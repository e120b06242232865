/*
 * Final class that passes a Field and a flag straight to its superclass.
 */
package Al;

import java.lang.reflect.Field;

public final class m_2 extends o_2 implements h_2 {
   public m_2(Field field, boolean flag) {
      super(field, flag);
   }
}
