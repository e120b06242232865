package bits;

import java.util.Arrays;

/**
 * <p>
 * A simple, fast array of bits, represented compactly by an array of ints.
 * An int contains 32 bits, and thus represents the state of 32 bits in the array.
 * Bit i of this BitArray is stored in int {@code i / 32}, at bit position {@code i & 0x1F},
 * where the least-significant bit is position zero. An array of
 * length 2 would thus hold 64 bits, with bits 0 - 31 represented by the first int, and bits 32
 * - 63 represented by the second int.
 */
public final class BitArray implements Cloneable {

   /**
    * Shared zero-length array so an empty BitArray allocates nothing; ensureCapacity swaps it for
    * a new array before any bit is written.
    */
   public static final int[] EMPTY_BITS = new int[0];

   // backing storage array used to represent bits in this BitArray
   public int[] bits;
   // actual number of bits represented in this BitArray
   public int size;

   /**
    * Initializes this BitArray with no size.
    */
   public BitArray() {
      this.size = 0;
      this.bits = BitArray.EMPTY_BITS;
   }

   /**
    * Leaves the fields unset; {@link #clone()} fills them in.
    */
   public BitArray(final int ignored) {
   }

   /**
    * Rounds a partial byte up, e.g. 9 bits give 2 bytes and 0 bits give 0.
    */
   public int getSizeInBytes() {
      return (this.size + 7) / 8;
   }

   /**
    * This method is used for adding standalone bits to the BitArray.
    * <p>NOTE: This method will expand array if needed.</p>
    *
    * @param bit {@code true} for 1 and {@code false} for 0
    */
   public void appendBit(final boolean bit) {
      // Grow first; newly allocated ints are zero, so only 1 bits need writing and a false bit
      // just advances size.
      this.ensureCapacity(this.size + 1);
      if (bit) {
         // Example: size 37 sets bit 5 of int 1.
         this.bits[this.size / 32] |= 1 << (this.size & 0x1F);
      }
      this.size++;
   }

   /**
    * Appends the least-significant bits, from value, in order from most-significant to
    * least-significant. For example, appending 6 bits from 0x000001E will append the bits
    * 0, 1, 1, 1, 1, 0 in that order.
    *
    * @param value   {@code int} containing bits to append
    * @param numBits bits from value to append
    */
   public void appendBits(final int value, final int numBits) {
      // Zero is allowed and appends nothing; 32 takes the whole int.
      if (numBits < 0 || numBits > 32) {
         throw new IllegalArgumentException("Num bits must be between 0 and 32");
      }

      int next = this.size;
      this.ensureCapacity(next + numBits);
      // Walks from the highest of the low numBits bits down, so the first bit appended is the most
      // significant one.
      for (int numBitsLeft = numBits - 1; numBitsLeft >= 0; --numBitsLeft) {
         if ((value & (1 << numBitsLeft)) != 0) {
            this.bits[next / 32] |= 1 << (next & 0x1F);
         }
         ++next;
      }
      this.size = next;
   }

   /**
    * <p>Expands the internal {@code #bits int[]} so that it holds at least size bits.</p>
    * <p>
    * The new capacity is {@code size / 0.75} bits, rounded up to a multiple of 32.
    *
    * @param size number of bits to reserve
    */
   public void ensureCapacity(final int size) {
      // Current capacity in bits, not ints.
      int capacity = this.bits.length * 32;
      if (size > capacity) {
         // Example: 33 bits gives ceil(44) = 44, rounded to 64, so 2 ints; the extra third of room
         // cuts down on repeated regrowth.
         capacity = (int) Math.ceil(size / 0.75F);
         capacity = 32 * ((capacity + 31) / 32);    // round up to a multiple of 32
         final int[] newBits = new int[capacity / 32];
         // Old contents are kept and the added ints start at zero, which appendBit and appendBits
         // rely on.
         System.arraycopy(this.bits, 0, newBits, 0, this.bits.length);
         this.bits = newBits;
      }
   }

   /**
    * A clone of this BitArray.
    */
   @Override
   public Object clone() {
      final BitArray copy = new BitArray(0);
      // The backing array is copied, so later appends to the copy never change this instance.
      copy.bits = this.bits.clone();
      copy.size = this.size;
      return copy;
   }

   /**
    * Checks if a particular bit is set in this BitArray.
    *
    * @param pos the bit to test, where {@code 0} is the LSbit.
    * @return whether the bit at the specified position is {@code 1}.
    */
   public boolean get(final int pos) {
      // pos is not checked against size; a position past the backing array throws
      // ArrayIndexOutOfBoundsException.
      return (this.bits[pos / 32] & (1 << (pos & 0x1F))) != 0;
   }

   /**
    * Compares this object with the specified object for equality.
    *
    * @param obj the object to be compared with this BitArray.
    * @return {@code true} of this is the same as obj.
    */
   @Override
   public boolean equals(final Object obj) {
      if (!(obj instanceof BitArray)) {
         return false;
      }
      final BitArray other = (BitArray) obj;

      // Whole backing arrays are compared, so two BitArrays with equal size and bits but different
      // capacity are not equal.
      return this.size == other.size && Arrays.equals(this.bits, other.bits);
   }

   /**
    * Returns a hashcode for this object based on the size and bits.
    *
    * @return a hashcode for this object.
    */
   @Override
   public int hashCode() {
      int hash = 31 * this.size;
      return hash + Arrays.hashCode(this.bits);
   }

   @Override
   public String toString() {
      // One char per bit plus one separator per 8 bits.
      final StringBuilder sb = new StringBuilder(1 + this.size + this.size / 8);
      for (int i = 0; i < this.size; i++) {
         // A space comes before every group of 8 bits, including bit 0; set bits print as X and
         // clear bits as a dot.
         if ((i & 0x07) == 0) {
            sb.append(' ');
         }
         sb.append(this.get(i) ? 'X' : '.');
      }
      return sb.toString();
   }

}
