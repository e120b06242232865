package modules

// Gap filled for holders/TaggedHolder.kt: the module of a screen's component.
class ScreenModule
