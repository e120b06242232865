#!/usr/bin/env python3
"""Points renamed Compose foundation/animation/material3 names at the served classes/members (issue 3, fifth pass,
family composefound: foundation, foundation-layout, lazy, pager, text, gestures, animation, material3, ripple,
activity/lifecycle/navigation-compose).

Run as: python3 build/renames/leftovers5-composefound.py <repo-root>
Same rules and helpers as leftovers3.py/leftovers4compose.py, over every file under src/main/java: it matches the
renamed names only (a second run changes nothing), and each mapping was checked against the jar the pom uses
(foundation/foundation-layout/animation 1.8.1, material3 1.4.0). Its mappings are the rows under
`# leftovers5-composefound.py` in mapping.tsv.
"""
import os, re, sys
import importlib.util

_here = os.path.dirname(os.path.abspath(__file__))
_spec = importlib.util.spec_from_file_location("leftovers4compose", os.path.join(_here, "leftovers4compose.py"))
L4 = importlib.util.module_from_spec(_spec)
_spec.loader.exec_module(L4)

L2, L3 = L4.L2, L4.L3
rename_class, member_pattern, rewrite_calls, receiver, kotlin_name = (
    L4.rename_class, L4.member_pattern, L4.rewrite_calls, L4.receiver, L4.kotlin_name)
kotlin_name_ext = L4._kotlin_name_ext

LAYOUT = "androidx.compose.foundation.layout."

# Classes: renamed name -> real class (each checked against the jar by the members its uses call)
CLASSES = [
    # the receivers of compiled Row/Box content lambdas ((RowScope, Composer, Int) -> Unit, Function3<BoxScope, ..>)
    ("layout.RowScope", LAYOUT + "RowScope"),
    ("layout.BoxScope", LAYOUT + "BoxScope"),
    # RowScopeInstance.weight(modifier, 1f, true): the object a compiled Row body passes its content
    ("layout.RowScopeInstance", LAYOUT + "RowScopeInstance"),
    # IntrinsicSize.Max for a row's height
    ("layout.IntrinsicSize", LAYOUT + "IntrinsicSize"),
    # the content padding a Scaffold hands its content ((PaddingValues) cast beside the composer)
    ("layout.PaddingValues", LAYOUT + "PaddingValues"),
    # Orientation.Vertical/Horizontal of a scroll spec (the draggable's orientation)
    ("scroll.Orientation", "androidx.compose.foundation.gestures.Orientation"),
    # awaitFirstDown(requireUnconsumed, pass) in a pointer-input block (TapGestureDetectorKt)
    ("gestures.awaitFirstDown", "androidx.compose.foundation.gestures.awaitFirstDown"),
    # G0 = androidx.compose.foundation: the priority PagerState.scroll(priority, block) gets (PreventUserInput); the
    # border a Modifier gets (built from a width and a SolidColor brush, read back as width a / brush b into
    # BorderModifierNodeElement(width, brush, shape)); a pager's overscrollEffect parameter
    ("G0.l0_2", "androidx.compose.foundation.MutatePriority"),
    ("G0.w_2", "androidx.compose.foundation.BorderStroke"),
    ("G0.n", "androidx.compose.foundation.OverscrollEffect"),
    # J0 = androidx.compose.foundation.gestures.snapping: a pager's snapPosition (the remembered SnapPosition of a
    # carousel, AlignedSnapPosition beside it); the pager's flingBehavior parameter, handed to
    # PagerWrapperFlingBehavior(TargetedFlingBehavior, state) (Pager's own parameter type)
    ("J0.p_2", "androidx.compose.foundation.gestures.snapping.SnapPosition"),
    ("J0.i_2", "androidx.compose.foundation.gestures.TargetedFlingBehavior"),
    # the scope a compiled LazyColumn content block gets (p as ListScope), given items by item(key, content)
    ("lazylist.ListScope", "androidx.compose.foundation.lazy.LazyListScope"),
    # BackHandler { ... } in a composable (activity-compose's BackHandler(enabled = true, onBack))
    ("common.BackHandler", "androidx.activity.compose.BackHandler"),
]

# WindowInsetsPadding_androidKt's Modifier extensions, called through a readable facade
INSETS = ("imePadding", "navigationBarsPadding", "statusBarsPadding")

# layout.Arrangements: Start / Top (Arrangement's fields), and the row arrangement a compiled Row body passes when
# none is given (Row's default horizontalArrangement = Arrangement.Start)
ARRANGEMENTS = {"start": "Start", "top": "Top", "rowArrangement": "Start"}


def classes(text, java):
    for old, new in CLASSES:
        if old.rsplit(".", 1)[1] == new.rsplit(".", 1)[1]:
            # same simple name: the import (and any qualified use) changes, the simple uses stay
            text = re.sub(r"^import " + re.escape(old) + r"(\s*;?[ \t]*)$", "import " + new + r"\1", text, flags=re.M)
            text = re.sub(L2.NB + re.escape(old) + r"\b", new, text)
        else:
            text = rename_class(text, java, old, new)
    return text


def border_stroke(text, java):
    # BorderStroke's fields width (a) / brush (b), read from a G0.w_2 into BorderModifierNodeElement(width, brush, shape)
    if "BorderStroke" in text or "G0.w_2" in text:
        text = re.sub(r"BorderModifierNodeElement\((\w+)\.a, \1\.b,", r"BorderModifierNodeElement(\1.width, \1.brush,", text)
    return text


def insets(text, java):
    for member in INSETS:
        rx = member_pattern(text, "layout.WindowInsetsModifiers", member)
        if not re.search(rx + r"\(", text):
            continue
        if java:
            text = rewrite_calls(text, rx, lambda a, m=member: len(a) == 1 and
                                 LAYOUT + "WindowInsetsPadding_androidKt.%s(%s)" % (m, a[0]) or None)
            continue
        text, name = kotlin_name_ext(text, LAYOUT + member)
        if name == member:
            text = rewrite_calls(text, rx, lambda a, m=member: len(a) == 1 and "%s.%s()" % (receiver(a[0]), m) or None)
    return L3.drop_unused_import(text, "layout.WindowInsetsModifiers")


def arrangements(text, java):
    if java:
        return text
    # layout.Arrangements.start/top/rowArrangement (a readable facade over Arrangement's fields)
    for member, field in ARRANGEMENTS.items():
        rx = member_pattern(text, "layout.Arrangements", member) + r"(?![ \t]*\()"
        if not re.search(rx, text):
            continue
        text, name = kotlin_name(text, LAYOUT + "Arrangement")
        text = re.sub(rx, name + "." + field, text)
    text = L3.drop_unused_import(text, "layout.Arrangements")
    # Arrangement.d (R8 field name; M0.i_2: b Start < d Top < f Center): a Column's verticalArrangement
    if re.search(r"^import androidx\.compose\.foundation\.layout\.Arrangement\s*$", text, re.M):
        text = re.sub(r"(?<![\w.$])Arrangement\.d\b(?![ \t]*\()", "Arrangement.Top", text)
    return text


def scope_instances(text, java):
    if java:
        return text
    # RowScopeInstance.weight(modifier, weight, fill) / BoxScopeInstance.a(modifier, alignment) (R8: a = align,
    # b = matchParentSize): member extensions of the scope objects, called in Kotlin within the scope
    if re.search(r"^import " + re.escape(LAYOUT) + r"RowScopeInstance\s*$", text, re.M):
        text = rewrite_calls(text, r"(?<![\w.$])RowScopeInstance\.weight", lambda a: len(a) == 3 and
                             "with(RowScopeInstance) { %s.weight(%s, %s) }" % (receiver(a[0]), a[1], a[2]) or None)
    if re.search(r"^import " + re.escape(LAYOUT) + r"BoxScopeInstance\s*$", text, re.M):
        text = rewrite_calls(text, r"(?<![\w.$])BoxScopeInstance\.a", lambda a: len(a) == 2 and
                             "with(BoxScopeInstance) { %s.align(%s) }" % (receiver(a[0]), a[1]) or None)
    return text


def lazy_scopes(text, java):
    if java:
        return text
    # ListScope.item(key, content) (the hidden two-argument overload): Kotlin calls item(key, contentType, content)
    m = re.search(r"^import lazylist\.ListScope\s*$", text, re.M)
    if m:
        for var in re.findall(r"\bval (\w+) = \w+ as ListScope\b", text):
            text = rewrite_calls(text, r"(?<![\w.$])" + re.escape(var) + r"\.item",
                                 lambda a, v=var: len(a) == 2 and "%s.item(%s, null, %s)" % (v, a[0], a[1]) or None)
    # LazyItemScope.a(scope) (R8 made the $default static; modifier and fraction dropped): the fill of a lazy item's
    # width, fillParentMaxWidth() on Modifier within the item scope
    text = rewrite_calls(text, r"(?<![\w.$])androidx\.compose\.foundation\.lazy\.LazyItemScope\.a",
                         lambda a: len(a) == 1 and "with(%s) { Modifier.fillParentMaxWidth() }" % a[0] or None)
    return text


def fades(text, java):
    # E0 = androidx.compose.animation; E0.Q_2 = EnterExitTransitionKt: b(null, 3) / c(null, 3) = fadeIn$default /
    # fadeOut$default with every argument defaulted (R8 dropped the alpha; its two adjacent members, added to an
    # enter and an exit transition beside a vertical slide)
    for member, fun in (("b", "fadeIn"), ("c", "fadeOut")):
        rx = r"(?<![\w.$])E0\.Q_2\." + member
        if not re.search(rx + r"\(", text):
            continue
        if java:
            text = rewrite_calls(text, rx, lambda a, f=fun: a == ["null", "3"] and
                                 "androidx.compose.animation.EnterExitTransitionKt.%s(androidx.compose.animation.core."
                                 "AnimationSpecKt.spring(1.0f, 400.0f, null), 0.0f)" % f or None)
            continue
        text, name = kotlin_name_ext(text, "androidx.compose.animation." + fun)
        text = rewrite_calls(text, rx, lambda a, n=name: a == ["null", "3"] and "%s()" % n or None)
    return text


def box_policies(text, java):
    # layout.BoxMeasurePolicies.boxMeasurePolicy(alignment, propagateMinConstraints) = BoxKt.maybeCachedBoxMeasurePolicy
    # (the same member leftovers3 pointed M0.n.d at)
    rx = member_pattern(text, "layout.BoxMeasurePolicies", "boxMeasurePolicy")
    if not re.search(rx + r"\(", text):
        return text
    if java:
        text = rewrite_calls(text, rx, lambda a: len(a) == 2 and
                             LAYOUT + "BoxKt.maybeCachedBoxMeasurePolicy(%s, %s)" % (a[0], a[1]) or None)
    else:
        text, name = kotlin_name_ext(text, LAYOUT + "maybeCachedBoxMeasurePolicy")
        text = rewrite_calls(text, rx, lambda a: len(a) == 2 and "%s(%s, %s)" % (name, a[0], a[1]) or None)
    return L3.drop_unused_import(text, "layout.BoxMeasurePolicies")


def pager(text, java):
    # PagerState.g(state, page, continuation) (R8 made the member static; r/s/g = scroll/scrollToPage/
    # animateScrollToPage): in Java the call with every argument, animateScrollToPage's defaults pageOffsetFraction 0f
    # and animationSpec spring() (dampingRatio DampingRatioNoBouncy, stiffness StiffnessMedium, no threshold)
    if not java:
        return text
    rx = r"(?<![\w.$])androidx\.compose\.foundation\.pager\.PagerState\.g"
    if re.search(r"^import androidx\.compose\.foundation\.pager\.PagerState;", text, re.M):
        rx = r"(?<![\w.$])(?:androidx\.compose\.foundation\.pager\.)?PagerState\.g"
    if not re.search(rx + r"\(", text):
        return text
    spring = ("androidx.compose.animation.core.AnimationSpecKt.spring(androidx.compose.animation.core.Spring."
              "DampingRatioNoBouncy, androidx.compose.animation.core.Spring.StiffnessMedium, null)")
    return rewrite_calls(text, rx, lambda a: len(a) == 3 and
                         "%s.animateScrollToPage(%s, 0.0f, %s, %s)" % (
                             a[0] if re.fullmatch(r"[\w.]+", a[0]) else "(" + a[0] + ")", a[1], spring, a[2]) or None)


RULES = [border_stroke, lazy_scopes, fades, classes, insets, arrangements, scope_instances, box_policies, pager]


def files():
    for d, _, fs in os.walk(L2.SRC):
        for f in fs:
            if f.endswith((".kt", ".java")):
                yield os.path.relpath(os.path.join(d, f), L2.SRC)


def main():
    changed = []
    for rel in sorted(files()):
        path = os.path.join(L2.SRC, rel)
        with open(path, encoding="utf-8") as f:
            old = f.read()
        new, java, prev = old, rel.endswith(".java"), None
        while new != prev:
            prev = new
            for rule in RULES:
                new = rule(new, java)
        if new != old:
            with open(path, "w", encoding="utf-8") as f:
                f.write(new)
            changed.append(rel)
    for rel in changed:
        print(rel)
    print("%d files changed" % len(changed), file=sys.stderr)


if __name__ == "__main__":
    main()
