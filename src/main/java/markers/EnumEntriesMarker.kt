package markers

/** For the edit screen's error enums (`profile.edit.event.FormError`, `InputError`): a marker they implement; no members. */
interface EnumEntriesMarker
