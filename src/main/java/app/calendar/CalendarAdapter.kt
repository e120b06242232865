package app.calendar

/** For `CalendarAdapterBase`, which reads its dates as a `CalendarAdapter`: its one subclass with them. */
typealias CalendarAdapter = ItemListHolder
