package modules

// For holders/TaggedHolder.kt: the module of a screen's component.
class ScreenModule
