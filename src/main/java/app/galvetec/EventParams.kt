package app.galvetec

// With kind 1 the two fields carry a phone number and an auth id instead.
class EventParams(val eventName: String, @JvmField val eventStyle: String, kind: Int)
