#!/usr/bin/env python3
"""Points renamed library names at the served classes/members (after leftovers2.py).

Run as: python3 build/renames/leftovers3.py <repo-root>
Like leftovers2.py: touches only first-commit files under src/main/java that are on no build list, matches the
renamed names only (a second run changes nothing), and each mapping was checked against the real jar (javap) of
the version the build uses. Its mappings are the rows under `# leftovers3.py` in mapping.tsv.
"""
import os, re, sys

sys.path.insert(0, os.path.dirname(os.path.abspath(__file__)))
import renametools as T

L2 = T.load("leftovers2")

ROOT = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else ".")
L2.ROOT, L2.SRC = ROOT, os.path.join(ROOT, "src", "main", "java")
NB, rewrite_calls, receiver = L2.NB, L2.rewrite_calls, L2.receiver
_split_call = L2.split_call


def _split_call_trailing(text, open_idx):
    """split_call, without the empty argument a Kotlin trailing comma leaves."""
    res = _split_call(text, open_idx)
    if res and len(res[0]) > 1 and res[0][-1] == "":
        return res[0][:-1], res[1]
    return res


L2.split_call = _split_call_trailing


def imported(text, fq):
    return re.search(r"^import " + re.escape(fq) + r"\s*;?\s*$", text, re.M) is not None


def drop_unused_import(text, fq):
    simple = fq.rsplit(".", 1)[1]
    rest = re.sub(r"^import " + re.escape(fq) + r"\s*;?[ \t]*\n", "", text, flags=re.M)
    if rest != text and not re.search(r"(?<![\w.$])" + re.escape(simple) + r"\b", rest):
        return rest
    return text


def short(text, fq, pattern):
    """Regex for a renamed class `fq` (package.Class) used fully qualified, or by its simple name when imported."""
    pk, cls = fq.rsplit(".", 1)
    alts = [re.escape(pk) + r"\." + re.escape(cls)]
    if imported(text, fq):
        alts.append(re.escape(cls))
    return NB + "(?:" + "|".join(alts) + r")\." + pattern


# ---------------------------------------------------------------- enum entries (kotlin.enums)

def enum_entries(text, java):
    # An enum's entries field built by X4.EnumEntriesFactory.<any>(values()) is kotlin.enums.EnumEntries, made
    # by kotlin.enums.EnumEntriesKt.enumEntries(E[]) (X4/EnumEntriesFactory.kt: enumEntries(Array) = hl.b_2,
    # EnumEntriesList); its declared type app.collections.EditableList (List + a marker) is EnumEntries.
    if not java or not re.search(r"\benum\s+\w+", text) or not imported(text, "X4.EnumEntriesFactory"):
        return text
    new = re.sub(NB + r"(?:X4\.)?EnumEntriesFactory\.\w+\(((?:\w+\.)?values\(\)|\$VALUES)\)",
                 r"kotlin.enums.EnumEntriesKt.enumEntries(\1)", text)
    if new == text:
        return text
    text = drop_unused_import(new, "X4.EnumEntriesFactory")
    if imported(text, "app.collections.EditableList"):
        text = re.sub(r"^import app\.collections\.EditableList;", "import kotlin.enums.EnumEntries;", text,
                      flags=re.M)
        text = re.sub(r"(?<![\w.$])EditableList\b", "EnumEntries", text)
    return text


# ---------------------------------------------------------------- kotlin.collections / kotlin.text / kotlin.time

def collections(text, java):
    # bl.B_2 (R8-merged MapsKt part): k0(Pair[]) -> LinkedHashMap = linkedMapOf; j0(Pair[]) -> Map = mapOf
    if java:
        text = re.sub(short(text, "bl.B_2", r"k0\("), "kotlin.collections.MapsKt.linkedMapOf(", text)
        text = re.sub(short(text, "bl.B_2", r"j0\("), "kotlin.collections.MapsKt.mapOf(", text)
        text = drop_unused_import(text, "bl.B_2")
        return text
    text = re.sub(short(text, "bl.B_2", r"j0\((\s*)arrayOf\("), r"mapOf(\1*arrayOf(", text)
    # bl.o_2 (R8-merged CollectionsKt part): t0 = firstOrNull, C0 = lastOrNull, u0(index, list) = getOrNull
    text = rewrite_calls(text, short(text, "bl.o_2", "t0"),
                         lambda a: receiver(a[0]) + ".firstOrNull()" if len(a) == 1 else None)
    text = rewrite_calls(text, short(text, "bl.o_2", "C0"),
                         lambda a: receiver(a[0]) + ".lastOrNull()" if len(a) == 1 else None)
    text = rewrite_calls(text, short(text, "bl.o_2", "u0"),
                         lambda a: "%s.getOrNull(%s)" % (receiver(a[1]), a[0]) if len(a) == 2 else None)
    return text


def strings(text, java):
    # Km.o_2 (StringsKt__StringsKt): W0(delimiter, s, missing) = substringBeforeLast(s, Char, missing),
    # S0(delimiter, s, missing) = substringAfterLast(s, Char, missing)
    if java:
        return text
    for old, real in (("W0", "substringBeforeLast"), ("S0", "substringAfterLast")):
        text = rewrite_calls(text, short(text, "Km.o_2", old),
                             lambda a, real=real: "%s.%s(%s, %s)" % (receiver(a[1]), real, a[0], a[2])
                             if len(a) == 3 else None)
    return text


def time(text, java):
    # Lm.a_2 = kotlin.time.Duration (a nullable/boxed Duration in Java; its static read is Duration.Companion);
    # DurationKt.Q(int, DurationUnit) = DurationKt.toDuration (as Km.p_2.Q in leftovers2.py)
    if not java:
        return text
    text = re.sub(r"\bint (\w+) = Lm\.a_2\.d;", r"Object \1 = kotlin.time.Duration.Companion;",
                  text)
    text = re.sub(NB + r"Lm\.a_2\b", "kotlin.time.Duration", text)
    if imported(text, "kotlin.time.DurationKt"):
        text = re.sub(NB + r"DurationKt\.Q\(", "DurationKt.toDuration(", text)
    return text


def no_when_branch(text, java):
    # H3.K_2(0) = kotlin.NoWhenBranchMatchedException (R8-merged exception class; 0 selects it): thrown by every
    # exhaustive `when` / `else` branch that uses it
    alts = [r"H3\.K_2"] + ([r"K_2"] if imported(text, "H3.K_2") else [])
    pat = r"(?<![\w.$])(?:" + "|".join(alts) + r")\(0\)"
    text = re.sub(pat, "kotlin.NoWhenBranchMatchedException()" if java else "NoWhenBranchMatchedException()", text)
    return drop_unused_import(text, "H3.K_2")


def coroutine_result(text, java):
    # X.CoroutineResult(0) (X = errors/results/core/H3/sdk) has the shape of H3.K_2(0) above: thrown by exhaustive
    # `when`/`switch` else branches = kotlin.NoWhenBranchMatchedException(). The String-constructor uses
    # (errors./exceptions./app.errors.CoroutineResult("...")) are another exception and stay.
    for pk in ("errors", "results", "core", "H3", "sdk"):
        fq = pk + ".CoroutineResult"
        alts = [re.escape(fq)] + ([r"CoroutineResult"] if imported(text, fq) else [])
        pat = r"(?<![\w.$])(?:" + "|".join(alts) + r")\(0\)"
        new = re.sub(pat, "kotlin.NoWhenBranchMatchedException()" if java else "NoWhenBranchMatchedException()", text)
        if new != text:
            if not re.search(r"(?<![\w.$])CoroutineResult\s*\(", new):  # comments that name the thrown class
                new = re.sub(r"^(\s*(?://|\*).*?)(?<![\w.$])CoroutineResult\b", r"\1NoWhenBranchMatchedException",
                             new, flags=re.M)
            text = drop_unused_import(new, fq)
    return text


def flow_first_or_null(text, java):
    # Tm.s_2.u(flow, predicate) = kotlinx.coroutines.flow.FlowKt.firstOrNull(Flow, suspend (T) -> Boolean): its use
    # is ktor's List<ContentConverter>.deserialize (converters.asFlow().map { .. }.firstOrNull { it != null || .. }),
    # a suspend call whose result is null when no element matches
    if java:
        return text
    new = rewrite_calls(text, short(text, "Tm.s_2", "u"),
                        lambda a: "%s.firstOrNull(%s)" % (receiver(a[0]), a[1]) if len(a) == 2 else None)
    return L2.add_kotlin_import(new, "kotlinx.coroutines.flow.firstOrNull") if new != text else text


def gson_serialized_name(text, java):
    # g9.b_2 = com.google.gson.annotations.SerializedName: `@field:b_2("auth_type") @SerialName("auth_type")`, as a
    # version of the same models writes `@SerialName("x") @SerializedName("x")`; of Gson's annotations only
    # SerializedName takes a String
    if java or not imported(text, "g9.b_2"):
        return text
    text = re.sub(r"^import g9\.b_2\s*$", "import com.google.gson.annotations.SerializedName", text, flags=re.M)
    return re.sub(r"(@(?:field:)?)b_2\(", r"\1SerializedName(", text)


def nav_deep_link(text, java):
    # H4.w_2(uri, null, null) = androidx.navigation.NavDeepLink(uri): H4 = androidx.navigation (a_2
    # ActionOnlyNavDirections, h_2 NavArgs, k NavBackStackEntry, z_2 NavDestination), w_2 lies between NavBackStackEntry
    # and NavDestination and is built with NavDeepLink's (String, String, String) constructor, which its public
    # NavDeepLink(String) calls with (uri, null, null) (the 3-argument one is internal in Kotlin)
    if java:
        return text
    new = rewrite_calls(text, NB + r"(?:H4\.w_2" +
                        (r"|w_2" if imported(text, "H4.w_2") else "") + ")",
                        lambda a: "NavDeepLink(%s)" % a[0] if len(a) == 3 and a[1] == a[2] == "null" else None)
    if new == text:
        return text
    new = drop_unused_import(new, "H4.w_2")
    return L2.add_kotlin_import(new, "androidx.navigation.NavDeepLink")


def state_flow_set(text, java):
    # MutableStateFlow .m(v) as a statement on a local cast to MutableStateFlow (Tm.w0_2 = StateFlowImpl, whose
    # .n(null, v) is updateState inlined from setValue): sets the value. Whether R8's m is setValue or tryEmit, a
    # StateFlow's tryEmit only sets the value (and returns true), so the statement is `x.value = v`
    if java:
        return text
    for name in re.findall(r"^\s*val (\w+) = [^\n]*\bas MutableStateFlow<[^\n]*$", text, re.M):
        text = re.sub(r"^(\s*)" + name + r"\.m\(([\w.]+)\)[ \t]*$", r"\1" + name + r".value = \2", text, flags=re.M)
    return text


def lazy_mode(text, java):
    # k = kotlin.LazyThreadSafetyMode (k.PUBLICATION beside LazyKt.lazy)
    if java:
        text = re.sub(NB + r"k\.PUBLICATION\b", "LazyThreadSafetyMode.PUBLICATION", text)
    return text


# ---------------------------------------------------------------- androidx

def fragment(text, java):
    # androidx.fragment.app.I_2 = androidx.fragment.app.Fragment (the fragmentManager parameters of the
    # notifications3 collectors reach StateCollector's branch 3, `receiver as Fragment`)
    if imported(text, "androidx.fragment.app.I_2"):
        text = re.sub(r"^import androidx\.fragment\.app\.I_2\b", "import androidx.fragment.app.Fragment", text,
                      flags=re.M)
        text = re.sub(r"(?<![\w.$])I_2\b", "Fragment", text)
    return text



# ---------------------------------------------------------------- Compose (R8 names in compiled bodies)

def rename_class(text, java, old, new):
    """Points the renamed class `old` (pkg.Cls) at `new` (a real class): qualified uses and an import with its
    simple uses; where the real simple name is already taken in the file (or `new` is nested) uses stay qualified."""
    pk, cls = old.rsplit(".", 1)
    qual = re.compile(NB + re.escape(old) + r"\b")
    imp = re.compile(r"^import " + re.escape(old) + r"\s*;?[ \t]*$", re.M)
    if not imp.search(text):
        return qual.sub(new, text)
    real = new.rsplit(".", 1)[1]
    nested = re.search(r"\.[A-Z]\w*\.", new) is not None
    body = imp.sub("", text)
    taken = re.search(r"(?<![\w.$])" + re.escape(real) + r"\b", body) is not None
    use = new if (nested or taken) else real
    lines = text.split("\n")
    out = []
    for line in lines:
        if imp.fullmatch(line):
            if use == real:
                out.append("import " + new + (";" if java else ""))
            continue
        if line.startswith("import ") or line.startswith("package "):
            out.append(line)
            continue
        out.append(re.sub(r"(?<![\w.$])" + re.escape(cls) + r"\b", use, qual.sub(new, line)))
    return "\n".join(out)


def member_pattern(text, old, member):
    """Regex (ending before any '(') for `old.member`, qualified or through an import of `old`."""
    return short(text, old, re.escape(member) + r"\b")


# Classes: renamed name -> real class (each checked against the jar by the members its uses call).
COMPOSE_CLASSES = [
    ("c2.Q_2", "androidx.compose.ui.text.TextStyle"),
    ("n2.i_2", "androidx.compose.ui.text.style.LineHeightStyle"),
    ("g2.z_2", "androidx.compose.ui.text.font.FontWeight"),
    ("o2.e_2", "androidx.compose.ui.unit.Density"),
    ("o2.h_2", "androidx.compose.ui.unit.Dp"),
    ("o2.q", "androidx.compose.ui.unit.LayoutDirection"),
    ("o2.l_2", "androidx.compose.ui.unit.IntOffset"),
    ("o2.p_2", "androidx.compose.ui.unit.IntSize"),
    ("o2.c_2", "androidx.compose.ui.unit.Constraints"),
    ("o2.s_2", "androidx.compose.ui.unit.TextUnit"),
    ("o2.t_2", "androidx.compose.ui.unit.TextUnitType"),
    # app.ui.util2 repeats o2 (androidx.compose.ui.unit) under another renamed package
    ("app.ui.util2.e_2", "androidx.compose.ui.unit.Density"),
    ("app.ui.util2.h_2", "androidx.compose.ui.unit.Dp"),
    ("app.ui.util2.l_2", "androidx.compose.ui.unit.IntOffset"),
    ("app.ui.util2.p_2", "androidx.compose.ui.unit.IntSize"),
    ("app.ui.util2.q", "androidx.compose.ui.unit.LayoutDirection"),
    ("f7.e_2", "com.google.android.material.bottomsheet.BottomSheetDialog"),
    ("h2.x", "androidx.compose.ui.text.input.TextFieldValue"),
    ("c1.S1_2", "androidx.compose.material3.SheetState"),
    ("c1.T1", "androidx.compose.material3.SheetValue"),
    # the properties a modal sheet gets next to rememberModalBottomSheetState (c1.q1_2 = ModalBottomSheetKt <
    # r1_2 = ModalBottomSheetProperties, in the order of their real names)
    ("c1.r1_2", "androidx.compose.material3.ModalBottomSheetProperties"),
    ("c2.f_2", "androidx.compose.ui.text.AnnotatedString.Range"),
    ("c2.P_2", "androidx.compose.ui.text.TextRange"),
    ("z1.T_2", "androidx.compose.ui.graphics.SolidColor"),
    # z1 = androidx.compose.ui.graphics, its classes named in the order of their real names (b_2 AndroidCanvas,
    # e_2 AndroidImageBitmap, l_2 AndroidPath_androidKt, m_2 BlendModeColorFilter, t_2 Color, K_2 Path,
    # P_2 Shadow, Q_2 Shape, T_2 SolidColor)
    ("z1.K_2", "androidx.compose.ui.graphics.Path"),
    # B1 = androidx.compose.ui.graphics.drawscope (b_2 CanvasDrawScope < d_2 DrawScope < e_2 DrawStyle < g_2 Fill)
    ("B1.b_2", "androidx.compose.ui.graphics.drawscope.CanvasDrawScope"),
    ("B1.d_2", "androidx.compose.ui.graphics.drawscope.DrawScope"),
    ("B1.e_2", "androidx.compose.ui.graphics.drawscope.DrawStyle"),
    # the cache scope a drawWithCache block gets (renderShadowBitmap's cacheScope)
    ("w1.c_2", "androidx.compose.ui.draw.CacheDrawScope"),
    ("R1.H_2", "androidx.compose.ui.node.LayoutNode.UsageByParent"),
    # awaitPointerEvent(PointerEventPass.Main) returns the PointerEvent
    ("L1.k", "androidx.compose.ui.input.pointer.PointerEventPass"),
    ("L1.j_2", "androidx.compose.ui.input.pointer.PointerEvent"),
    ("z1.P_2", "androidx.compose.ui.graphics.Shadow"),
    ("z1.Q_2", "androidx.compose.ui.graphics.Shape"),
    ("F0.F0_2", "androidx.compose.animation.core.Transition"),
    ("I0.s0_2", "androidx.compose.foundation.gestures.Orientation"),
    # Q0 = androidx.compose.foundation.pager (e_2 the pager state R8 typed by DefaultPagerState < l_2 PageSize <
    # m_2 PagerBeyondBoundsState < n PagerBringIntoViewSpec)
    ("Q0.e_2", "androidx.compose.foundation.pager.PagerState"),
    ("Q0.l_2", "androidx.compose.foundation.pager.PageSize"),
    ("I0.d_2", "androidx.compose.foundation.gestures.BringIntoViewSpec"),
    ("L1.r_2", "androidx.compose.ui.input.pointer.PointerInputChange"),
    ("P1.K_2", "androidx.compose.ui.layout.Measurable"),
    ("P1.N_2", "androidx.compose.ui.layout.MeasureScope"),
    ("P1.M_2", "androidx.compose.ui.layout.MeasureResult"),
    ("P1.a0_2", "androidx.compose.ui.layout.Placeable"),
    ("S1.g1_2", "androidx.compose.ui.platform.ViewConfiguration"),
    ("S1.a_2", "androidx.compose.ui.platform.AndroidComposeView"),
    # T0 = androidx.compose.foundation.shape: e_2 = RoundedCornerShapeKt (CircleShape, RoundedCornerShape(...)),
    # d_2 = the RoundedCornerShape those return, held where a shape goes
    ("T0.d_2", "androidx.compose.foundation.shape.RoundedCornerShape"),
    ("g1.T0_2", "androidx.compose.runtime.ProvidableCompositionLocal"),
    # y1 = androidx.compose.ui.geometry, its classes named in the order of their real names
    ("y1.a_2", "androidx.compose.ui.geometry.Offset"),
    ("y1.b_2", "androidx.compose.ui.geometry.Rect"),
    ("y1.c_2", "androidx.compose.ui.geometry.RoundRect"),
    ("y1.d_2", "androidx.compose.ui.geometry.Size"),
    # the ImageBitmap(...) and Canvas(bitmap) results held in `imageBitmap` / `canvas` (R8 typed them by the Android
    # implementations AndroidImageBitmap / AndroidCanvas)
    ("z1.e_2", "androidx.compose.ui.graphics.ImageBitmap"),
    ("z1.b_2", "androidx.compose.ui.graphics.Canvas"),
    ("P1.t_2", "androidx.compose.ui.layout.LayoutCoordinates"),
    ("F0.L0_2", "androidx.compose.animation.core.TweenSpec"),
    ("F0.l0_2", "androidx.compose.animation.core.SpringSpec"),
    ("F0.B_2", "androidx.compose.animation.core.FiniteAnimationSpec"),
    ("F0.m_2", "androidx.compose.animation.core.AnimationSpec"),
    ("K0.k", "androidx.compose.foundation.interaction.MutableInteractionSource"),
    # collectIsPressedAsState / clickable's dispose: Press is held, Release/Cancel end it, Cancel(press) on dispose
    ("K0.j_2", "androidx.compose.foundation.interaction.Interaction"),
    ("K0.m_2", "androidx.compose.foundation.interaction.PressInteraction.Press"),
    ("K0.n", "androidx.compose.foundation.interaction.PressInteraction.Release"),
    ("K0.l_2", "androidx.compose.foundation.interaction.PressInteraction.Cancel"),
    # ColorFilter.tint(color, BlendMode.SrcIn = 5) as passed to Image's colorFilter
    ("z1.m_2", "androidx.compose.ui.graphics.BlendModeColorFilter"),
    ("M0.t_2", "androidx.compose.foundation.layout.BoxWithConstraintsScope"),
    # M0 = androidx.compose.foundation.layout, its classes named in the order of their real names (i_2 Arrangement,
    # n BoxKt, t_2 BoxWithConstraintsScope, u_2 ColumnKt, V_2/W_2 PaddingValues/-Impl): the content scopes between
    # BoxKt and BoxWithConstraintsScope and after ColumnKt (R8 typed them by the scope objects)
    ("M0.r_2", "androidx.compose.foundation.layout.BoxScope"),
    ("M0.x", "androidx.compose.foundation.layout.ColumnScope"),
    # PaddingValuesImpl(start, top, end, bottom) beside M0.V_2 = PaddingValues: the type is PaddingValues and
    # W_2(start, top, end, bottom) in Kotlin is the PaddingValues(start, top, end, bottom) factory
    ("M0.W_2", "androidx.compose.foundation.layout.PaddingValues"),
    ("R1.J_2", "androidx.compose.ui.node.LayoutNode"),
    ("R1.n0_2", "androidx.compose.ui.node.NodeCoordinator"),
]

# Static members of R8-merged classes: (renamed class, member, Java replacement, Kotlin replacement, Kotlin import)
COMPOSE_STATICS = [
    ("S1.u0_2", "h", "androidx.compose.ui.platform.CompositionLocalsKt.getLocalDensity()", "LocalDensity",
     "androidx.compose.ui.platform.LocalDensity"),
    ("S1.u0_2", "n", "androidx.compose.ui.platform.CompositionLocalsKt.getLocalLayoutDirection()",
     "LocalLayoutDirection", "androidx.compose.ui.platform.LocalLayoutDirection"),
    ("S1.u0_2", "s", "androidx.compose.ui.platform.CompositionLocalsKt.getLocalViewConfiguration()",
     "LocalViewConfiguration", "androidx.compose.ui.platform.LocalViewConfiguration"),
    ("z1.M_2", "a", "androidx.compose.ui.graphics.RectangleShapeKt.getRectangleShape()", "RectangleShape",
     "androidx.compose.ui.graphics.RectangleShape"),
    ("T0.e_2", "a", "androidx.compose.foundation.shape.RoundedCornerShapeKt.getCircleShape()", "CircleShape",
     "androidx.compose.foundation.shape.CircleShape"),
    # Modifier.shadow's default ambient/spot colour; SpanStyle's default shadow (Shadow.None)
    ("z1.A_2", "a", "androidx.compose.ui.graphics.GraphicsLayerScopeKt.getDefaultShadowColor()", "DefaultShadowColor",
     "androidx.compose.ui.graphics.DefaultShadowColor"),
    ("z1.P_2", "d", "androidx.compose.ui.graphics.Shadow.Companion.getNone()", "Shadow.None",
     "androidx.compose.ui.graphics.Shadow"),
    # SpanStyle's default draw style (the Fill object)
    ("B1.g_2", "a", "androidx.compose.ui.graphics.drawscope.Fill.INSTANCE", "Fill",
     "androidx.compose.ui.graphics.drawscope.Fill"),
]

# Static functions: (renamed class, member, arity, Java facade.method, Kotlin form, Kotlin import); Kotlin form
# "ext:name" calls name on the first argument, "fun:name" calls the top-level function.
COMPOSE_FUNCTIONS = [
    ("Z1.j_2", "a", 3, "androidx.compose.ui.semantics.SemanticsModifierKt.semantics", "ext:semantics",
     "androidx.compose.ui.semantics.semantics"),
    ("P1.f0_2", "i", 1, "androidx.compose.ui.layout.LayoutKt.materializerOf", "fun:materializerOf",
     "androidx.compose.ui.layout.materializerOf"),
    ("P1.f0_2", "g", 1, "androidx.compose.ui.layout.LayoutCoordinatesKt.findRootCoordinates",
     "ext:findRootCoordinates", "androidx.compose.ui.layout.findRootCoordinates"),
    ("z1.M_2", "d", 1, "androidx.compose.ui.graphics.ColorKt.Color", "fun:Color", "androidx.compose.ui.graphics.Color"),
    ("z1.M_2", "c", 1, "androidx.compose.ui.graphics.ColorKt.Color", "fun:Color", "androidx.compose.ui.graphics.Color"),
    ("z1.M_2", "a", 1, "androidx.compose.ui.graphics.CanvasKt.Canvas", "fun:Canvas",
     "androidx.compose.ui.graphics.Canvas"),
    ("F0.d_2", "a", 1, None, "fun:Animatable", "androidx.compose.animation.core.Animatable"),
    ("X0.k", "S", 2, "androidx.sqlite.SQLite.execSQL", "ext:execSQL", "androidx.sqlite.execSQL"),
    # Path() and Path.addRoundRect(roundRect) ($default: direction left out)
    ("z1.l_2", "a", 0, "androidx.compose.ui.graphics.AndroidPath_androidKt.Path", "fun:Path", "androidx.compose.ui.graphics.Path"),
    ("z1.K_2", "a", 2, None, "ext:addRoundRect", None),
    ("X1.g_2", "e", 2, "androidx.compose.ui.text.TextRangeKt.TextRange", "fun:TextRange",
     "androidx.compose.ui.text.TextRange"),
    ("J1.d_2", "D", 2, "androidx.compose.ui.draw.ClipKt.clip", "ext:clip", "androidx.compose.ui.draw.clip"),
    ("J1.d_2", "o", 1, "androidx.navigation.fragment.FragmentKt.findNavController", "ext:findNavController",
     "androidx.navigation.fragment.findNavController"),
    ("Xq.d_2", "v", 1, "androidx.navigation.ViewKt.findNavController", "ext:findNavController",
     "androidx.navigation.findNavController"),
    # TextUnit: v(Int) = Int.sp (font sizes 14/16/20/24), r(Double) = Double.em (letter spacing 0.01/0.02, as the
    # first commit's readable copies of the same styles write them: Buttons.sp(20) / Buttons.em(0.01), 0.02.em)
    ("nq.g_2", "v", 1, "androidx.compose.ui.unit.TextUnitKt.getSp", "prop:sp", "androidx.compose.ui.unit.sp"),
    ("nq.g_2", "r", 1, "androidx.compose.ui.unit.TextUnitKt.getEm", "prop:em", "androidx.compose.ui.unit.em"),
]


def kotlin_name(text, fq):
    """(text, name): `fq` imported and named simply, or named fully qualified where its simple name is taken."""
    simple = fq.rsplit(".", 1)[1]
    for m in re.finditer(r"^import ([\w.]+)(?:\s+as\s+(\w+))?\s*$", text, re.M):
        if m.group(1) != fq and (m.group(2) or m.group(1).rsplit(".", 1)[-1]) == simple:
            return text, fq
    if re.search(r"\b(?:class|object|interface|typealias|fun|val|var)\s+" + re.escape(simple) + r"\b", text):
        return text, fq
    return L2.add_kotlin_import(text, fq), simple


def animation_specs(text, java):
    # F0.d_2.q(stiffness, mask, visibilityThreshold) = AnimationSpecKt.spring$default with the always-default
    # dampingRatio dropped (mask bits: 1 dampingRatio, 2 stiffness, 4 visibilityThreshold);
    # F0.d_2.r(duration, delay, easing, mask) = AnimationSpecKt.tween$default (bits: 1 duration, 2 delay, 4 easing).
    # Java passes every argument (the defaults: Spring.DampingRatioNoBouncy, Spring.StiffnessMedium, null;
    # 300, 0, EasingKt.getFastOutSlowInEasing()); Kotlin names the passed ones.
    def spring(a):
        if len(a) != 3 or not re.fullmatch(r"\d+", a[1]):
            return None
        mask = int(a[1])
        if java:
            return "androidx.compose.animation.core.AnimationSpecKt.spring(%s, %s, %s)" % (
                "androidx.compose.animation.core.Spring.DampingRatioNoBouncy",
                "androidx.compose.animation.core.Spring.StiffnessMedium" if mask & 2 else a[0],
                "null" if mask & 4 else a[2])
        named = ([] if mask & 2 else ["stiffness = " + a[0]]) + ([] if mask & 4 else ["visibilityThreshold = " + a[2]])
        return "spring(%s)" % ", ".join(named)

    def tween(a):
        if len(a) != 4 or not re.fullmatch(r"\d+", a[3]):
            return None
        mask = int(a[3])
        if java:
            return "androidx.compose.animation.core.AnimationSpecKt.tween(%s, %s, %s)" % (
                "300" if mask & 1 else a[0], "0" if mask & 2 else a[1],
                "androidx.compose.animation.core.EasingKt.getFastOutSlowInEasing()" if mask & 4 else a[2])
        named = ([] if mask & 1 else ["durationMillis = " + a[0]]) + ([] if mask & 2 else ["delayMillis = " + a[1]]) \
            + ([] if mask & 4 else ["easing = " + a[2]])
        return "tween(%s)" % ", ".join(named)
    for member, build, fq in (("q", spring, "androidx.compose.animation.core.spring"),
                              ("r", tween, "androidx.compose.animation.core.tween")):
        rx = member_pattern(text, "F0.d_2", member)
        if not re.search(rx + r"\(", text):
            continue
        if not java:
            text, name = kotlin_name(text, fq)
            if name != fq.rsplit(".", 1)[1]:
                continue
        text = rewrite_calls(text, rx, build)
    return text


# TextStyle's primary constructor parameters (ui-text 1.9.3), the order its $default mask counts
TEXT_STYLE = ["color", "fontSize", "fontWeight", "fontStyle", "fontSynthesis", "fontFamily", "fontFeatureSettings",
              "letterSpacing", "baselineShift", "textGeometricTransform", "localeList", "background", "textDecoration",
              "shadow", "drawStyle", "textAlign", "textDirection", "lineHeight", "textIndent", "platformStyle",
              "lineHeightStyle", "lineBreak", "hyphens", "textMotion"]


def text_style(text, java):
    # Kotlin: c2.Q_2(<R8-trimmed arguments>, mask) = TextStyle's $default constructor: the passed ones by name
    # (matched to the clear mask bits in order, only when their counts agree).
    if java:
        return text

    def build(a):
        if len(a) < 2 or not re.fullmatch(r"\d+", a[-1]) or any("=" in x.split("(")[0] for x in a):
            return None
        mask = int(a[-1])
        passed = [i for i in range(len(TEXT_STYLE)) if not mask >> i & 1]
        real = [v for v in a[:-1] if not PLACEHOLDER.fullmatch(v)]
        if len(real) != len(passed):
            return None
        return "(%s)" % ", ".join("%s = %s" % (TEXT_STYLE[i], v) for i, v in zip(passed, real))
    return T.rewrite_calls(text, NB + r"(c2\.Q_2|androidx\.compose\.ui\.text\.TextStyle|TextStyle)", build,
                           L2.split_call, keep_callee=True)


# Size and padding modifiers: androidx.compose.foundation.layout.c_2 (SizeKt's members) and .a_2 (PaddingKt's);
# names as the call shapes and the files' own names show them (height/width values, HorizontalDivider's
# height(thickness) + fillMaxWidth, avatar/icon sizes, padding masks of padding(start, top, end, bottom)).
LAYOUT = "androidx.compose.foundation.layout."


def layout_modifiers(text, java):
    ui_modifier = "Modifier" if (java and imported(text, "androidx.compose.ui.Modifier")) or (
        not java and re.search(r"^import androidx\.compose\.ui\.Modifier\s*$", text, re.M)) else "androidx.compose.ui.Modifier"

    def named(args, names, mask):
        return ", ".join("%s = %s" % (n, a) for i, (n, a) in enumerate(zip(names, args)) if not mask >> i & 1)

    def masked(a, count):
        return len(a) == count + 2 and re.fullmatch(r"\d+", a[-1])
    kotlin = {  # member: (import, build)
        ("c_2", "c"): ("height", lambda a: len(a) == 2 and "%s.height(%s)" % (receiver(a[0]), a[1])),
        ("c_2", "m"): ("width", lambda a: len(a) == 2 and "%s.width(%s)" % (receiver(a[0]), a[1])),
        ("c_2", "j"): ("size", lambda a: len(a) == 2 and "%s.size(%s)" % (receiver(a[0]), a[1])),
        ("c_2", "k"): ("size", lambda a: len(a) == 3 and "%s.size(%s, %s)" % (receiver(a[0]), a[1], a[2])),
        ("c_2", "e"): ("height", lambda a: len(a) == 1 and "%s.height(%s)" % (ui_modifier, a[0])),
        ("c_2", "h"): ("width", lambda a: len(a) == 1 and "%s.width(%s)" % (ui_modifier, a[0])),
        ("c_2", "r"): ("wrapContentWidth",
                       lambda a: len(a) == 3 and a[1:] == ["null", "3"] and "%s.wrapContentWidth()" % receiver(a[0])),
        ("c_2", "p"): ("wrapContentHeight",
                       lambda a: len(a) == 2 and a[1] == "3" and "%s.wrapContentHeight()" % receiver(a[0])),
        ("a_2", "m"): ("padding", lambda a: len(a) == 2 and "%s.padding(%s)" % (receiver(a[0]), a[1])),
        ("a_2", "q"): ("padding", lambda a: len(a) == 5 and "%s.padding(%s)" % (receiver(a[0]), ", ".join(a[1:]))),
        ("a_2", "p"): ("padding", lambda a: masked(a, 2) and "%s.padding(%s)" % (
            receiver(a[0]), named(a[1:3], ["horizontal", "vertical"], int(a[-1])))),
        ("a_2", "r"): ("padding", lambda a: masked(a, 4) and "%s.padding(%s)" % (
            receiver(a[0]), named(a[1:5], ["start", "top", "end", "bottom"], int(a[-1])))),
        ("a_2", "g"): ("calculateStartPadding",
                       lambda a: len(a) == 2 and "%s.calculateStartPadding(%s)" % (receiver(a[0]), a[1])),
        ("a_2", "f"): ("calculateEndPadding",
                       lambda a: len(a) == 2 and "%s.calculateEndPadding(%s)" % (receiver(a[0]), a[1])),
    }
    jv = {
        ("a_2", "m"): lambda a: len(a) == 2 and LAYOUT + "PaddingKt.padding(%s, %s)" % (a[0], a[1]),
        ("a_2", "g"): lambda a: len(a) == 2 and LAYOUT + "PaddingKt.calculateStartPadding(%s, %s)" % (a[0], a[1]),
        ("a_2", "f"): lambda a: len(a) == 2 and LAYOUT + "PaddingKt.calculateEndPadding(%s, %s)" % (a[0], a[1]),
        ("c_2", "r"): lambda a: len(a) == 3 and a[1:] == ["null", "3"] and LAYOUT + (
            "SizeKt.wrapContentWidth(%s, androidx.compose.ui.Alignment.Companion.getCenterHorizontally(), false)" % a[0]),
        ("c_2", "p"): lambda a: len(a) == 2 and a[1] == "3" and LAYOUT + (
            "SizeKt.wrapContentHeight(%s, androidx.compose.ui.Alignment.Companion.getCenterVertically(), false)" % a[0]),
    }
    table = jv if java else kotlin
    for (cls, member), item in table.items():
        rx = member_pattern(text, LAYOUT + cls, member)
        if not re.search(rx + r"\(", text):
            continue
        if java:
            build = item
        else:
            text, name = kotlin_name(text, LAYOUT + item[0])
            if name != item[0]:
                continue
            build = item[1]
        text = rewrite_calls(text, rx, lambda a, build=build: build(a) or None)
    # androidx.compose.foundation.a_2: BackgroundKt / ClickableKt members (Kotlin only; Java cannot call the Dp/Color-
    # mangled names): b(m, color, shape) = background(color, shape); a(m, brush, shape, mask) = background(brush,
    # shape) $default; e(m, ..., onClick, mask) = clickable(enabled, onClickLabel, role, onClick) $default;
    # d(m, interactionSource, indication, enabled, onClickLabel, onClick, mask) = clickable(interactionSource,
    # indication, enabled, onClickLabel, role, onClick) $default (R8 dropped role)
    if not java:
        def masked_named(a, names):
            if len(a) < 2 or not re.fullmatch(r"\d+", a[-1]):
                return None
            mask = int(a[-1])
            passed = [i for i in range(len(names)) if not mask >> i & 1]
            vals = a[1:-1]
            if len(vals) == len(names):
                given = [(names[i], vals[i]) for i in passed]
            else:
                real = [v for v in vals if not PLACEHOLDER.fullmatch(v)]
                if len(real) != len(passed):
                    return None
                given = [(names[i], v) for i, v in zip(passed, real)]
            return "%s.%s(%s)" % (receiver(a[0]), "%s", ", ".join("%s = %s" % g for g in given))

        def clickable_full(a):
            if len(a) == 7 and re.fullmatch(r"\d+", a[-1]):
                mask, vals = int(a[-1]), a[1:6]
                names = ["interactionSource", "indication", "enabled", "onClickLabel", "onClick"]
                bits = [0, 1, 2, 3, 5]
                return "%s.clickable(%s)" % (receiver(a[0]), ", ".join(
                    "%s = %s" % (n, v) for n, v, b in zip(names, vals, bits) if not mask >> b & 1))
            return None
        found = {
            "b": ("background", lambda a: len(a) == 3 and "%s.background(%s, %s)" % (receiver(a[0]), a[1], a[2])),
            "a": ("background", lambda a: (masked_named(a, ["brush", "shape", "alpha"]) or "%s") % "background"
                  if masked_named(a, ["brush", "shape", "alpha"]) else None),
            "e": ("clickable", lambda a: (masked_named(a, ["enabled", "onClickLabel", "role", "onClick"]) or "%s")
                  % "clickable" if masked_named(a, ["enabled", "onClickLabel", "role", "onClick"]) else None),
            "d": ("clickable", clickable_full),
        }
        for member, (fun, build) in found.items():
            rx = member_pattern(text, "androidx.compose.foundation.a_2", member)
            if not re.search(rx + r"\(", text):
                continue
            text, name = kotlin_name(text, "androidx.compose.foundation." + fun)
            if name != fun:
                continue
            text = rewrite_calls(text, rx, lambda a, build=build: build(a) or None)
    # SizeKt's FillWholeMaxWidth element (field a) = Modifier.fillMaxWidth()
    rx = member_pattern(text, LAYOUT + "c_2", "a") + r"(?!\s*\()"
    if re.search(rx, text):
        if java:
            text = re.sub(rx, LAYOUT + "SizeKt.fillMaxWidth(%s.Companion, 1.0f)" % ui_modifier, text)
        else:
            text, name = kotlin_name(text, LAYOUT + "fillMaxWidth")
            if name == "fillMaxWidth":
                text = re.sub(member_pattern(text, LAYOUT + "c_2", "a") + r"(?!\s*\()", ui_modifier + ".fillMaxWidth()",
                              text)
    return text


def compose(text, java):
    for cls, member, jrep, krep, kimp in COMPOSE_STATICS:
        rx = member_pattern(text, cls, member) + r"(?!\s*\()"
        if not re.search(rx, text):
            continue
        if java:
            text = re.sub(rx, jrep, text)
        else:
            text, name = kotlin_name(text, kimp)
            use = krep if name == kimp.rsplit(".", 1)[1] else kimp.rsplit(".", 1)[0] + "." + krep
            text = re.sub(member_pattern(text, cls, member) + r"(?!\s*\()", use, text)
    for cls, member, arity, jrep, krep, kimp in COMPOSE_FUNCTIONS:
        if java and jrep is None:
            continue
        kind, name = krep.split(":")
        rx = member_pattern(text, cls, member)
        if not re.search(rx + r"\(", text):
            continue
        if not java and kimp:
            text, got = kotlin_name(text, kimp)
            if kind in ("ext", "prop") and got != kimp.rsplit(".", 1)[1]:
                continue
            if kind == "fun" and got != kimp.rsplit(".", 1)[1]:
                name = got

        def build(a, arity=arity, jrep=jrep, kind=kind, name=name):
            if a == [""]:
                a = []
            if len(a) != arity:
                return None
            if java:
                return "%s(%s)" % (jrep, ", ".join(a))
            if kind == "ext":
                return "%s.%s(%s)" % (receiver(a[0]), name, ", ".join(a[1:]))
            if kind == "prop":
                return "%s.%s" % (receiver(a[0]), name)
            return "%s(%s)" % (name, ", ".join(a))
        text = rewrite_calls(text, member_pattern(text, cls, member), build)
    text = animation_specs(text, java)
    text = text_style(text, java)
    text = layout_modifiers(text, java)
    # LineHeightStyle(0, n2.f_2.b) in Kotlin: R8's constructor (trim, alignment) with Trim.None (0) and
    # n2.f_2.b = LineHeightStyle.Alignment.Center, as the first commit's readable copies of these same styles write
    # them (14.sp/Medium/0.02.em/20.sp ... LineHeightStyle(Alignment.Center, Trim.None))
    if not java:
        text = re.sub(NB + r"(androidx\.compose\.ui\.text\.style\.LineHeightStyle|LineHeightStyle|n2\.i_2)\(0, n2\.f_2\.b\)",
                      lambda m: "%s(%s.Alignment.Center, %s.Trim.None)" % ((m.group(1),) + (
                          "androidx.compose.ui.text.style.LineHeightStyle" if m.group(1) == "n2.i_2" else m.group(1),) * 2),
                      text)
    # Modifier.e(other) = Modifier.then (on variables named ...modifier..., where the file names Compose's Modifier)
    if re.search(r"androidx\.compose\.ui\.Modifier\b", text):
        rx = re.compile(r"(?<![\w.$])(\w*[mM]odifier\w*(?:\.then\((?:[^()]|\([^()]*\))*\))*)\.e\(")
        while rx.search(text):
            text = rx.sub(r"\1.then(", text)
        text = re.sub(r"\.e\(((?:androidx\.compose\.ui\.)?Modifier\.)", r".then(\1", text)
    # X1.g_2.L(composer, id) = stringResource(id) with its composer and changed flags 0 (Java only: Kotlin cannot pass
    # a composer to a composable)
    if java:
        text = rewrite_calls(text, member_pattern(text, "X1.g_2", "L"),
                             lambda a: "androidx.compose.ui.res.StringResources_androidKt.stringResource(%s, %s, 0)"
                             % (a[1], a[0]) if len(a) == 2 else None)
    for cls in ("S1.u0_2", "z1.M_2", "T0.e_2", "Z1.j_2", "P1.f0_2", "F0.d_2", "X1.g_2", "J1.d_2", "Xq.d_2", "nq.g_2", "X0.k", "z1.A_2", "z1.l_2", "B1.g_2"):
        if imported(text, cls):
            text = drop_unused_import(text, cls)
    # Dp's value (field a of the renamed class)
    text = re.sub(r"(\((?:\([^()]*\)\s*)?[^()]*\bas\s+o2\.h_2\)|\(\(o2\.h_2\)\s*[^()]*(?:\([^()]*\))?\))\.a\b",
                  lambda m: m.group(1) + (".getValue()" if java else ".value"), text)
    # MutableInteractionSource.tryEmit (b(interaction), non-suspending, on a K0.k)
    if java:
        text = re.sub(r"(\bK0\.k\s+(\w+)\s*=[^;]*;[\s\S]*?\b)\2\.b\(", lambda m: m.group(1) + m.group(2) + ".tryEmit(",
                      text)
    # TextFieldValue(text, selection, composition) through its $default constructor with composition left out (mask 4)
    if not java:
        text = rewrite_calls(text, NB + r"h2\.x",
                             lambda a: "h2.x(%s, %s)" % (a[0], a[1]) if len(a) == 3 and a[2] == "4" else None)
    # the type R8 gave to a local holding Composer.Empty (an anonymous object of the runtime): Object / Any
    t2 = r"(?:g1\.T_2|T_2)" if imported(text, "g1.T_2") else r"g1\.T_2"
    text = re.sub(NB + t2 + r"(\s+\w+\s*=\s*Composer\.Companion\.getEmpty\(\))", r"Object\1", text)
    text = re.sub(r"(:\s*)" + t2 + r"(\s*=\s*Composer\.Empty\b)", r"\1Any\2", text)
    text = drop_unused_import(text, "g1.T_2")
    # comments naming RecomposeScopeImplKt.updateChangedFlags by its renamed name
    text = re.sub(r"^(\s*(?://|\*|/\*).*)\bg1\.b_2\.C\b", r"\1updateChangedFlags", text, flags=re.M)
    for old, new in COMPOSE_CLASSES:
        text = rename_class(text, java, old, new)
    return text


# ---------------------------------------------------------------- the app's own classes (rule 1)

# Renamed names of the app's own classes whose simple name the tree declares exactly once (in another package):
# the import / qualified name points at that class (leftovers.tsv had listed them as "no use to check").
APPOWN = """
Dg.ProductImage product.snippet.ProductImage
J5.ProbeTask app.core.ProbeTask
storage.ProbeTask app.core.ProbeTask
Lg.ProductAttributesWidgetContentItemDto app.dto.ProductAttributesWidgetContentItemDto
R8.TaggedHolder holders.TaggedHolder
Th.ContainerConfig app.ui.state2.ContainerConfig
To.Icon app.resultscreen.Icon
image.Icon app.resultscreen.Icon
Uj.StoresTabItem app.wishlist.model.StoresTabItem
Uj.WishStores app.wishlist.model.WishStores
Uj.WishlistWidgetContentItem app.wishlist.model.WishlistWidgetContentItem
Xa.Failure app.state2.Failure
loading.Failure app.state2.Failure
state.Failure app.state2.Failure
Xa.Loading app.state2.Loading
loading.Loading app.state2.Loading
Xa.Ready app.state2.Ready
Zh.SellerAdsCarouselWidgetV2ContentItemDto seller.dto.SellerAdsCarouselWidgetV2ContentItemDto
Zj.WishlistState wishlist.event.WishlistState
accountui.CloseClicked profile.edit.event.CloseClicked
menuevents.CloseClicked profile.edit.event.CloseClicked
api.ApiService app.config6.ApiService
app.data.OptionsDto data.model.OptionsDto
app.detection.RootDetector com.dradadex.sdk.RootDetector
constants.ArrayValue metadata.ArrayValue
constants.ByteValue metadata.ByteValue
constants.CharValue metadata.CharValue
constants.DoubleValue metadata.DoubleValue
constants.FloatValue metadata.FloatValue
constants.IntValue metadata.IntValue
constants.LongValue metadata.LongValue
constants.ShortValue metadata.ShortValue
constants.UByteValue metadata.UByteValue
constants.UIntValue metadata.UIntValue
constants.ULongValue metadata.ULongValue
constants.UShortValue metadata.UShortValue
app.items.ItemProvider app.error.ItemProvider
composeui.ItemProvider app.error.ItemProvider
app.mapper.DtoMapper mapper.DtoMapper
app.runtime.ClickHandler app.dispatch2.ClickHandler
handlers.ClickHandler app.dispatch2.ClickHandler
bankapi.BankAuthApi app.api3.BankAuthApi
channels.StateSource offline.dialog.StateSource
checkoutmodel.PaymentError app.payment4.PaymentError
content.ContentState app.options.ContentState
store.ContentState app.options.ContentState
content.ReadyState app.auth.confirmation.ReadyState
data.SbpRepository app.notifications.SbpRepository
dismiss.DismissEvent banner.DismissEvent
textfield.DismissEvent banner.DismissEvent
errors.ErrorInfo app.result3.ErrorInfo
event.ToggleEvent app.store.ToggleEvent
graphics.ShapeStyle app.model.shape.ShapeStyle
items.Item data.model.Item
links.Link app.ui.state2.Link
mvi.ViewState app.layout3.ViewState
state.ViewState app.layout3.ViewState
n8.Listener app.listener.Listener
retry.Listener app.listener.Listener
navargs.BrandFragmentArgs app.events.BrandFragmentArgs
orders.OrderItem dto.OrderItem
pager.ValueHolder app.screen2.ValueHolder
values.ValueHolder app.screen2.ValueHolder
paymentdata.PaymentParams app.profile.lifecycle.PaymentParams
products.ProductClicked storecontent.ProductClicked
result.ResultFragmentArgs app.result4.ResultFragmentArgs
resultscreen.DividerItem app.result3.DividerItem
resultscreen.OpenUriAction app.ui4.OpenUriAction
resultscreen.ShowErrorAction dordaro.ShowErrorAction
screen.ScreenItem app.banner.ScreenItem
screens.ScreenMarker app.payment4.ScreenMarker
statevalues.StateKey app.compose.state.StateKey
strokes.Stroke app.theme.Stroke
topbar.EmptyTitle app.ui.state2.EmptyTitle
widgets.OpenUrlAction app.navigation3.OpenUrlAction
"""


def appown(text, java):
    for line in APPOWN.strip().split("\n"):
        old, new = line.split()
        text = rename_class(text, java, old, new)
    return text


# ---------------------------------------------------------------- Java calls to Kotlin copy$default

_DATA = None


def data_classes():
    """Simple name -> list of (package, [(property, java getter)]) for the tree's Kotlin data classes."""
    global _DATA
    if _DATA is None:
        _DATA = {}
        for d, _, fs in os.walk(L2.SRC):
            for f in fs:
                if not f.endswith(".kt"):
                    continue
                t = open(os.path.join(d, f), encoding="utf-8", errors="replace").read()
                pk = re.search(r"^package\s+([\w.]+)", t, re.M)
                for m in re.finditer(r"\bdata class (\w+)(?:<[^>]*>)?\s*(?:(?:private|internal|public)?\s*constructor\s*)?\(", t):
                    res = L2.split_call(t, m.end() - 1)
                    if not res:
                        continue
                    props, pieces = [], []
                    for a in res[0]:  # re-join commas inside generic arguments; drop a trailing comma's empty piece
                        if pieces and not re.match(r"\s*(?:@|(?:override|private|public|internal|open|val|var)\b)", a):
                            pieces[-1] += "," + a
                        else:
                            pieces.append(a)
                    for a in [x for x in pieces if x.strip()]:
                        a = re.sub(r"//[^\n]*", "", re.sub(r"@\w+(?:\([^)]*\))?\s*", "", a)).strip()
                        pm = re.match(r"(?:(?:override|private|public|internal|open)\s+)*(?:val|var)\s+(\w+)\s*:", a)
                        if not pm:
                            props = None
                            break
                        name = pm.group(1)
                        getter = name if re.match(r"is[A-Z]", name) else "get" + name[0].upper() + name[1:]
                        props.append((name, getter))
                    if props:
                        _DATA.setdefault(m.group(1), []).append((pk.group(1) if pk else "", props))
    return _DATA


PLACEHOLDER = re.compile(r"(?:null|false|0|0L|0\.0f|0\.0|0\.0d)$")


def copy_default(text, java):
    # X.copy$default(receiver, args..., mask[, null]) = the data class's copy with every argument: a property whose
    # mask bit is set keeps the receiver's value. Where R8 dropped arguments, the non-placeholder arguments are
    # matched to the clear mask bits in order (only when their counts agree).
    if not java or "copy$default(" not in text:
        return text
    pkg = re.search(r"^package\s+([\w.]+)", text, re.M)
    pkg = pkg.group(1) if pkg else ""

    def resolve(simple):
        cands = data_classes().get(simple, [])
        imp = re.search(r"^import ([\w.]+)\." + simple + r";", text, re.M)
        want = imp.group(1) if imp else pkg
        hits = [c for c in cands if c[0] == want]
        return hits[0][1] if len(hits) == 1 else None

    def make(simple):
        props = resolve(simple)

        def build(a):
            if props is None or len(a) < 2:
                return None
            args = a[1:]
            if args and args[-1] == "null" and len(args) >= 2 and re.fullmatch(r"-?\d+", args[-2]):
                args = args[:-1]
            if not re.fullmatch(r"-?\d+", args[-1]):
                return None
            mask, vals = int(args[-1]), args[:-1]
            n = len(props)
            passed = [i for i in range(n) if not mask >> i & 1]
            if len(vals) == n:
                given = {i: vals[i] for i in passed}
            else:
                real = [v for v in vals if not PLACEHOLDER.fullmatch(v)]
                if len(real) != len(passed):
                    return None
                given = dict(zip(passed, real))
            recv = a[0] if re.fullmatch(r"[\w.]+", a[0]) else "(" + a[0] + ")"
            out = [given[i] if i in given else "%s.%s()" % (recv, props[i][1]) for i in range(n)]
            return "%s.copy(%s)" % (recv, ", ".join(out))
        return build
    for simple in sorted(set(re.findall(r"(?<![\w.$])(\w+)\.copy\$default\(", text))):
        text = rewrite_calls(text, r"(?<![\w.$])" + simple + r"\.copy\$default", make(simple))
    return text


RULES = [enum_entries, collections, strings, time, no_when_branch, coroutine_result, flow_first_or_null, gson_serialized_name, nav_deep_link, state_flow_set, lazy_mode, fragment, compose, appown, copy_default]


def main():
    T.report(T.rewrite(L2.SRC, T.off_list_files(L2.ROOT), T.apply_rules(RULES)))


if __name__ == "__main__":
    main()
