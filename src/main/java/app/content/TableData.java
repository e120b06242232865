/*
 * Pairs a rows list with a columns list; equality requires both to match, and the hash and string
 * form combine both.
 */
package app.content;

import java.util.ArrayList;

public final class TableData {
   public final ArrayList rows;
   public final ArrayList columns;

   public TableData(ArrayList rows, ArrayList columns) {
      this.rows = rows;
      this.columns = columns;
   }

   @Override
   public final boolean equals(Object other) {
      if(this != other) {
         if(other instanceof TableData) {
            TableData table = (TableData)other;
            ArrayList otherRows = table.rows;
            if(this.rows.equals(otherRows) && this.columns.equals(table.columns)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public final int hashCode() {
      // Computes 31 times the rows hash plus the columns hash, wrapping on int overflow; for
      // example, rows hash 2 and columns hash 5 give 62 + 5 = 67, while the swapped pair gives
      // 160.
      int hash = this.rows.hashCode() * 31;
      return hash + this.columns.hashCode();
   }

   @Override
   public final String toString() {
      return "TableData(rows=" + this.rows + ", columns=" + this.columns + ")";
   }
}
