#!/usr/bin/env python3
"""Points renamed Compose foundation/animation/material3 names at the served classes/members (family
composefound: foundation, foundation-layout, lazy, pager, text, gestures, animation, material3, ripple,
activity/lifecycle/navigation-compose).

Run as: python3 build/renames/leftovers5-composefound.py <repo-root>
Same rules and helpers as leftovers3.py/leftovers4compose.py, over every file under src/main/java: it matches the
renamed names only (a second run changes nothing), and each mapping was checked against the jar the pom uses
(foundation/foundation-layout/animation 1.8.1, material3 1.4.0). Its mappings are the rows under
`# leftovers5-composefound.py` in mapping.tsv.
"""
import os, re, sys
import renametools as T

L4 = T.load("leftovers4compose")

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


# ---------------------------------------------------------------- round 2 (the rules: a composable called from
# Kotlin with an explicit composer gets its real name, the rest of the line stays; Kotlin-internal classes/members are
# pointed at; mangled names written from Java, private members and names whose uses don't tell the candidates apart stay)

M3 = "androidx.compose.material3."

# (renamed class, member, real top-level function (Kotlin name)): Kotlin calls `Cls.member(` -> `name(`, arguments kept
KOTLIN_FUNS = [
    # readable facades (each a composable whose argument list fits the real one)
    ("layout.RowPolicies", "rowMeasurePolicy", LAYOUT + "rowMeasurePolicy"),
    ("layout.RowLayout", "measurePolicy", LAYOUT + "rowMeasurePolicy"),
    ("layout.ColumnLayout", "measurePolicy", LAYOUT + "columnMeasurePolicy"),
    ("app.ui.foundation.ColumnKit", "measurePolicy", LAYOUT + "columnMeasurePolicy"),
    # BoxKit.measurePolicy(alignment, propagateMinConstraints) (not a composable: the cached policy) / box(m, composer, 0)
    ("app.ui.foundation.BoxKit", "measurePolicy", LAYOUT + "maybeCachedBoxMeasurePolicy"),
    ("app.ui.foundation.BoxKit", "box", LAYOUT + "Box"),
    ("layout.Spacers", "spacer", LAYOUT + "Spacer"),
    ("app.layout.Spacers", "spacer", LAYOUT + "Spacer"),
    ("app.ui.foundation.SpacerKit", "spacer", LAYOUT + "Spacer"),
    # Scaffold(modifier, topBar, bottomBar, snackbarHost, fab, fabPosition, containerColor, contentColor, insets, content)
    ("scaffold.ScaffoldLayout", "scaffold", M3 + "Scaffold"),
    # Text(text, modifier, color, fontSize, ..., style) (R8 dropped fontWeight/fontFamily/textDecoration; masks 65016/131058)
    ("material.TextComposables", "text", M3 + "Text"),
    ("material.OptionState", "text", M3 + "Text"),
    ("material.Texts", "text", M3 + "Text"),
    # the restart lambda of SelectionContainer's ContextMenuArea(manager: SelectionManager, content) (internal)
    ("text.SelectionContainers", "container", "androidx.compose.foundation.text.ContextMenuArea"),
    # provide(textStyle, content, composer, 0): material3's ProvideTextStyle (the one composable taking a style and content)
    ("material.StyledContent", "provide", M3 + "ProvideTextStyle"),
    ("activitycompose.LauncherComposables", "rememberLauncher", "androidx.activity.compose.rememberLauncherForActivityResult"),
    # R8 names: M0 = foundation.layout (c_2: R8-merged facade, b = Spacer with the composer moved first; n = BoxKt;
    # a0_2 = RowKt), Q0.O_2 = PagerStateKt (b(initialPage, pageCount, composer, 0, 2): pageOffsetFraction defaulted),
    # F0.h_2.a(value, spec, label, listener, composer, 0, 0): animateDpAsState (all four parameters passed, mask 0: the
    # float overload would carry a visibilityThreshold), E0.e0_2.a(color, spec, label, listener, ...) = animateColorAsState
    ("M0.c_2", "b", LAYOUT + "Spacer"),
    ("M0.n", "a", LAYOUT + "Box"),
    ("M0.a0_2", "a", LAYOUT + "rowMeasurePolicy"),
    ("Q0.O_2", "b", "androidx.compose.foundation.pager.rememberPagerState"),
    ("F0.h_2", "a", "androidx.compose.animation.core.animateDpAsState"),
    ("E0.e0_2", "a", "androidx.compose.animation.animateColorAsState"),
    # androidx.compose.animation.b_2 = AnimatedVisibilityKt: c(visible, modifier, enter, exit, label, content) =
    # AnimatedVisibility; a(transition, visible, modifier, enter, exit, shouldDispose, content) = AnimatedEnterExitImpl
    ("androidx.compose.animation.b_2", "c", "androidx.compose.animation.AnimatedVisibility"),
    ("androidx.compose.animation.b_2", "a", "androidx.compose.animation.AnimatedEnterExitImpl"),
    # c1 = material3: B1_2.a(modifier, color, strokeWidth, trackColor, strokeCap) = CircularProgressIndicator;
    # t2_2.a(modifier, shape, color, contentColor, tonal, shadow, content; mask 126) = Surface; n2_2.b(snackbarData, ...)
    # = Snackbar; q1_2.a(onDismissRequest, modifier, sheetState, sheetMaxWidth, shape, ..., properties, content) =
    # ModalBottomSheet (the 13-parameter overload); q1_2.f(skipPartiallyExpanded, confirmValueChange) =
    # rememberModalBottomSheetState; D1_2.f(.., interactionSource, colors, elevation, content, onClick, modifier, shape,
    # enabled) = Card (the onClick overload)
    ("c1.B1_2", "a", M3 + "CircularProgressIndicator"),
    ("c1.t2_2", "a", M3 + "Surface"),
    ("c1.n2_2", "b", M3 + "Snackbar"),
    ("c1.q1_2", "a", M3 + "ModalBottomSheet"),
    ("c1.q1_2", "f", M3 + "rememberModalBottomSheetState"),
    ("c1.D1_2", "f", M3 + "Card"),
    # an exposed dropdown's entries: a_2.a(text, onClick (sets the selection, closes the menu), .., contentPadding
    # c1.e0_2.b) = DropdownMenuItem (AndroidMenu_androidKt, material3's first class); e0_2.b below
    ("c1.a_2", "a", M3 + "DropdownMenuItem"),
    # WelvoRix's compiled Pager body: androidx.compose.foundation.a_2.j(modifier, state, orientation, enabled, fling,
    # interactionSource, useLocalOverscrollFactory false, overscrollEffect, bringIntoViewSpec) = scrollingContainer
    # (reverseScrolling dropped by R8); lazy.layout.a_2 (R8-merged): a(beyondBoundsState, beyondBoundsInfo, orientation)
    # = lazyLayoutBeyondBoundsModifier (Modifier receiver and reverseLayout dropped), b(modifier, itemProvider,
    # semanticState, orientation, userScrollEnabled) = lazyLayoutSemantics (reverseScrolling dropped); module-internal
    # extensions, named as written (receiver not moved)
    # P0 = foundation.lazy.layout: B_2.a(itemProvider, modifier, prefetchState, measurePolicy, composer, 0) = LazyLayout
    ("P0.B_2", "a", "androidx.compose.foundation.lazy.layout.LazyLayout"),
    # the message helpers requirePrecondition inlines to (the Pager's "beyondViewportPageCount should be greater than or
    # equal to 0" / a weight's "invalid weight; must be greater than zero"): InlineClassHelperKt of foundation (L0 =
    # foundation.internal) and of foundation-layout (N0 = foundation.layout.internal)
    ("L0.a_2", "a", "androidx.compose.foundation.internal.throwIllegalArgumentException"),
    ("N0.a_2", "a", "androidx.compose.foundation.layout.internal.throwIllegalArgumentException"),
    ("androidx.compose.foundation.a_2", "j", "androidx.compose.foundation.scrollingContainer"),
    ("androidx.compose.foundation.lazy.layout.a_2", "a", "androidx.compose.foundation.lazy.layout.lazyLayoutBeyondBoundsModifier"),
    ("androidx.compose.foundation.lazy.layout.a_2", "b", "androidx.compose.foundation.lazy.layout.lazyLayoutSemantics"),
]

# (renamed class, member, real object, its member): Kotlin `Cls.member(` -> `Object.member(`
# (renamed class, static field, real object, its property): Kotlin `Cls.field` -> `Object.property`
KOTLIN_OBJECT_VALS = [
    # ExposedDropdownMenuDefaults (INSTANCE a, ItemContentPadding b: its only other field), the padding its items get
    ("c1.e0_2", "b", M3 + "ExposedDropdownMenuDefaults", "ItemContentPadding"),
]

KOTLIN_OBJECT_FUNS = [
    # D1_2.q(6 elevations, mask 63) = CardDefaults.cardElevation; D1_2.p(container, content, .., composer, 0, 12) =
    # CardDefaults.cardColors
    ("c1.D1_2", "q", M3 + "CardDefaults", "cardElevation"),
    ("c1.D1_2", "p", M3 + "CardDefaults", "cardColors"),
]

# (renamed class, static field, real top-level property (Kotlin name)): SelectionHandlesKt's HandleWidth / HandleHeight
# (Y0 = foundation.text.selection; x = SelectionHandlesKt, fields in declaration order)
KOTLIN_VALS = [
    # F0.A_2.c: the easing of a snackbar's fade (tween 150/75 ms, delay 75 unless it is the only item: material3's
    # FadeInFadeOutWithScale, whose opacity tween uses LinearEasing; A_2 = EasingKt, a = FastOutSlowInEasing, R8 kept
    # no LinearOutSlowInEasing)
    ("F0.A_2", "c", "androidx.compose.animation.core.LinearEasing"),
    ("Y0.x", "a", "androidx.compose.foundation.text.selection.HandleWidth"),
    ("Y0.x", "b", "androidx.compose.foundation.text.selection.HandleHeight"),
]

ANIM = "androidx.compose.animation."
SEL = "androidx.compose.foundation.text.selection."
CLASSES2 = [
    # E0 = androidx.compose.animation (module-internal classes, public in bytecode): EnterTransitionImpl(TransitionData)
    # / ExitTransitionImpl(TransitionData) (.a(fadeIn()) = plus); TransitionData(fade, slide, changeSize, scale, ..)
    # with its $default mask (59: changeSize passed, 61: slide, 62: fade); Slide(slideOffset, spec); ChangeSize(.., alignment
    # read as .a); Fade(spec); Scale (an item's scale beside its enter/exit); d0_2 = the base of the copied
    # EnterExitTransitionModifierNode (super(0), measure override) = LayoutModifierNodeWithPassThroughIntrinsics
    ("E0.X_2", ANIM + "EnterTransitionImpl"),
    ("E0.Y_2", ANIM + "ExitTransitionImpl"),
    ("E0.m0_2", ANIM + "TransitionData"),
    ("E0.k0_2", ANIM + "Slide"),
    ("E0.F_2", ANIM + "ChangeSize"),
    ("E0.Z_2", ANIM + "Fade"),
    ("E0.j0_2", ANIM + "Scale"),
    ("E0.d0_2", ANIM + "LayoutModifierNodeWithPassThroughIntrinsics"),
    # M0.c0_2: the type of a rowMeasurePolicy(...) result (RowMeasurePolicy, internal)
    ("M0.c0_2", LAYOUT + "RowMeasurePolicy"),
    # Y0: OffsetProvider (the handle popup's offsetProvider parameter), HandlePositionProvider(alignment, offsetProvider),
    # Q_2 = TextFieldSelectionManager (b offsetMapping, d state, r draggingHandle: its fields in declaration order)
    ("Y0.l_2", SEL + "OffsetProvider"),
    ("Y0.k", SEL + "HandlePositionProvider"),
    ("Y0.Q_2", SEL + "TextFieldSelectionManager"),
    # U0 = foundation.text: M0_2(orientation, 0f), a text field's remembered scroller (the only foundation.text class
    # built from an Orientation and a float)
    ("U0.M0_2", "androidx.compose.foundation.text.TextFieldScrollerPosition"),
    # F0 = animation.core (classes in descriptor order, an inner class before its outer): z_2 between u_2 Easing and A_2
    # EasingKt (after four of its lambdas) = EasingFunctionsKt (its field a: which easing not told, stays);
    # G_2 < K_2: a dispose that removes G_2 from K_2's animation vector (removeAnimation inlined; R8 dropped the unused
    # label, so _animations is a) = InfiniteTransition.TransitionAnimationState / InfiniteTransition
    # O0 = foundation.lazy (c_2 < i_2 < k < A_2 in the order of their names): the lazy list's item-provider lambda builds
    # k(owner, intervalContent, itemScope, keyIndexMap) = LazyListItemProviderImpl(state: LazyListState, LazyListIntervalContent,
    # LazyItemScopeImpl, LazyLayoutKeyIndexMap); i_2 is LazyListIntervalContent (it implements LazyListScope, which is
    # why a LazyColumn content block gets one); P0.C_2 (.value an IntRange) = LazyLayoutNearestRangeState;
    # Q0.w_2(pagerState, intervalContent, keyIndexMap) = PagerLazyLayoutItemProvider (Q0.v_2, PagerLayoutIntervalContent,
    # is private: left)
    ("O0.A_2", "androidx.compose.foundation.lazy.LazyListState"),
    ("O0.c_2", "androidx.compose.foundation.lazy.LazyItemScopeImpl"),
    ("O0.i_2", "androidx.compose.foundation.lazy.LazyListIntervalContent"),
    ("O0.k", "androidx.compose.foundation.lazy.LazyListItemProviderImpl"),
    ("P0.C_2", "androidx.compose.foundation.lazy.layout.LazyLayoutNearestRangeState"),
    ("Q0.w_2", "androidx.compose.foundation.pager.PagerLazyLayoutItemProvider"),
    # X0 = foundation.text.modifiers: the clearTextSubstitution semantics action (substitution nulled, then semantics,
    # measurement and draw invalidated) of j_2 < n = TextAnnotatedStringNode < TextStringSimpleNode
    # W0.l_2(LocalCursorBlinkEnabled value), remembered for Modifier.cursor = CursorAnimationState(animate)
    ("W0.l_2", "androidx.compose.foundation.text.input.internal.CursorAnimationState"),
    # c1.w_2: BottomSheetScaffold's sheetOffset lambda { scaffoldState.bottomSheetState.requireOffset() } (.a.c.p():
    # bottomSheetState -> its anchored-draggable state -> requireOffset), and the state a sheet's expand/hide click gets
    ("c1.w_2", "androidx.compose.material3.BottomSheetScaffoldState"),
    ("X0.j_2", "androidx.compose.foundation.text.modifiers.TextAnnotatedStringNode"),
    ("X0.n", "androidx.compose.foundation.text.modifiers.TextStringSimpleNode"),
    ("F0.z_2", "androidx.compose.animation.core.EasingFunctionsKt"),
    ("F0.G_2", "androidx.compose.animation.core.InfiniteTransition.TransitionAnimationState"),
    ("F0.K_2", "androidx.compose.animation.core.InfiniteTransition"),
]


def round2_classes(text, java):
    if not java:
        # O0.i_2.m(scope, count, key, itemContent): LazyListIntervalContent.items made static by R8 (contentType dropped)
        text = re.sub(r"(?<![\w.$])O0\.i_2\.m\((\s*)(\w+),[ \t]*", r"\2.items(\1", text)
    for old, new in CLASSES2:
        if re.search(L2.NB + re.escape(old) + r"\b", text):
            text = rename_class(text, java, old, new)
    if not java and ("EnterTransitionImpl(" in text or "ExitTransitionImpl(" in text):
        # EnterTransition.plus (R8 a) on a freshly built transition: X_2(data).a(fadeIn())
        text = re.sub(r"((?<![\w.$])(?:androidx\.compose\.animation\.)?(?:Enter|Exit)TransitionImpl\(\w+\))\.a\(",
                      r"\1.plus(", text)
    return text


def round2_funs(text, java):
    if java:
        return text
    for old, member, fq in KOTLIN_FUNS:
        rx = member_pattern(text, old, member) + r"(?=\s*\()"
        if not re.search(rx, text):
            continue
        text, name = kotlin_name_ext(text, fq)
        text = re.sub(rx, name, text)
        text = L3.drop_unused_import(text, old)
    for old, member, obj, fun in KOTLIN_OBJECT_FUNS:
        rx = member_pattern(text, old, member) + r"(?=\s*\()"
        if not re.search(rx, text):
            continue
        text, name = kotlin_name(text, obj)
        text = re.sub(rx, name + "." + fun, text)
        text = L3.drop_unused_import(text, old)
    for old, member, obj, prop in KOTLIN_OBJECT_VALS:
        rx = member_pattern(text, old, member) + r"(?![\w(])"
        if not re.search(rx, text):
            continue
        text, name = kotlin_name(text, obj)
        text = re.sub(rx, name + "." + prop, text)
        text = L3.drop_unused_import(text, old)
    for old, member, fq in KOTLIN_VALS:
        rx = member_pattern(text, old, member) + r"(?![\w(])"
        if not re.search(rx, text):
            continue
        text, name = kotlin_name_ext(text, fq)
        text = re.sub(rx, name, text)
        text = L3.drop_unused_import(text, old)
    return text


RULES += [round2_classes, round2_funs]


def round2_pager_kotlin(text, java):
    # PagerState.r/s/g (R8 made the suspend members static, receiver first: scroll(priority, block) / scrollToPage(page) /
    # animateScrollToPage(page)) in compiled Kotlin coroutine bodies: the member call on the state, continuation kept
    if java or not re.search(r"^import androidx\.compose\.foundation\.pager\.PagerState\s*$", text, re.M):
        return text
    for member, real in (("g", "animateScrollToPage"), ("s", "scrollToPage"), ("r", "scroll")):
        # the receiver (a plain name) moves before the member; the other arguments and their layout stay
        text = re.sub(r"(?<![\w.$])PagerState\." + member + r"\((\s*)(\w+),[ \t]*(\n?)[ \t]*",
                      lambda m, r=real: "%s.%s(%s" % (m.group(2), r, m.group(1) if m.group(3) else ""), text)
    return text


def round2_gestures(text, java):
    # gestures.DragStarted(offset): the drag-start event DragGestureNode sends on its channel after tracking the down
    # (DragEvent.DragStarted, module-internal); gestures.DragNode: the node holding that channel (DragGestureNode; its
    # channel is private, so `.events` stays)
    if java:
        return text
    if re.search(r"^import gestures\.DragStarted\s*$", text, re.M):
        text, name = kotlin_name(text, "androidx.compose.foundation.gestures.DragEvent")
        text = re.sub(r"^import gestures\.DragStarted[ \t]*\n", "", text, flags=re.M)
        text = re.sub(r"(?<![\w.$])DragStarted(?=\()", name + ".DragStarted", text)
    text = rename_class(text, java, "gestures.DragNode", "androidx.compose.foundation.gestures.DragGestureNode")
    return text


def round2_invalid_size(text, java):
    # androidx.compose.animation.c_2.a: the "no size" sentinel of the copied EnterExitTransitionModifierNode (compared with
    # IntSize equals, reset on detach): AnimationModifierKt's InvalidSize (internal val; Java reads its getter)
    rx = r"(?<![\w.$])androidx\.compose\.animation\.c_2\.a\b(?!\s*\()"
    if re.search(rx, text):
        text = re.sub(rx, "androidx.compose.animation.AnimationModifierKt.getInvalidSize()" if java else
                      "androidx.compose.animation.InvalidSize", text)
    return text


def round2_insets_holder(text, java):
    # M0.b_2.e(composer) inside its own replace group, then .c read: the compiled WindowInsets.ime getter,
    # WindowInsetsHolder.current() (Companion member; R8 made it static) and its third field (captionBar a,
    # displayCutout b, ime c in declaration order)
    if java or not re.search(r"(?<![\w.$])M0\.b_2\.e\(", text):
        return text
    text, name = kotlin_name(text, LAYOUT + "WindowInsetsHolder")
    for var in re.findall(r"\bval (\w+) = M0\.b_2\.e\(", text):
        text = re.sub(r"(?<![\w.$])" + var + r"\.c\b(?!\s*\()", var + ".ime", text)
    return re.sub(r"(?<![\w.$])M0\.b_2\.e\(", name + ".current(", text)


RULES += [round2_pager_kotlin, round2_gestures, round2_invalid_size, round2_insets_holder]


FTEXT = "androidx.compose.foundation.text."
CLASSES3 = [
    # X4/CommonUtils' copy of foundation's selection adjustment: CrossStatus.CROSSED/NOT_CROSSED/COLLAPSED, Selection(start
    # anchor, end anchor, handlesCrossed), Selection.AnchorInfo(direction, offset, selectableId), SelectableInfo
    # (anchorForOffset, textLayoutResult); its SingleSelectionLayout and BoundaryFunction are private to foundation: left
    ("selection.CrossStatus", SEL + "CrossStatus"),
    ("selection.Selection", SEL + "Selection"),
    ("selection.AnchorInfo", SEL + "Selection.AnchorInfo"),
    ("selectable.SelectableInfo", SEL + "SelectableInfo"),
    # the manager a selection magnifier remembers its size for / a SelectionContainer hands its context-menu area
    ("handles.SelectionManager", SEL + "SelectionManager"),
    ("selection.SelectionManager", SEL + "SelectionManager"),
    # a text field's handle state reset to None (beside setToolbarVisible(false) / enterSelection)
    ("textfield.HandleState", FTEXT + "HandleState"),
    # CoreTextField's cursor-handle semantics: this[SelectionHandleInfoKey] = SelectionHandleInfo(Handle.Cursor, position,
    # SelectionHandleAnchor.Middle, true)
    ("textfield.HandleKind", FTEXT + "Handle"),
    ("selection.HandleAnchor", SEL + "SelectionHandleAnchor"),
    ("selection.HandleInfo", SEL + "SelectionHandleInfo"),
    # the scrollable state lambda of a text field's scroller (offset clamped to 0..maximum, consumed delta returned)
    ("textfield.ScrollerPosition", FTEXT + "TextFieldScrollerPosition"),
    # a lazy layout item's content lambda: factory.itemProvider(), provider getItemCount/getKey/getIndex
    ("lazylayout.ItemContentFactory", "androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactory"),
    ("lazylayout.ItemProvider", "androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider"),
    # LazyLayout's subcompose measure lambda: LazyMeasureScope(itemContentFactory, subcomposeMeasureScope)
    ("lazylayout.LazyMeasureScope", "androidx.compose.foundation.lazy.layout.LazyLayoutMeasureScopeImpl"),
    # the remembered source handed to clickable(interactionSource = source, indication = null, ...)
    ("interaction.InteractionTracker", "androidx.compose.foundation.interaction.MutableInteractionSource"),
]
KOTLIN_VALS.append(("selection.SelectionSemantics", "HandleInfoKey", SEL + "SelectionHandleInfoKey"))


def round2_readable_classes(text, java):
    for old, new in CLASSES3:
        if not re.search(L2.NB + re.escape(old) + r"\b", text):
            continue
        if old.rsplit(".", 1)[1] == new.rsplit(".", 1)[1] and not java:
            # same simple name (Kotlin imports nested classes too): the import changes, the simple uses stay
            text = re.sub(r"^import " + re.escape(old) + r"([ \t]*)$", "import " + new + r"\1", text, flags=re.M)
            text = re.sub(L2.NB + re.escape(old) + r"\b", new, text)
        else:
            text = rename_class(text, java, old, new)
    return text


RULES.insert(0, round2_readable_classes)


def main():
    T.report(T.rewrite(L2.SRC, T.tree_files(L2.SRC), T.apply_rules(RULES)))


if __name__ == "__main__":
    main()
