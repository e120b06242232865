package app.calendar

/** Gap filled for `CalendarAdapterBase`, which reads its dates as a `CalendarAdapter`: its one subclass with them. */
typealias CalendarAdapter = ItemListHolder
