/*
 * A NotificationListEntry holding one date string; headers with the same string are equal and
 * share that string's hash code.
 */
package app.notifications2

class DateHeader(val date: String) : NotificationListEntry() {
    override fun equals(other: Any?): Boolean {
        return this === other || (other is DateHeader && this.date == other.date)
    }

    override fun hashCode(): Int {
        return date.hashCode()
    }

    override fun toString(): String {
        return "DateHeader(date=$date)"
    }
}
