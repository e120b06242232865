/*
 * Stateless token holder whose instances are all equal, hash alike and print one fixed list of
 * sizes.
 */
package app.designsystem;

import app.product.util.ToStringHelper;

public final class DsSizes {
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else {
         return other instanceof DsSizes;
      }
   }

   /**
    * Nests ToStringHelper.hashInt over 2 through 64 with multiplier 31, starting from
    * Integer.hashCode(0) * 31 = 0, then adds 72. These are the values toString lists, and with no
    * fields the result is one constant for every instance, which matches equals.
    */
   public int hashCode() {
      int hash = ToStringHelper.hashInt(64,
            ToStringHelper.hashInt(56,
            ToStringHelper.hashInt(48,
            ToStringHelper.hashInt(40,
            ToStringHelper.hashInt(32,
            ToStringHelper.hashInt(24,
            ToStringHelper.hashInt(20,
            ToStringHelper.hashInt(16,
            ToStringHelper.hashInt(12,
            ToStringHelper.hashInt(10,
            ToStringHelper.hashInt(8, ToStringHelper.hashInt(6, ToStringHelper.hashInt(4, ToStringHelper.hashInt(2, Integer.hashCode(0) * 31, 31), 31), 31), 31), 31), 31),
            31), 31), 31), 31), 31), 31), 31), 31);
      return Integer.hashCode(72) + hash;
   }

   public String toString() {
      return "DSSizes(zero=0, xxxs=2, xxs=4, xs2xs=6, xs=8, xss=10, s=12, m=16, l=20, xl=24, xxl=32, xxxl=40, xxxxl=48, xxxxxl=56, xxxxxxl=64, xxxxxxxl=72)";
   }
}
