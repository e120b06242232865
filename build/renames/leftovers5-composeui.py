#!/usr/bin/env python3
"""Points the remaining renamed Compose runtime/UI names at the served classes/members (family
composeui: androidx.compose.runtime (+ saveable) and androidx.compose.ui).

Run as: python3 build/renames/leftovers5-composeui.py <repo-root>
Rewrites first-commit files under src/main/java in place. It matches the renamed names only, so a second run
changes nothing, and leaves the names of other families (foundation, material3, the app's own) as they are. Each
mapping was checked against the jar of the version the build uses (runtime/ui 1.9.3). Its mappings are the rows
under `# leftovers5-composeui.py` in mapping.tsv; the names of this family it left are in leftovers.tsv.
"""
import os, re, sys
import renametools as T

L3 = T.load("leftovers3")

ROOT = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else ".")
L3.L2.ROOT, L3.L2.SRC = ROOT, os.path.join(ROOT, "src", "main", "java")
L2, NB = L3.L2, L3.NB
SRC = L2.SRC
rename_class, member_pattern, rewrite_calls, receiver = L3.rename_class, L3.member_pattern, L3.rewrite_calls, L3.receiver

RT = "androidx.compose.runtime."
UI = "androidx.compose.ui."
NODE = UI + "node.ComposeUiNode"
FONT = UI + "text.font."
UNIT = UI + "unit."
LOCALS = UI + "platform.AndroidCompositionLocals_androidKt"


kotlin_name = L3.kotlin_name


def kotlin_fun(text, fq):
    """kotlin_name for a top-level or extension function: None where the simple name is taken (another import of
    that name, or a declaration of it in the file), since a function cannot be called by its qualified name on a
    receiver."""
    simple = fq.rsplit(".", 1)[1]
    for m in re.finditer(r"^import ([\w.]+)(?:\s+as\s+(\w+))?\s*$", text, re.M):
        if m.group(1) != fq and (m.group(2) or m.group(1).rsplit(".", 1)[-1]) == simple:
            return text, None
    if re.search(r"\b(?:class|object|interface|typealias|fun)\s+(?:<[^>]*>\s*)?(?:[\w.]+\.)?" + re.escape(simple) + r"\b",
                 text):
        return text, None
    return L2.add_kotlin_import(text, fq), simple


# ---------------------------------------------------------------- fields and constants (no call)
# (renamed class, member, Java form or None, Kotlin import, Kotlin form with {} for the imported simple name)
FIELDS = [
    # Composer.Empty: the slot value rememberedValue() returns for an empty slot (compared with ===)
    ("runtime.ComposerCompanion", "Empty", RT + "Composer.Companion.getEmpty()", RT + "Composer", "{}.Empty"),
    ("runtime.ComposerDefaults", "empty", RT + "Composer.Companion.getEmpty()", RT + "Composer", "{}.Empty"),
    ("runtime.ComposerEmpty", "EMPTY", RT + "Composer.Companion.getEmpty()", RT + "Composer", "{}.Empty"),
    # the ComposeUiNode setters a compiled Layout body emits its node with (createNode(Constructor), then
    # Updater.set(measurePolicy, SetMeasurePolicy), (localMap, SetResolvedCompositionLocals), the key hash through
    # SetCompositeKeyHash, (materialized modifier, SetModifier))
    ("node.NodeOperations", "factory", None, NODE, "{}.Constructor"),
    ("node.NodeOperations", "setMeasurePolicy", None, NODE, "{}.SetMeasurePolicy"),
    ("node.NodeOperations", "setLocalMap", None, NODE, "{}.SetResolvedCompositionLocals"),
    ("node.NodeOperations", "setCompositeKeyHash", None, NODE, "{}.SetCompositeKeyHash"),
    ("node.NodeOperations", "setModifier", None, NODE, "{}.SetModifier"),
    ("node.NodeFactories", "constructor", None, NODE, "{}.Constructor"),
    ("node.NodeFactories", "setMeasurePolicy", None, NODE, "{}.SetMeasurePolicy"),
    ("node.NodeFactories", "setCompositionLocals", None, NODE, "{}.SetResolvedCompositionLocals"),
    ("node.NodeFactories", "setCompositeKeyHash", None, NODE, "{}.SetCompositeKeyHash"),
    ("node.NodeFactories", "setModifier", None, NODE, "{}.SetModifier"),
    ("node.UiNodeSetters", "factory", None, NODE, "{}.Constructor"),
    ("node.UiNodeSetters", "setMeasurePolicy", None, NODE, "{}.SetMeasurePolicy"),
    ("node.UiNodeSetters", "setLocalMap", None, NODE, "{}.SetResolvedCompositionLocals"),
    ("node.UiNodeSetters", "setKeyHash", None, NODE, "{}.SetCompositeKeyHash"),
    ("node.UiNodeSetters", "setModifier", None, NODE, "{}.SetModifier"),
    # Alignment.Companion constants (Row's default vertical alignment is Top)
    ("ui.Alignments", "top", None, UI + "Alignment", "{}.Top"),
    ("ui.Alignments", "defaultRowAlignment", None, UI + "Alignment", "{}.Top"),
    ("ui.Alignments", "start", None, UI + "Alignment", "{}.Start"),
    ("ui.Alignments", "centerVertically", None, UI + "Alignment", "{}.CenterVertically"),
    ("ui.Alignments", "TopStart", None, UI + "Alignment", "{}.TopStart"),
    # Alignment.Companion's fields in declaration order (TopStart a .. CenterVertically k, Bottom l, Start m), as the
    # earlier scripts found for s1.c_2: the horizontalAlignment of a Column
    (UI + "Alignment", "m", None, UI + "Alignment", "{}.Start"),
    # FontWeight's kept fields: j = Normal (TextStyle.resolveDefaults' `fontWeight ?: FontWeight.Normal`), then in
    # declaration order the next kept ones: k = Medium (material3's typography tokens use it), l = SemiBold
    (FONT + "FontWeight", "j", FONT + "FontWeight.Companion.getNormal()", FONT + "FontWeight", "{}.Normal"),
    (FONT + "FontWeight", "k", FONT + "FontWeight.Companion.getMedium()", FONT + "FontWeight", "{}.Medium"),
    (FONT + "FontWeight", "l", FONT + "FontWeight.Companion.getSemiBold()", FONT + "FontWeight", "{}.SemiBold"),
    # AndroidCompositionLocals_androidKt's locals in declaration order (a LocalConfiguration, b LocalContext,
    # c LocalResources, d LocalImageVectorCache, e LocalResourceIdCache, f LocalView): b is consumed as a Context,
    # f as a View
    (LOCALS, "b", LOCALS + ".getLocalContext()", UI + "platform.LocalContext", "{}"),
    (LOCALS, "f", LOCALS + ".getLocalView()", UI + "platform.LocalView", "{}"),
    # the private field itself named from Java: its getter
    (LOCALS, "LocalContext", LOCALS + ".getLocalContext()", UI + "platform.LocalContext", "{}"),
    # the locals a compiled text body consumes (as Density, FontFamily.Resolver, LayoutDirection)
    ("platform.OrderDeliveryOption", "localDensity", None, UI + "platform.LocalDensity", "{}"),
    ("platform.OrderDeliveryOption", "localFontResolver", None, UI + "platform.LocalFontFamilyResolver", "{}"),
    ("platform.OrderDeliveryOption", "localLayoutDirection", None, UI + "platform.LocalLayoutDirection", "{}"),
    # LocalFocusManager: the focus manager a compiled body consumes to clear the focus
    ("app.locals.UiLocals", "focusController", None, UI + "platform.LocalFocusManager", "{}"),
    # FontStyle.Normal: the style a typeface is resolved with when the span style has none
    ("font.FontStyleSpec", "DEFAULT", None, FONT + "FontStyle", "{}.Normal"),
    # Recomposer.State (the recomposer's state flow set to ShuttingDown, then ShutDown)
    ("runtime.LoopState", "ShuttingDown", None, RT + "Recomposer", "{}.State.ShuttingDown"),
    ("runtime.LoopState", "ShutDown", None, RT + "Recomposer", "{}.State.ShutDown"),
]


def fields(text, java):
    for cls, member, jrep, kimp, kform in FIELDS:
        rx = member_pattern(text, cls, member) + r"(?![ \t]*\()"
        if not re.search(rx, text):
            continue
        if java:
            if jrep is not None:
                if jrep.startswith(cls + ".") and L3.imported(text, cls):
                    jrep = cls.rsplit(".", 1)[1] + jrep[len(cls):]
                text = re.sub(rx, jrep, text)
            continue
        text, name = kotlin_name(text, kimp)
        text = re.sub(rx, lambda m: kform.format(name), text)
    return text


# ---------------------------------------------------------------- calls
def _ext(fq, fmt, n):
    """A Kotlin call built by `fmt(name, args)` where `fq` (a function) is imported as `name`; n = argument count."""
    return ("fun", fq, fmt, n)


def _obj(fq, fmt, n):
    """A Kotlin call built by `fmt(name, args)` where `fq` (a class or property) is named `name`."""
    return ("obj", fq, fmt, n)


# (renamed class, member, Kotlin rule, Java builder or None)
CALLS = [
    # Composer.materializeModifier(modifier) / Composer.materialize(modifier) (ComposedModifierKt): the modifier a
    # compiled Layout body sets on its node
    ("ui.ModifierMaterializer", "materialize",
     _ext(UI + "materialize", lambda f, a: "%s.%s(%s)" % (receiver(a[0]), f, a[1]), 2), None),
    ("modifier.ComposedModifiers", "materialize",
     _ext(UI + "materialize", lambda f, a: "%s.%s(%s)" % (receiver(a[0]), f, a[1]), 2), None),
    ("ui.ComposedModifiers", "materializeModifier",
     _ext(UI + "materializeModifier", lambda f, a: "%s.%s(%s)" % (receiver(a[0]), f, a[1]), 2), None),
    # LayoutKt.materializerOf(modifier)
    ("measure.Layouts", "materializerOf", _ext(UI + "layout.materializerOf", lambda f, a: "%s(%s)" % (f, a[0]), 1),
     None),
    # Updater<ComposeUiNode>(composer).set(value, setter) (Updater.set-impl)
    ("runtime.Updater", "set", _obj(NODE, lambda n, a: "%sUpdater<%s>(%s).set(%s, %s)" % (
        "", n, a[0], a[1], a[2]), 3), None),
    ("runtime.ComposeEffects", "setNodeValue", _obj(NODE, lambda n, a: "Updater<%s>(%s).set(%s, %s)" % (
        n, a[0], a[1], a[2]), 3), None),
    # Modifier.semantics(mergeDescendants, properties) (SemanticsModifierKt)
    ("semantics.SemanticsModifiers", "semantics", _ext(UI + "semantics.semantics",
                                                       lambda f, a: "%s.%s(%s, %s)" % (receiver(a[0]), f, a[1], a[2]),
                                                       3), None),
    # Modifier.alpha(alpha) (AlphaKt)
    ("draw.AlphaModifiers", "alpha", _ext(UI + "draw.alpha", lambda f, a: "%s.%s(%s)" % (receiver(a[0]), f, a[1]), 2),
     None),
    # Color(argb long) (ColorKt.Color(long))
    ("graphics.Colors", "color", _obj(UI + "graphics.Color", lambda n, a: "%s(%s)" % (n, a[0]), 1), None),
    # TextStyleKt.resolveDefaults(style, layoutDirection)
    ("textstyle.TextStyles", "resolveDefaults", _ext(UI + "text.resolveDefaults",
                                                     lambda f, a: "%s(%s, %s)" % (f, a[0], a[1]), 2), None),
    # TextRange(start, end) (TextRangeKt.TextRange(int, int))
    ("textrange.TextRanges", "pack", _obj(UI + "text.TextRange", lambda n, a: "%s(%s, %s)" % (n, a[0], a[1]), 2),
     None),
    # mutableStateOf(value) (SnapshotStateKt; its policy argument keeps its default, structuralEqualityPolicy())
    ("runtime.StateHelpers", "mutableValueOf", _ext(RT + "mutableStateOf", lambda f, a: "%s(%s)" % (f, a[0]), 1),
     None),
    # Int.sp / Double.em (TextUnitKt.getSp(int) / getEm(double))
    ("units.TextUnits", "sp", _ext(UNIT + "sp", lambda f, a: "%s.%s" % (receiver(a[0]), f), 1),
     lambda a: len(a) == 1 and UNIT + "TextUnitKt.getSp(%s)" % a[0] or None),
    ("units.TextUnits", "em", _ext(UNIT + "em", lambda f, a: "%s.%s" % (receiver(a[0]), f), 1),
     lambda a: len(a) == 1 and UNIT + "TextUnitKt.getEm(%s)" % a[0] or None),
    ("ui.Units", "sp", _ext(UNIT + "sp", lambda f, a: "%s.%s" % (receiver(a[0]), f), 1),
     lambda a: len(a) == 1 and UNIT + "TextUnitKt.getSp(%s)" % a[0] or None),
    ("ui.Units", "em", _ext(UNIT + "em", lambda f, a: "%s.%s" % (receiver(a[0]), f), 1),
     lambda a: len(a) == 1 and UNIT + "TextUnitKt.getEm(%s)" % a[0] or None),
    # design.TextUnits: sp(n) and spacing(x) (a letterSpacing, the em of a double)
    ("design.TextUnits", "sp", _ext(UNIT + "sp", lambda f, a: "%s.%s" % (receiver(a[0]), f), 1), None),
    ("design.TextUnits", "spacing", _ext(UNIT + "em", lambda f, a: "%s.%s" % (receiver(a[0]), f), 1), None),
    # more holders of Int.sp / Double.em under readable names (Buttons' PrimaryButton is the app's own)
    ("buttons.Buttons", "sp", _ext(UNIT + "sp", lambda f, a: "%s.%s" % (receiver(a[0]), f), 1), None),
    ("buttons.Buttons", "em", _ext(UNIT + "em", lambda f, a: "%s.%s" % (receiver(a[0]), f), 1), None),
    ("app.visual.TextUnits", "sp", _ext(UNIT + "sp", lambda f, a: "%s.%s" % (receiver(a[0]), f), 1), None),
    ("app.visual.TextUnits", "em", _ext(UNIT + "em", lambda f, a: "%s.%s" % (receiver(a[0]), f), 1), None),
    ("compat.TextUnits", "sp", _ext(UNIT + "sp", lambda f, a: "%s.%s" % (receiver(a[0]), f), 1), None),
    ("compat.TextUnits", "em", _ext(UNIT + "em", lambda f, a: "%s.%s" % (receiver(a[0]), f), 1), None),
    ("app.ui.units.ProfileSizes", "sp", _ext(UNIT + "sp", lambda f, a: "%s.%s" % (receiver(a[0]), f), 1), None),
    ("app.ui.units.ProfileSizes", "em", _ext(UNIT + "em", lambda f, a: "%s.%s" % (receiver(a[0]), f), 1), None),
    ("app.ui.kit.UiKit", "sp", _ext(UNIT + "sp", lambda f, a: "%s.%s" % (receiver(a[0]), f), 1), None),
    ("app.ui.kit.UiKit", "em", _ext(UNIT + "em", lambda f, a: "%s.%s" % (receiver(a[0]), f), 1), None),
    # LayoutNode.requireOwner() / DelegatableNode.requireOwner() (LayoutNodeKt / DelegatableNodeKt)
    ("node.NodeOwners", "requireOwner", _ext(UI + "node.requireOwner", lambda f, a: "%s.%s()" % (receiver(a[0]), f), 1),
     None),
    ("nodes.Nodes", "requireOwner", _ext(UI + "node.requireOwner", lambda f, a: "%s.%s()" % (receiver(a[0]), f), 1),
     None),
    # VelocityTracker.addPointerInputChange(change) (VelocityTrackerKt): a drag's changes fed to its tracker
    ("tracking.Trackers", "track", _ext(UI + "input.pointer.util.addPointerInputChange",
                                        lambda f, a: "%s.%s(%s)" % (receiver(a[0]), f, a[1]), 2), None),
    # ComposerKt.composeRuntimeError(message)
    ("runtime.ComposerOps", "runtimeError", _ext(RT + "composeRuntimeError", lambda f, a: "%s(%s)" % (f, a[0]), 1),
     None),
    # Dp's equals-impl0 / toString-impl on raw floats in Java, through the tree's Java-callable DimensionValue
    ("app.ui.util2.Dp", "a", None, lambda a: len(a) == 2 and "app.ui.util2.DimensionValue.isEqual(%s, %s)" % tuple(a)
     or None),
    ("app.ui.util2.Dp", "b", None, lambda a: len(a) == 1 and "app.ui.util2.DimensionValue.toText(%s)" % a[0] or None),
    # TextStyle.copy$default with only textAlign (index 15 of copy's 24 parameters: mask 0xFF7FFF) passed, R8 having
    # dropped the other defaults: 3 = TextAlign.Center
    ("textstyle.TextStyle", "copyWith", _obj(UI + "text.style.TextAlign", lambda n, a: (
        a[-1] == "16744447" and a[7] == "3" and "%s.copy(textAlign = %s.Center)" % (receiver(a[0]), n) or None), 12),
     None),
]


def calls(text, java):
    for cls, member, krule, jbuild in CALLS:
        rx = member_pattern(text, cls, member)
        if not re.search(rx + r"\s*\(", text):
            continue
        if java:
            if jbuild is not None:
                text = rewrite_calls(text, rx, jbuild)
            continue
        kind, fq, fmt, n = krule
        probe = []
        rewrite_calls(text, rx, lambda a: probe.append(len(a)) or None)
        if n not in probe:
            continue
        if kind == "fun":
            text, name = kotlin_fun(text, fq)
            if name is None:
                continue
        else:
            text, name = kotlin_name(text, fq)
        text = rewrite_calls(text, rx, lambda a: len(a) == n and fmt(name, a) or None)
        if kind == "obj" and fq == NODE:
            text, _ = kotlin_name(text, RT + "Updater")
    return text


def packed_constraints(text, java):
    # Constraints' value-class statics on a packed long (Constraints.getMinWidth-impl(long) ...) and
    # copy-Zbe2FdA$default(long, minWidth, maxWidth, minHeight, maxHeight, mask 10 = maxWidth and maxHeight left
    # default): in Kotlin, members of Constraints(value)
    if java or not L3.imported(text, "unit.PackedConstraints"):
        return text
    for member in ("minWidth", "maxWidth", "minHeight", "maxHeight"):
        text = rewrite_calls(text, member_pattern(text, "unit.PackedConstraints", member),
                             lambda a, m=member: len(a) == 1 and "PackedConstraints(%s).%s" % (a[0], m) or None)
    text = rewrite_calls(text, member_pattern(text, "unit.PackedConstraints", "copy"), lambda a: (
        len(a) == 6 and a[2] == "0" and a[4] == "0" and a[5] == "10" and
        "PackedConstraints(%s).copy(minWidth = %s, minHeight = %s)" % (a[0], a[1], a[3]) or None))
    return text


def line_height(text, java):
    # LineHeightStyle(alignment, trim): 0f = LineHeightStyle.Alignment.Top (Alignment wraps its top ratio); TextAlign
    # boxed with its value 3 = TextAlign.Center (its constructor is internal)
    if java or not L3.imported(text, "textlayout.LineHeightStyle") and not L3.imported(text, "textlayout.TextAlign"):
        return text
    if L3.imported(text, "textlayout.LineHeightStyle"):
        text = rewrite_calls(text, NB + r"LineHeightStyle", lambda a: len(a) == 2 and a[0] == "0f" and
                             "LineHeightStyle(LineHeightStyle.Alignment.Top, %s)" % a[1] or None)
    if L3.imported(text, "textlayout.TextAlign"):
        text = re.sub(NB + r"TextAlign\(3\)", "TextAlign.Center", text)
    return text


# top-level functions standing for TextUnitKt's Int.sp / Double.em
UNIT_FUNS = [("app.units.textUnitSp", UNIT + "sp"), ("app.units.textUnitEm", UNIT + "em")]


def unit_funs(text, java):
    if java:
        return text
    for old, new in UNIT_FUNS:
        if not L3.imported(text, old):
            continue
        was = old.rsplit(".", 1)[1]
        probe = []
        L2.rewrite_calls(re.sub(r"^import .*$", "", text, flags=re.M), NB + was, lambda a: probe.append(len(a)) or None)
        if not probe or set(probe) != {1}:
            continue
        text, name = kotlin_fun(text, new)
        if name is None:
            continue
        text = rewrite_calls(text, NB + was, lambda a: "%s.%s" % (receiver(a[0]), name))
        text = L3.drop_unused_import(text, old)
    return text


def same_package_units(text, java):
    # app.profile.ui.UnitHelpers (named from its own package, without an import): sp(n) / em(x) are TextUnitKt's
    # Int.sp / Double.em (its currentDensity(composer) stays)
    if java or not re.search(r"^package app\.profile\.ui\s*$", text, re.M) or re.search(r"^import [\w.]+\.UnitHelpers\s*$",
                                                                                          text, re.M):
        return text
    for member, fq in (("sp", UNIT + "sp"), ("em", UNIT + "em")):
        rx = NB + r"UnitHelpers\." + member
        if not re.search(rx + r"\(", text):
            continue
        text, name = kotlin_fun(text, fq)
        if name is None:
            continue
        text = rewrite_calls(text, rx, lambda a: len(a) == 1 and "%s.%s" % (receiver(a[0]), name) or None)
    return text


def packed_size(text, java):
    # IntSize(0L) = IntSize.Zero (IntSize's constructor is internal): the magnifier size state's initial value
    if java or not L3.imported(text, "unit.PackedSize"):
        return text
    return re.sub(NB + r"PackedSize\(0L\)", "PackedSize.Zero", text)


# ---------------------------------------------------------------- classes
CLASSES = [
    ("node.ComposeUiNode", NODE),
    ("runtime.ComposerApi", RT + "Composer"),
    ("runtime.MutableValue", RT + "MutableState"),
    ("runtime.ValueState", RT + "State"),
    ("runtime.MutableFloatState", RT + "MutableFloatState"),
    ("runtime.RecomposeLoop", RT + "Recomposer"),
    ("runtime.LoopState", RT + "Recomposer.State"),
    ("collection.MutableVector", RT + "collection.MutableVector"),
    ("platform.ViewConfiguration", UI + "platform.ViewConfiguration"),
    ("unit.Density", UNIT + "Density"),
    ("unit.ScreenDensity", UNIT + "Density"),
    ("units.ScreenDensity", UNIT + "Density"),
    ("unit.LayoutDirection", UNIT + "LayoutDirection"),
    ("unit.Direction", UNIT + "LayoutDirection"),
    ("unit.PackedConstraints", UNIT + "Constraints"),
    ("unit.LayoutConstraints", UNIT + "Constraints"),
    ("unit.PackedSize", UNIT + "IntSize"),
    ("geometry.PackedOffset", UI + "geometry.Offset"),
    ("geometry.Offset", UI + "geometry.Offset"),
    ("graphics.Color", UI + "graphics.Color"),
    ("graphics.Matrix4", UI + "graphics.Matrix"),
    ("graphics.LayerScope", UI + "graphics.GraphicsLayerScope"),
    ("graphics.DrawingCanvas", UI + "graphics.Canvas"),
    ("layer.GraphicsLayer", UI + "graphics.layer.GraphicsLayer"),
    ("modifier.UiModifier", UI + "Modifier"),
    ("modifier.EmptyModifier", UI + "Modifier"),
    ("modifier.Node", UI + "Modifier.Node"),
    ("node.DelegatingNode", UI + "node.DelegatingNode"),
    ("node.Coordinator", UI + "node.NodeCoordinator"),
    ("focus.FocusTarget", UI + "focus.FocusTargetNode"),
    ("layout.MeasurableItem", UI + "layout.Measurable"),
    ("layout.MeasuringScope", UI + "layout.MeasureScope"),
    ("layout.MeasurePolicy", UI + "layout.MeasurePolicy"),
    ("layout.MeasureResult", UI + "layout.MeasureResult"),
    ("layout.SubcomposeScope", UI + "layout.SubcomposeMeasureScope"),
    ("pointer.PointerChange", UI + "input.pointer.PointerInputChange"),
    ("pointer.PointerEventPass", UI + "input.pointer.PointerEventPass"),
    ("pointer.PointerEventScope", UI + "input.pointer.AwaitPointerEventScope"),
    ("input.FieldValue", UI + "text.input.TextFieldValue"),
    ("text.TextStyleSpec", UI + "text.TextStyle"),
    ("textstyle.TextStyle", UI + "text.TextStyle"),
    ("font.FontWeight", FONT + "FontWeight"),
    ("font.FontStyleSpec", FONT + "FontStyle"),
    ("font.FontResolver", FONT + "FontFamily.Resolver"),
    ("font.FontResolverImpl", FONT + "FontFamilyResolverImpl"),
    ("fonts.FontResolver", FONT + "FontFamilyResolverImpl"),
    ("fonts.FontRequest", FONT + "TypefaceRequest"),
    # CanvasDrawScope's draw parameters (canvas, density, layoutDirection, size) set and read by a merged class
    ("app.graphics.Canvas", UI + "graphics.Canvas"),
    ("app.graphics.CanvasDrawScope", UI + "graphics.drawscope.CanvasDrawScope"),
    ("app.ui.util2.Density", UNIT + "Density"),
    ("app.common.LayoutDirection", UNIT + "LayoutDirection"),
    # PointerInteropFilter's dispatch to its view: DispatchToViewState Unknown / Dispatching / NotDispatching, the
    # pointer event, and the layout coordinates it is converted against
    ("app.pointer.PointerInteropFilter", UI + "input.pointer.PointerInteropFilter"),
    ("app.pointer.DispatchToViewState", UI + "input.pointer.PointerInteropFilter.DispatchToViewState"),
    ("touch.TouchResult", UI + "input.pointer.PointerInteropFilter.DispatchToViewState"),
    ("app.pointer.PointerEvent", UI + "input.pointer.PointerEvent"),
    ("app.layout.LayoutCoordinates", UI + "layout.LayoutCoordinates"),
    ("painting.DrawScope", UI + "graphics.drawscope.DrawScope"),
    ("graphics.Matrix", UI + "graphics.Matrix"),
    ("layout.LayoutNode", UI + "node.LayoutNode"),
    ("semantics.SemanticsNode", UI + "semantics.SemanticsNode"),
    ("popup.PopupLayout", UI + "window.PopupLayout"),
    ("velocity.VelocityTracker", UI + "input.pointer.util.VelocityTracker"),
    ("app.ui.accessibility.FocusOwner", UI + "focus.FocusOwner"),
    # text input: an EditCommand applied to the EditingBuffer (CommitTextCommand's AnnotatedString), TransformedText's
    # text, the text input session's layout update (TextLayoutResult, Rect bounds), onTextLayout's argument
    ("editing.EditingBuffer", UI + "text.input.EditingBuffer"),
    ("richtext.AnnotatedText", UI + "text.AnnotatedString"),
    ("richtext.TextLayoutResult", UI + "text.TextLayoutResult"),
    ("geometry.RectValue", UI + "geometry.Rect"),
    ("text.TextLayoutResult", UI + "text.TextLayoutResult"),
    ("text.TextStyle", UI + "text.TextStyle"),
    ("textinput.TextFieldValue", UI + "text.input.TextFieldValue"),
    ("textlayout.LineHeightStyle", UI + "text.style.LineHeightStyle"),
    ("textlayout.LineHeightTrim", UI + "text.style.LineHeightStyle.Trim"),
    ("textlayout.TextAlign", UI + "text.style.TextAlign"),
    # TextStyle: built from fontSize/fontWeight/letterSpacing/lineHeight/lineHeightStyle, a typography's rowTitle
    # passed as a Text style, a text field's textStyle/placeholderStyle, the min-lines constrainer's input style
    # (resolved against the layout direction, beside its Density and FontFamily.Resolver)
    ("textstyle.BatteryStatus", UI + "text.TextStyle"),
    ("text.BatteryStatus", UI + "text.TextStyle"),
    ("font.DeviceIdUtils", FONT + "FontFamily.Resolver"),
    ("units.Density", UNIT + "Density"),
    # LocalFocusManager's value (FocusManager), cast to the owner's FocusOwnerImpl to clear the focus; a Dp built with
    # its float and read back through .value
    ("app.focus.FocusController", UI + "focus.FocusManager"),
    ("app.focus.FocusControllerImpl", UI + "focus.FocusOwnerImpl"),
    ("app.dimens.DpValue", UNIT + "Dp"),
    # FontWeight by its real constant names (Bold, SemiBold), the weight of a TextStyle
    ("weights.FontWeightSpec", FONT + "FontWeight"),
    # Modifier: the companion object chained from (EmptyModifier.padding(...)), and the type a composable's modifier
    # parameter is held as (assigned either the parameter or Modifier.Companion)
    ("app.modifier.EmptyModifier", UI + "Modifier"),
    ("app.modifier.ModifierCompanion", UI + "Modifier"),
    ("app.ui.modifier.ModifierCompanion", UI + "Modifier"),
    ("composeui.ModifierCompanion", UI + "Modifier"),
    ("app.units.ScreenDensity", UNIT + "Density"),
]


def same_name_class(text, java, old, new):
    """rename_class for a renamed class whose simple name is the real one's: the import line (where no other import
    takes the name) and the qualified uses change, the simple uses stay."""
    simple = old.rsplit(".", 1)[1]
    imp = re.compile(r"^import " + re.escape(old) + r"([ \t]*;?[ \t]*)$", re.M)
    if imp.search(text):
        other = re.search(r"^import (?!" + re.escape(old) + r"\b)[\w.]+\." + re.escape(simple) + r"[ \t]*;?[ \t]*$",
                          text, re.M)
        if other:
            text = imp.sub("", text)
            return re.sub(r"(?<![\w.$])" + re.escape(simple) + r"\b", new, text) if not other.group(0).strip(
                " ;").endswith("import " + new) else text
        text = imp.sub("import " + new + r"\1", text)
    return re.sub(NB + re.escape(old) + r"\b", new, text)


# generic targets of a renamed non-generic name: a Kotlin cast to them takes a star projection
GENERIC = {RT + "State", RT + "MutableState"}


# renamed TextStyle classes built only through TextStyle's $default constructor (R8-trimmed arguments, then the mask)
TEXT_STYLE_CTORS = ["app.ui.text.TextStyleSpec", "app.textspec.TextSpec", "textstyle.TextSpec", "fonts.TypeStyle"]

# LineHeightStyle built as X(0, alignment): R8's constructor takes (trim, alignment) (leftovers4compose's n2.i_2(0,
# n2.f_2.b)); 0 = Trim.None. (renamed class, its alignment holder, holder member -> LineHeightStyle.Alignment)
LINE_HEIGHT = [
    ("app.ui.text.style.LineHeightSpec", "app.ui.text.style.LineAlignments", {"center": "Center"}),
    ("lines.LineHeightSpec", "lines.LineAlignment", {"Center": "Center"}),
    ("app.lineheight.LineSpacing", "app.lineheight.LineAlignment", {"centered": "Center"}),
]
STYLE = UI + "text.style."


def line_height_specs(text, java):
    if java:
        return text
    for spec, holder, members in LINE_HEIGHT:
        if not (L3.imported(text, spec) and L3.imported(text, holder)):
            continue
        hs, ss = holder.rsplit(".", 1)[1], spec.rsplit(".", 1)[1]
        body = re.sub(r"^import .*$", "", text, flags=re.M)
        used = set(re.findall(r"(?<![\w.$])" + re.escape(hs) + r"\.(\w+)", body))
        calls = []
        L2.rewrite_calls(body, NB + re.escape(ss), lambda a: calls.append(a) or None)
        if not used <= set(members) or not calls or any(len(a) != 2 or a[0] != "0" for a in calls) or re.search(
                NB + re.escape(hs) + r"(?!\.)\b", body) or re.search(NB + re.escape(ss) + r"(?!\s*\()\b", body):
            continue
        text, name = kotlin_name(text, STYLE + "LineHeightStyle")
        for m, real in members.items():
            text = re.sub(NB + re.escape(hs) + r"\." + m + r"\b", "%s.Alignment.%s" % (name, real), text)
        text = rewrite_calls(text, NB + re.escape(ss), lambda a: "%s(%s, %s.Trim.None)" % (name, a[1], name))
        text = L3.drop_unused_import(L3.drop_unused_import(text, spec), holder)
    return text


def classes(text, java):
    for old in TEXT_STYLE_CTORS:
        if L3.imported(text, old) and not java:
            text = rename_class(text, java, old, UI + "text.TextStyle")
            text = L3.text_style(text, java)
    for old, new in CLASSES:
        if new in GENERIC and not java and L3.imported(text, old):
            simple = old.rsplit(".", 1)[1]
            text = re.sub(r"\bas(\??\s+)" + re.escape(simple) + r"(?![\w<.])", r"as\1" + simple + "<*>", text)
        if old.rsplit(".", 1)[1] == new.rsplit(".", 1)[1]:
            text = same_name_class(text, java, old, new)
        else:
            text = rename_class(text, java, old, new)
    return text


def updater_import(text, java):
    # runtime.Updater's import, once its static set(...) calls are Updater<ComposeUiNode>(composer).set(...) calls
    if L3.imported(text, "runtime.Updater") and not re.search(NB + r"Updater\.", text):
        text = same_name_class(text, java, "runtime.Updater", RT + "Updater")
    return text


# extension-property imports of the renamed unit package
IMPORTS = [("units.sp", UNIT + "sp"), ("units.em", UNIT + "em"), ("nodes.requireLayoutNode", UI + "node.requireLayoutNode"),
           ("app.runtime.stateOf", RT + "mutableStateOf")]


def imports(text, java):
    for old, new in IMPORTS:
        imp = re.compile(r"^import " + re.escape(old) + r"([ \t]*;?[ \t]*)$", re.M)
        if not imp.search(text):
            continue
        text = imp.sub("import " + new + r"\1", text)
        was, now = old.rsplit(".", 1)[1], new.rsplit(".", 1)[1]
        if was != now:
            lines = text.split("\n")
            text = "\n".join(l if l.startswith("import ") else re.sub(r"(?<![\w.$])" + re.escape(was) + r"\b", now, l)
                              for l in lines)
    return text


DROP = ["runtime.ComposerCompanion", "runtime.ComposerDefaults", "runtime.ComposerEmpty", "node.NodeOperations",
        "node.NodeFactories", "node.UiNodeSetters", "ui.Alignments", "platform.OrderDeliveryOption",
        "ui.ModifierMaterializer", "modifier.ComposedModifiers", "ui.ComposedModifiers", "measure.Layouts",
        "runtime.Updater", "runtime.ComposeEffects", "semantics.SemanticsModifiers", "draw.AlphaModifiers",
        "graphics.Colors", "textstyle.TextStyles", "textrange.TextRanges", "runtime.StateHelpers", "units.TextUnits",
        "ui.Units", "node.NodeOwners", "nodes.Nodes", "tracking.Trackers", "runtime.ComposerOps", "app.ui.util2.Dp", "app.locals.UiLocals", "design.TextUnits", "buttons.Buttons", "app.visual.TextUnits", "compat.TextUnits",
        "app.ui.units.ProfileSizes", LOCALS]


def drop_unused_import(text, fq):
    """L3.drop_unused_import, with the simple name in comments not counted as a use."""
    simple = fq.rsplit(".", 1)[1]
    rest = re.sub(r"^import " + re.escape(fq) + r"\s*;?[ \t]*\n", "", text, flags=re.M)
    code = re.sub(r"//[^\n]*|/\*.*?\*/", "", rest, flags=re.S)
    if rest != text and not re.search(r"(?<![\w.$])" + re.escape(simple) + r"\b", code):
        return rest
    return text


def unused_imports(text, java):
    for fq in DROP:
        if java and fq == LOCALS:
            continue
        text = drop_unused_import(text, fq)
    return text


RULES = [fields, calls, packed_constraints, line_height, line_height_specs, unit_funs, same_package_units, packed_size, classes, updater_import, imports, unused_imports]


# ---------------------------------------------------------------- round 2
# Classes used through R8 field names (the private members stay; only the class is named):
# S1.Y_2 (its coroutine scope cancelled on dispose) = AndroidPlatformTextInputSession, S1.Z_2 (its action mode
# cleared) = AndroidTextToolbar, g1.l0_2 = the declared type of LocalLifecycleOwner's local (ProvidableCompositionLocal,
# written without type argument as the file's other locals are), scroll.DragEvent (.value: a packed offset multiplied
# and copied through Offset's statics) = Offset (its packedValue).
R2_CLASSES = [
    ("S1.Y_2", UI + "platform.AndroidPlatformTextInputSession"),
    ("S1.Z_2", UI + "platform.AndroidTextToolbar"),
    ("g1.l0_2", RT + "ProvidableCompositionLocal"),
    ("scroll.DragEvent", UI + "geometry.Offset"),
]


def r2_classes(text, java):
    if not java and L3.imported(text, "scroll.DragEvent"):
        text = re.sub(r"\((\s*\w+\s+as\s+)DragEvent\)\.value\b", r"(\1DragEvent).packedValue", text)
    for old, new in R2_CLASSES:
        if L3.imported(text, new) and L3.imported(text, old):
            # the real class is imported already: the old import goes, its simple uses take the real simple name
            text = re.sub(r"^import " + re.escape(old) + r"[ \t]*;?[ \t]*\n", "", text, flags=re.M)
            was, now = old.rsplit(".", 1)[1], new.rsplit(".", 1)[1]
            text = "\n".join(l if l.startswith("import ") else re.sub(r"(?<![\w.$])" + re.escape(was) + r"\b", now, l)
                             for l in text.split("\n"))
        text = rename_class(text, java, old, new)
    return text


# Composables (and composable-related functions) called from Kotlin with an explicit composer and R8's argument
# lists: the name is pointed at the real function, the arguments stay as written (these files are on no build list).
# (renamed class, member, real top-level function)
R2_CALLS = [
    # stringResource(id): StringResources_androidKt.stringResource(int, Composer, int)
    ("X1.g_2", "L", UI + "res.stringResource"),
    ("resources.StringHelpers", "stringResource", UI + "res.stringResource"),
    # painterResource(id): PainterResources_androidKt.painterResource(int, Composer, int)
    ("X1.d_2", "h0", UI + "res.painterResource"),
    # dimensionResource(id): PrimitiveResources_androidKt.dimensionResource(int, Composer, int) (same dimen id
    # 2131165270 in both files)
    ("X1.e_2", "v", UI + "res.dimensionResource"),
    ("resources.ScreenHelpers", "dimension", UI + "res.dimensionResource"),
    # EffectsKt.LaunchedEffect / DisposableEffect, SnapshotStateKt.collectAsState
    ("runtime.ComposeEffects", "launchedEffect", RT + "LaunchedEffect"),
    ("runtime.StateHelpers", "launchEffect", RT + "LaunchedEffect"),
    # collectAsState is an extension of StateFlow: its first argument becomes the receiver
    ("runtime.StateHelpers", "collectAsValue", RT + "collectAsState", "ext"),
    ("runtime.ComposerUtils", "disposableEffect", RT + "DisposableEffect"),
    # ProvideAndroidCompositionLocals(view, content): AndroidCompositionLocals_androidKt's only composable function
    (LOCALS, "a", UI + "platform.ProvideAndroidCompositionLocals"),
    # ComposableLambdaKt.composableLambda(Composer, int, boolean, Object): the member R8 kept before
    # rememberComposableLambda (o1.c_2.e, mapped by compose.py), with the same trimmed (key, block, composer) shape
    ("o1.c_2", "b", RT + "internal.composableLambda"),
]

# top-level functions imported under a renamed name: (old import, real function)
R2_FUNS = [("resources.getStringResource", UI + "res.stringResource")]


def r2_calls(text, java):
    if java:
        return text
    for cls, member, fq, *ext in R2_CALLS:
        rx = member_pattern(text, cls, member) + r"(?=\s*\()"
        if not re.search(rx, text):
            continue
        text, name = kotlin_fun(text, fq)
        if name is None:
            continue
        if ext:
            text = rewrite_calls(text, rx, lambda a: len(a) >= 1 and "%s.%s(%s)" % (receiver(a[0]), name, ", ".join(
                a[1:])) or None)
        else:
            text = re.sub(rx, name, text)
        text = drop_unused_import(text, cls)
    for old, fq in R2_FUNS:
        imp = re.compile(r"^import " + re.escape(old) + r"[ \t]*\n", re.M)
        if not imp.search(text):
            continue
        was = old.rsplit(".", 1)[1]
        rest, name = kotlin_fun(imp.sub("", text), fq)
        if name is None:
            continue
        text = "\n".join(l if l.startswith("import ") else re.sub(r"(?<![\w.$])" + re.escape(was) + r"(?=\s*\()", name, l)
                         for l in rest.split("\n"))
    return text


RULES += [r2_classes, r2_calls]


def r2_composed_holder(text, java):
    # s1.a_2: ComposedModifierKt (its c = materializeModifier, mapped by compose.py) into which R8 moved
    # AbsoluteAlignment's kept fields in declaration order (a = TopLeft, b = TopRight): the copied SelectionHandle passes
    # `if (isLeft) AbsoluteAlignment.TopRight else AbsoluteAlignment.TopLeft` to HandlePopup (foundation's
    # AndroidSelectionHandles does so), and a(modifier, factory) = composed$default with the inspectorInfo left
    # default (the handle's drawSelectionHandle modifier)
    if java or not re.search(r"(?<![\w.$])s1\.a_2\.", text):
        return text
    if re.search(r"(?<![\w.$])s1\.a_2\.[ab]\b(?!\s*\()", text):
        text, name = kotlin_name(text, UI + "AbsoluteAlignment")
        text = re.sub(r"(?<![\w.$])s1\.a_2\.a\b(?!\s*\()", name + ".TopLeft", text)
        text = re.sub(r"(?<![\w.$])s1\.a_2\.b\b(?!\s*\()", name + ".TopRight", text)
    rx = r"(?<![\w.$])s1\.a_2\.a(?=\s*\()"
    probe = []
    rewrite_calls(text, rx, lambda a: probe.append(len(a)) or None)
    if 2 in probe:
        text, name = kotlin_fun(text, UI + "composed")
        if name is not None:
            text = rewrite_calls(text, rx, lambda a: len(a) == 2 and "%s.%s(factory = %s)" % (
                receiver(a[0]), name, a[1]) or None)
    return text


def r2_int_state(text, java):
    # g1.c0_2: the int state mutableIntStateOf(0) builds (ParcelableSnapshotMutableIntState, package-private, on
    # SnapshotMutableIntStateImpl), beside mutableStateOf(...) holders; its h()/i(x) are getIntValue/setIntValue (in the
    # jar's declaration order) on a value cast to it: in Kotlin MutableIntState.intValue
    if java or not re.search(r"(?<![\w.$])g1\.c0_2\b", text):
        return text
    if re.search(r"(?<![\w.$])g1\.c0_2\(0\)", text):
        text, name = kotlin_fun(text, RT + "mutableIntStateOf")
        if name is not None:
            text = re.sub(r"(?<![\w.$])g1\.c0_2\(0\)", name + "(0)", text)
    for m in list(re.finditer(r"\bval (\w+) = ([^\n]*?) as g1\.c0_2\b", text)):
        var = m.group(1)
        text, name = kotlin_name(text, RT + "MutableIntState")
        text = text.replace(m.group(0), "val %s = %s as %s" % (var, m.group(2), name), 1)
        text = re.sub(r"(?<![\w.$])" + var + r"\.h\(\)", var + ".intValue", text)
        text = re.sub(r"(?<![\w.$])" + var + r"\.i\(([^()\n]*)\)", var + r".intValue = \1", text)
    return text


def r2_layout_facade(text, java):
    # androidx.compose.ui.layout.a_2 (R8-merged ui.layout facades; a = getLayoutId, b = layout by compose passes): f is
    # OnRemeasuredModifierKt.onSizeChanged, the modifier the copied popup body puts between semantics and alpha, as
    # ui 1.9.3's AndroidPopup does (semantics { popup() }.onSizeChanged { ... }.alpha(...))
    if java:
        return text
    rx = r"(?<![\w.$])androidx\.compose\.ui\.layout\.a_2\.f(?=\s*\()"
    probe = []
    rewrite_calls(text, rx, lambda a: probe.append(len(a)) or None)
    if 2 not in probe:
        return text
    text, name = kotlin_fun(text, UI + "layout.onSizeChanged")
    if name is None:
        return text
    return rewrite_calls(text, rx, lambda a: len(a) == 2 and "%s.%s(%s)" % (receiver(a[0]), name, a[1]) or None)


RULES += [r2_composed_holder, r2_int_state, r2_layout_facade]


# ---------------------------------------------------------------- round 3
# y1.d_2 (now Size) .d / .b on a packed long in Kotlin: coil-compose 2.7.0's toSizeOrNull inlined (its bytecode reads
# getWidth-impl for isPositive's first test and coil Size's first argument, getHeight-impl for the second): d = width,
# b = height; in Kotlin, members of Size(value)
def r3_size(text, java):
    if java:
        return text
    for letter, member in (("d", "width"), ("b", "height")):
        text = rewrite_calls(text, r"(?<![\w$])androidx\.compose\.ui\.geometry\.Size\." + letter,
                             lambda a, m=member: len(a) == 1 and "androidx.compose.ui.geometry.Size(%s).%s" % (a[0], m) or None)
    return text


RULES += [r3_size]

# R1.k.R: R1.k is the class R8 named right after R1.j_2 = ComposeUiNode$Companion (inner before outer), i.e. the
# interface ComposeUiNode; its one static field is Companion (R8 named it R to stay clear of LayoutNode's fields), read
# by an inlined Layout body just before Companion.getConstructor() and handed on with the ViewConfiguration to the
# SetViewConfiguration update
def r3_node_companion(text, java):
    return re.sub(r"(?<![\w.$])R1\.k\.R\b", "androidx.compose.ui.node.ComposeUiNode.Companion", text)


RULES += [r3_node_companion]

# o2.n (o2 = androidx.compose.ui.unit; R8's classes in jar order: l_2 IntOffset, m_2 a merged static facade, n, o_2,
# p_2 IntSize): of the classes between IntOffset and IntSize (IntOffsetKt, IntRect$Companion, IntRect, IntRectKt,
# IntSize$Companion) only IntRect is an instance with no-argument members returning a packed IntOffset (topLeft, center,
# ...): a lambda boxes its .c() as IntOffset. The class is named; its member c stays (which corner/centre not settled)
def r3_int_rect(text, java):
    return re.sub(r"(?<![\w.$])o2\.n\b(?![\w$(.])", "androidx.compose.ui.unit.IntRect", text)


RULES += [r3_int_rect]

# L1.d_2 (L1 = androidx.compose.ui.input.pointer): a merged Function0 whose captures are an L1.d_2 and a Modifier.Node and
# whose body is d_2.g(node) is HitPathTracker$addHitPath$1 (this$0: HitPathTracker, $pointerInputNode; invoke calls
# removePointerInputModifierNode(node)); the class is named, its member g (private removePointerInputModifierNode) stays
def r3_hit_path_tracker(text, java):
    return re.sub(r"(?<![\w.$])L1\.d_2\b(?![\w$(.])", "androidx.compose.ui.input.pointer.HitPathTracker", text)


RULES += [r3_hit_path_tracker]


def main():
    T.report(T.rewrite(SRC, T.first_commit_files(ROOT), T.apply_rules(RULES)))


if __name__ == "__main__":
    main()
