#!/usr/bin/env python3
"""Points renamed Compose-family names at the served classes/members (the compose rows).

Run as: python3 build/renames/leftovers4compose.py <repo-root>
Same rules as leftovers3.py (whose helpers it uses): first-commit files on no build list only, matches the
renamed names only (a second run changes nothing), each mapping checked against the jar of the version the pom
uses (ui/ui-text/ui-graphics/runtime 1.9.3, foundation/animation 1.8.1, material3 1.4.0, constraintlayout-core
1.1.1). Its mappings are the rows under `# leftovers4compose.py` in mapping.tsv.
"""
import os, re, sys
import renametools as T

L3 = T.load("leftovers3")

ROOT = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else ".")
L3.L2.ROOT, L3.L2.SRC = ROOT, os.path.join(ROOT, "src", "main", "java")
L2, NB = L3.L2, L3.NB
rename_class, member_pattern, rewrite_calls, receiver, kotlin_name = (
    L3.rename_class, L3.member_pattern, L3.rewrite_calls, L3.receiver, L3.kotlin_name)

_split = L2.split_call


def _split_generics(text, open_idx):
    """split_call, with the commas of a cast's type arguments (`x as Function1<Any?, Any?>`) kept in their piece."""
    res = _split(text, open_idx)
    if not res:
        return res
    out = []
    for piece in res[0]:
        if out and out[-1].count("<") > out[-1].count(">") and re.search(r"\bas\??\s+[\w.]+<[^<>]*$", out[-1]):
            out[-1] += ", " + piece
        else:
            out.append(piece)
    return out, res[1]


L2.split_call = _split_generics

CL = "androidx.constraintlayout.core."
LAYOUT = "androidx.compose.foundation.layout."
STYLE = "androidx.compose.ui.text.style."
FONT = "androidx.compose.ui.text.font."

# Static members, before the classes are renamed: (renamed class, member, Java form, Kotlin form, Kotlin import)
STATICS = [
    # ConstraintSetParser's anchors: CLString.from(String) added to a CLContainer (y2.b_2 .j = add)
    ("y2.h_2", "j", CL + "parser.CLString.from", "CLString.from", CL + "parser.CLString"),
    # TextStyle.resolveDefaults (app/ui/accessibility/AppUtilKt.kt): the default each unset field takes
    ("n2.l_2", "b_3", STYLE + "TextDecoration.Companion.getNone()", "TextDecoration.None", STYLE + "TextDecoration"),
    ("n2.t_2", "c", STYLE + "TextMotion.Companion.getStatic()", "TextMotion.Static", STYLE + "TextMotion"),
    ("n2.q", "c", None, "TextGeometricTransform.None", STYLE + "TextGeometricTransform"),
    ("n2.n", "a", STYLE + "TextForegroundStyle.Unspecified.INSTANCE", "TextForegroundStyle.Unspecified",
     STYLE + "TextForegroundStyle"),
    ("n2.e_2", "b", None, "LineBreak.Simple", STYLE + "LineBreak"),
    ("g2.p_2", "a", FONT + "FontFamily.Companion.getDefault()", "FontFamily.Default", FONT + "FontFamily"),
    # datastore's UnInitialized object; FileStorage's activeFiles (c) / activeFilesLock (d) (a file's path is removed
    # from the set under the lock when its storage closes)
    ("e3.h0_2", "b", "androidx.datastore.core.UnInitialized.INSTANCE", "UnInitialized",
     "androidx.datastore.core.UnInitialized"),
    ("e3.Q_2", "c", None, "FileStorage.activeFiles", "androidx.datastore.core.FileStorage"),
    ("e3.Q_2", "d", None, "FileStorage.activeFilesLock", "androidx.datastore.core.FileStorage"),
    # the policy of the pager item provider's two derivedStateOf (rememberPagerItemProviderLambda)
    ("g1.T_2", "d", "androidx.compose.runtime.SnapshotStateKt.referentialEqualityPolicy()", "referentialEqualityPolicy<Any?>()",
     "androidx.compose.runtime.referentialEqualityPolicy"),
    # BringIntoViewSpec_androidKt (I0.g_2): its local, consumed and cast to BringIntoViewSpec by the pager
    ("I0.g_2", "a", "androidx.compose.foundation.gestures.BringIntoViewSpec_androidKt.getLocalBringIntoViewSpec()",
     "LocalBringIntoViewSpec", "androidx.compose.foundation.gestures.LocalBringIntoViewSpec"),
    # material3 RippleKt's local, provided with a RippleConfiguration (the app's rippleConfiguration(null))
    ("c1.E1_2", "b", "androidx.compose.material3.RippleKt.getLocalRippleConfiguration()", "LocalRippleConfiguration",
     "androidx.compose.material3.LocalRippleConfiguration"),
    # the scope objects the compiled Box/Column bodies pass to their content (BoxScopeInstance / ColumnScopeInstance,
    # beside BoxScope r_2 and ColumnScope x of M0 = foundation.layout)
    ("androidx.compose.foundation.layout.b_2", "a", LAYOUT + "BoxScopeInstance.INSTANCE", "BoxScopeInstance",
     LAYOUT + "BoxScopeInstance"),
    ("M0.y_2", "a", LAYOUT + "ColumnScopeInstance.INSTANCE", "ColumnScopeInstance", LAYOUT + "ColumnScopeInstance"),
    # platform.CompositionLocals (a readable name for the same CompositionLocalsKt): the locals a compiled layout node
    # reads before its materialized modifier (density, layout direction, view configuration)
    ("platform.CompositionLocals", "density", None, "LocalDensity", "androidx.compose.ui.platform.LocalDensity"),
    ("platform.CompositionLocals", "layoutDirection", None, "LocalLayoutDirection",
     "androidx.compose.ui.platform.LocalLayoutDirection"),
    ("platform.CompositionLocals", "viewConfiguration", None, "LocalViewConfiguration",
     "androidx.compose.ui.platform.LocalViewConfiguration"),
    # the modifier-local key a node reads (ui.layout's only ModifierLocal: BeyondBoundsLayoutKt's)
    ("P1.Y_2", "a", "androidx.compose.ui.layout.BeyondBoundsLayoutKt.getModifierLocalBeyondBoundsLayout()",
     "ModifierLocalBeyondBoundsLayout", "androidx.compose.ui.layout.ModifierLocalBeyondBoundsLayout"),
    # CompositionLocalsKt (S1.u0_2): its locals named in declaration order (h LocalDensity, n LocalLayoutDirection,
    # s LocalViewConfiguration as leftovers3 found; t = 20th LocalWindowInfo, w = 23rd LocalCursorBlinkEnabled:
    # Modifier.cursor reads the window's focus and builds CursorAnimationState(animate) from the blink flag)
    ("S1.u0_2", "t", "androidx.compose.ui.platform.CompositionLocalsKt.getLocalWindowInfo()", "LocalWindowInfo",
     "androidx.compose.ui.platform.LocalWindowInfo"),
    ("S1.u0_2", "w", "androidx.compose.ui.platform.CompositionLocalsKt.getLocalCursorBlinkEnabled()",
     "LocalCursorBlinkEnabled", "androidx.compose.ui.platform.LocalCursorBlinkEnabled"),
    # the semantics keys the view-hierarchy export reads (Z1.o_2 = SemanticsProperties, Z1.i_2 = SemanticsActions):
    # a node is invisible with InvisibleToUser, editable with SetText or EditableText, text with Text; the text
    # layout comes from the GetTextLayoutResult action
    ("Z1.o_2", "z", "androidx.compose.ui.semantics.SemanticsProperties.INSTANCE.getText()", "SemanticsProperties.Text",
     "androidx.compose.ui.semantics.SemanticsProperties"),
    ("Z1.o_2", "D", "androidx.compose.ui.semantics.SemanticsProperties.INSTANCE.getEditableText()",
     "SemanticsProperties.EditableText", "androidx.compose.ui.semantics.SemanticsProperties"),
    ("Z1.o_2", "n_2", "androidx.compose.ui.semantics.SemanticsProperties.INSTANCE.getInvisibleToUser()",
     "SemanticsProperties.InvisibleToUser", "androidx.compose.ui.semantics.SemanticsProperties"),
    ("Z1.i_2", "j", "androidx.compose.ui.semantics.SemanticsActions.INSTANCE.getSetText()", "SemanticsActions.SetText",
     "androidx.compose.ui.semantics.SemanticsActions"),
    ("Z1.i_2", "a", "androidx.compose.ui.semantics.SemanticsActions.INSTANCE.getGetTextLayoutResult()",
     "SemanticsActions.GetTextLayoutResult", "androidx.compose.ui.semantics.SemanticsActions"),
    # EasingKt (F0.A_2, before FiniteAnimationSpec B_2): a = its first field, FastOutSlowInEasing
    ("F0.A_2", "a", "androidx.compose.animation.core.EasingKt.getFastOutSlowInEasing()", "FastOutSlowInEasing",
     "androidx.compose.animation.core.FastOutSlowInEasing"),
]

# Classes: renamed name -> real class (checked against the jar by the members its uses call)
CLASSES = [
    # y2 = androidx.constraintlayout.core.parser: CLArray(char[]) and CLObject(char[]) built empty, CLNumber(float),
    # the array typed by its base CLContainer (add), CLObject's has/get/names/getStringOrNull/put
    ("y2.a_2", CL + "parser.CLArray"),
    ("y2.b_2", CL + "parser.CLContainer"),
    ("y2.e_2", CL + "parser.CLNumber"),
    ("y2.g_2", CL + "parser.CLObject"),
    ("y2.h_2", CL + "parser.CLString"),
    # z2 = androidx.constraintlayout.core.state: the enums by their constants (Chain PACKED/SPREAD/SPREAD_INSIDE +
    # getValueByString; Direction LEFT/RIGHT/TOP/BOTTOM/END; Helper GRID/ROW/COLUMN/..._CHAIN/..._FLOW; Wrap
    # getValueByString("wrap" values)) and the type of GridReference/FlowReference (A2.g_2/f_2) = HelperReference
    ("z2.i_2", CL + "state.State.Chain"),
    ("z2.k", CL + "state.State.Direction"),
    ("z2.l_2", CL + "state.State.Helper"),
    ("z2.m_2", CL + "state.State.Wrap"),
    ("z2.g_2", CL + "state.HelperReference"),
    # n2 = androidx.compose.ui.text.style: the selection handle's direction (Ltr/Rtl)
    ("n2.j_2", STYLE + "ResolvedTextDirection"),
    ("n2.a_2", STYLE + "BaselineShift"),
    # g2 = androidx.compose.ui.text.font: FontStyle(int), FontSynthesis(int) (65535 = All) in resolveDefaults
    ("g2.v_2", FONT + "FontStyle"),
    ("g2.w_2", FONT + "FontSynthesis"),
    # c2 = androidx.compose.ui.text: resolveDefaults builds the resolved SpanStyle and ParagraphStyle
    ("c2.H_2", "androidx.compose.ui.text.SpanStyle"),
    ("c2.v_2", "androidx.compose.ui.text.ParagraphStyle"),
    # the painterResource(...) result (E1 = androidx.compose.ui.graphics.painter)
    ("E1.a_2", "androidx.compose.ui.graphics.painter.Painter"),
    ("S1.j1_2", "androidx.compose.ui.platform.WindowInfo"),
    ("S1.H0_2", "androidx.compose.ui.platform.WindowInfoImpl"),
    # q1 = androidx.compose.runtime.snapshots: the list AnimatedContent keeps of the visible states and DialogHost's
    # dialogs (add(entry) on a q1.p_2<NavBackStackEntry>)
    ("q1.p_2", "androidx.compose.runtime.snapshots.SnapshotStateList"),
    ("Z1.a_2", "androidx.compose.ui.semantics.AccessibilityAction"),
    # the remember { Animatable(x) } results (F0.d_2.a = Animatable(...), leftovers3)
    ("F0.c_2", "androidx.compose.animation.core.Animatable"),
    # the SnackbarData a material3 Snackbar shows (its visuals), and FadeInFadeOutState's current item
    ("c1.b2_2", "androidx.compose.material3.SnackbarData"),
    # e3 = androidx.datastore.core: DataStoreInMemoryCache's update (app/orderdetails/OrderDetailsStateHolder.kt):
    # ReadException / UnInitialized take the new state, Data only a newer version (a), Final stays
    ("e3.g0_2", "androidx.datastore.core.State"),
    ("e3.c_2", "androidx.datastore.core.Data"),
    ("e3.Z_2", "androidx.datastore.core.ReadException"),
    ("e3.X_2", "androidx.datastore.core.Final"),
    ("e3.h0_2", "androidx.datastore.core.UnInitialized"),
    # material3 Card(onClick, ...) parameters: colors from cardColors(container, content, <disabled defaults>, mask
    # 12), elevation from cardElevation(6 dp values, mask 63)
    ("c1.D_2", "androidx.compose.material3.CardColors"),
    ("c1.G_2", "androidx.compose.material3.CardElevation"),
    # State: the owner of the `value` property reference (getValue()Ljava/lang/Object;) and animate*AsState's result
    ("g1.S0_2", "androidx.compose.runtime.State"),
    # P1 = androidx.compose.ui.layout (K_2 Measurable < L_2 < M_2 MeasureResult): the type of
    # maybeCachedBoxMeasurePolicy's result; the contentScale an Image call is given
    ("P1.L_2", "androidx.compose.ui.layout.MeasurePolicy"),
    ("P1.j_2", "androidx.compose.ui.layout.ContentScale"),
    # TextLinkScope's link handling: a LinkAnnotation.Url (url a) is opened through the AndroidUriHandler (its
    # context a starts ACTION_VIEW), a LinkAnnotation.Clickable calls its linkInteractionListener (c)
    ("c2.p_2", "androidx.compose.ui.text.LinkAnnotation"),
    ("c2.o_2", "androidx.compose.ui.text.LinkAnnotation.Url"),
    ("c2.n", "androidx.compose.ui.text.LinkAnnotation.Clickable"),
    ("S1.f0_2", "androidx.compose.ui.platform.AndroidUriHandler"),
    # the receiver a DisposableEffect block gets (cast, then the onDispose result returned)
    ("g1.G_2", "androidx.compose.runtime.DisposableEffectScope"),
    # composer.ComposerUtils.updateChangedFlags (named in a comment beside RecomposeScopeImplKt.updateChangedFlags calls)
    ("composer.ComposerUtils", "androidx.compose.runtime.RecomposeScopeImplKt"),
    # not Compose: app.calendar.ViewHolder extends it with super(view) = RecyclerView.ViewHolder
    ("recycler.CompositionLocalMap", "androidx.recyclerview.widget.RecyclerView.ViewHolder"),
    # the receiver a compiled LazyListScope.item { } body (TriFunction: scope, composer, flags) casts its scope to
    ("androidx.compose.foundation.lazy.a_2", "androidx.compose.foundation.lazy.LazyItemScope"),
    ("F0.M0_2", "androidx.compose.animation.core.TwoWayConverter"),
    # the easing tween(duration, delay, easing) is given (F0: u_2 Easing < z_2 EasingFunctionsKt < A_2 EasingKt)
    ("F0.u_2", "androidx.compose.animation.core.Easing"),
    # PagerState (Q0: e_2 the DefaultPagerState type leftovers3 pointed at PagerState < K_2): the class whose members
    # R8 made static (r = scroll(priority, block), s = scrollToPage, g = animateScrollToPage)
    ("Q0.K_2", "androidx.compose.foundation.pager.PagerState"),
    # the receiver of a suspend extension that calls a(PointerEventPass.Main) = awaitPointerEvent(pass)
    ("L1.G_2", "androidx.compose.ui.input.pointer.AwaitPointerEventScope"),
    # foundation/material3 classes internal to their module, named by their constructors and fields: the pager's
    # PagerBeyondBoundsState(state, beyondViewportPageCount), PagerBringIntoViewSpec(state, spec),
    # PagerWrapperFlingBehavior(flingBehavior, state), its page connection DefaultPagerNestedScrollConnection;
    # Modifier.cursor's LegacyTextFieldState; the text selection manager's dragging Handle; SnackbarHost's
    # FadeInFadeOutState(current a, items b, scope c)
    ("Q0.m_2", "androidx.compose.foundation.pager.PagerBeyondBoundsState"),
    ("Q0.n", "androidx.compose.foundation.pager.PagerBringIntoViewSpec"),
    ("Q0.Q_2", "androidx.compose.foundation.pager.PagerWrapperFlingBehavior"),
    ("Q0.a_2", "androidx.compose.foundation.pager.DefaultPagerNestedScrollConnection"),
    ("U0.j0_2", "androidx.compose.foundation.text.LegacyTextFieldState"),
    ("U0.W_2", "androidx.compose.foundation.text.Handle"),
    ("c1.o0_2", "androidx.compose.material3.FadeInFadeOutState"),
    # Transition's inner classes, by removeDeferredAnimation's dispose (DeferredAnimation's data b -> the data's
    # animation a removed from the transition's animations) and removeAnimation(TransitionAnimationState)
    ("F0.x0_2", "androidx.compose.animation.core.Transition.DeferredAnimation"),
    ("F0.w0_2", "androidx.compose.animation.core.Transition.DeferredAnimation.DeferredAnimationData"),
    ("F0.A0_2", "androidx.compose.animation.core.Transition.TransitionAnimationState"),
    # runtime internals by their use: the composer's pending key grouping (Pending's keyInfos a, each KeyInfo's key a
    # and objectKey b joined as JoinedKey(key, objectKey)); the Recomposer (stateLock b, deriveStateLocked(), state
    # t compared with Recomposer.State.ShuttingDown); a SlotReader closed group by group with the Applier's up()
    ("g1.h0_2", "androidx.compose.runtime.Pending"),
    ("g1.P_2", "androidx.compose.runtime.KeyInfo"),
    ("g1.O_2", "androidx.compose.runtime.JoinedKey"),
    ("g1.u0_2", "androidx.compose.runtime.Recomposer"),
    ("g1.D0_2", "androidx.compose.runtime.SlotReader"),
    ("g1.c_2", "androidx.compose.runtime.Applier"),
    # LayoutNode's collapsed-semantics walk over its NodeChain (fields a layoutNode .. e tail, f head): the head's
    # aggregate kind set, from the tail (TailModifierNode) up through Modifier.Node parents, SemanticsModifierNode
    # applying semantics, DelegatingNode's delegates (p) walked
    ("s1.r_2", "androidx.compose.ui.Modifier.Node"),
    ("R1.C0_2", "androidx.compose.ui.node.SemanticsModifierNode"),
    ("R1.n", "androidx.compose.ui.node.DelegatingNode"),
    ("R1.D0_2", "androidx.compose.ui.node.TailModifierNode"),
    # ModifierLocalManager.triggerUpdates (fields: inserted b / insertedLocal c / removed d / removedLocal e,
    # invalidated f): BackwardsCompatNode consumers of each ModifierLocal key are updated once
    ("Q1.d_2", "androidx.compose.ui.modifier.ModifierLocalManager"),
    ("Q1.g_2", "androidx.compose.ui.modifier.ModifierLocal"),
    ("R1.c_2", "androidx.compose.ui.node.BackwardsCompatNode"),
    # LookaheadPassDelegate.layoutChildren's block (after Placeable's fields a-e: f layoutNodeLayoutDelegate,
    # h previousPlaceOrder, i placeOrder; the lookahead delegate's measureResult placeChildren())
    ("R1.X_2", "androidx.compose.ui.node.LookaheadPassDelegate"),
    ("R1.v_2", "androidx.compose.ui.node.LookaheadDelegate"),
    # the accessibility delegate's scroll observation (ScrollObservationScope: oldXValue c, oldYValue d,
    # horizontal/vertical ScrollAxisRange e/f), the delegate itself, and the adjusted-bounds entries of its
    # semantics map (semanticsNode a)
    ("S1.W0_2", "androidx.compose.ui.platform.ScrollObservationScope"),
    ("S1.E", "androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat"),
    ("S1.Y0_2", "androidx.compose.ui.semantics.SemanticsNodeWithAdjustedBounds"),
    # TextLinkScope's annotators (c, a list of (TextAnnotatorScope) -> Unit run on a scope built from its text, and
    # removed again by a DisposableEffect)
    ("U0.Q0_2", "androidx.compose.foundation.text.TextLinkScope"),
    ("U0.u0_2", "androidx.compose.foundation.text.TextAnnotatorScope"),
    # WindowInsetsHolder.decrementAccessors: the last accessor clears the view's insets listener and animation
    # callback and removes its attach-state listener (u)
    ("M0.k0_2", "androidx.compose.foundation.layout.WindowInsetsHolder"),
    # ContentInViewNode's animation block: its bring-into-view requests (Request: currentBounds a, continuation b)
    # resumed while visible, then the UpdatableAnimationState's value (e, after vectorizedSpec a, lastFrameTime b,
    # lastVelocity c, isRunning d) set to the scroll delta
    ("I0.l_2", "androidx.compose.foundation.gestures.ContentInViewNode"),
    ("I0.h_2", "androidx.compose.foundation.gestures.ContentInViewNode.Request"),
    ("I0.C1_2", "androidx.compose.foundation.gestures.UpdatableAnimationState"),
    # NodeChain's innerCoordinator (c, after layoutNode a and sentinelHead b)
    ("R1.w_2", "androidx.compose.ui.node.InnerNodeCoordinator"),
    # the window recomposer's animation-scale collector: each Float sets MotionDurationScaleImpl's scaleFactor
    # (its only field a, a MutableFloatState)
    ("S1.J0_2", "androidx.compose.ui.platform.MotionDurationScaleImpl"),
    # PointerInputChangeEventProducer.produce: each PointerInputEventData (id a, uptime b, positionOnScreen c,
    # position d, down e, pressure f, type g) against the stored PointerInputData(uptime, positionOnScreen, down)
    ("L1.t_2", "androidx.compose.ui.input.pointer.PointerInputEventData"),
    ("L1.s_2", "androidx.compose.ui.input.pointer.PointerInputChangeEventProducer.PointerInputData"),
    # the draw scope a background node's outline is made in (canvasDrawScope a, its size; shape.createOutline(size,
    # layoutDirection, scope)) and a border path is drawn with
    ("R1.L_2", "androidx.compose.ui.node.LayoutNodeDrawScope"),
    # getOrBuildCachedDrawBlock's observed block (w1 = ui.draw: b_2 < c_2 CacheDrawScope)
    ("w1.b_2", "androidx.compose.ui.draw.CacheDrawModifierNodeImpl"),
    # a Java field assigned SnapshotStateKt.mutableStateOf(...)
    ("g1.f0_2", "androidx.compose.runtime.MutableState"),
    # the updater a Layout's materialized content is invoked with, before startReplaceableGroup(0x7ab4aae9)
    ("g1.y0", "androidx.compose.runtime.SkippableUpdater"),
    # setFontVariationSettings' cached Paint (a = its private threadLocalPaint)
    ("g2.H_2", "androidx.compose.ui.text.font.TypefaceCompatApi26"),
    # what ComposerImpl.endRestartGroup() returns (its restart block set on it)
    ("app.ui.runtime.RecomposeScope", "androidx.compose.runtime.ScopeUpdateScope"),
    ("app.ui.runtime.CompositionLocal", "androidx.compose.runtime.CompositionLocal"),
    # z1.t_2 = Color (z1 = androidx.compose.ui.graphics, t_2 between BlendModeColorFilter m_2 and Path K_2)
    ("z1.t_2", "androidx.compose.ui.graphics.Color"),
]


def statics(text, java):
    for cls, member, jrep, krep, kimp in STATICS:
        call = krep.endswith(".from")  # a static method: the call's arguments stay
        rx = member_pattern(text, cls, member) + ("" if call else r"(?![ \t]*\()")
        if not re.search(rx, text):
            continue
        if java:
            if jrep is None:
                continue
            text = re.sub(rx, jrep, text)
            continue
        text, name = kotlin_name(text, kimp)
        use = krep if name == kimp.rsplit(".", 1)[1] else kimp.rsplit(".", 1)[0] + "." + krep
        text = re.sub(rx, use, text)
    return text


def text_align(text, java):
    # n2.k(3) = TextAlign(3) = TextAlign.Center (Left 1, Right 2, Center 3, Justify 4, Start 5, End 6): the boxed
    # TextAlign passed after the style to a Text composable (R8 boxed the value class); n2.k lies between
    # ResolvedTextDirection (j_2) and TextDecoration (l_2)
    if java or not re.search(NB + r"n2\.k\(3\)", text):
        return text
    text, name = kotlin_name(text, STYLE + "TextAlign")
    use = "TextAlign" if name == "TextAlign" else STYLE + "TextAlign"
    return re.sub(NB + r"n2\.k\(3\)", use + ".Center", text)


def color_copy(text, java):
    # Color.b(color, alpha) = color.copy(alpha = alpha) (Color's copy-wmQWz5c$default with only alpha passed)
    if java:
        return text
    return rewrite_calls(text, member_pattern(text, "z1.t_2", "b"),
                         lambda a: "%s.copy(alpha = %s)" % (receiver(a[0]), a[1]) if len(a) == 2 else None)


def runtime_java(text, java):
    # app.ui.runtime.CompositionLocal built with one default factory = StaticProvidableCompositionLocal(defaultFactory)
    # (DynamicProvidableCompositionLocal takes a policy too): staticCompositionLocalOf(factory), held as a
    # CompositionLocal (the type it is also read as: ValvotraTheme's LocalValvotraColors)
    # F0.M0_2 (after TweenSpec L0_2) built from two conversion functions = TwoWayConverterImpl (package-private): its
    # public factory VectorConvertersKt.TwoWayConverter(toVector, fromVector), held as a TwoWayConverter;
    # F0.N0_2 = VectorConvertersKt, its first field a = FloatToVector (Float.VectorConverter)
    if java and imported(text, "F0.M0_2"):
        text = re.sub(r"\bnew M0_2\(", "androidx.compose.animation.core.VectorConvertersKt.TwoWayConverter(", text)
        text = re.sub(NB + r"(?:F0\.)?N0_2\.a\b", "androidx.compose.animation.core.VectorConvertersKt.getVectorConverter("
                      "kotlin.jvm.internal.FloatCompanionObject.INSTANCE)", text)
        text = L3.drop_unused_import(text, "F0.N0_2")
    if java and imported(text, "app.ui.runtime.CompositionLocal"):
        text = re.sub(r"\bnew CompositionLocal\(", "androidx.compose.runtime.CompositionLocalKt.staticCompositionLocalOf(",
                      text)
    return text


def imported(text, fq):
    return L3.imported(text, fq)


def classes(text, java):
    for old, new in CLASSES:
        text = rename_class(text, java, old, new)
    return text


def cl_members(text, java):
    # CLContainer.add (j) on a local declared CLContainer; CLObject.put(name, element) (C) on a cast to CLObject
    if java:
        return text
    for name in re.findall(r"\bval (\w+): (?:androidx\.constraintlayout\.core\.parser\.)?CLContainer = ", text):
        text = re.sub(NB + name + r"\.j\(", name + ".add(", text)
    return re.sub(r"(\bas (?:androidx\.constraintlayout\.core\.parser\.)?CLObject\))\.C\(", r"\1.put(", text)


def _kotlin_name_ext(text, fq):
    """kotlin_name for extension calls and top-level functions: a local `val x`/`var x` does not stop `recv.x(...)` or
    `x(...)` from naming the imported function (leftovers3 left such calls as they were); an import of another `x` or
    a declaration `fun x` / `class x` in the file still does."""
    simple = fq.rsplit(".", 1)[1]
    for m in re.finditer(r"^import ([\w.]+)(?:\s+as\s+(\w+))?\s*$", text, re.M):
        if m.group(1) != fq and (m.group(2) or m.group(1).rsplit(".", 1)[-1]) == simple:
            return text, fq
    if re.search(r"\b(?:class|object|interface|typealias|fun)\s+(?:<[^>]*>\s*)?(?:[\w.]+\.)?" + re.escape(simple) + r"\b", text):
        return text, fq
    return L2.add_kotlin_import(text, fq), simple


def leftovers3_relaxed(text, java):
    # leftovers3.py's Compose rules (layout/background/clickable modifiers, statics, functions) where only a local
    # variable of the function's name had stopped them
    if java:
        return text
    saved = L3.kotlin_name
    L3.kotlin_name = _kotlin_name_ext
    try:
        new = L3.compose(text, java)
    finally:
        L3.kotlin_name = saved
    old_imports = set(re.findall(r"^import [\w.]+[ \t]*$", text, re.M))
    for imp in set(re.findall(r"^import [\w.]+[ \t]*$", new, re.M)) - old_imports:  # added for a call left as it was
        simple = imp.strip().rsplit(".", 1)[1]
        body = re.sub(r"^import .*$", "", new, flags=re.M)
        if not re.search(r"\." + re.escape(simple) + r"\b|(?<![\w.$])" + re.escape(simple) + r"\s*[({.]", body):
            new = re.sub(r"\n" + re.escape(imp.strip()) + r"[ \t]*(?=\n|$)", "", new, count=1)
    return new


LAYOUT = "androidx.compose.foundation.layout."


def layout_more(text, java):
    # SizeKt (layout.c_2): b(m, fraction) = fillMaxHeight (ComposeSwitchRenderer: `height == fill` -> b(m, 1.0f),
    # beside wrapContentHeight for `height == wrap`; fillMaxWidth().b(1.0f) elsewhere); field c = FillWholeMaxSize
    # (a FillWholeMaxWidth, b FillWholeMaxHeight, c FillWholeMaxSize in the declaration order R8 kept) =
    # Modifier.fillMaxSize(). PaddingKt (layout.a_2): n(m, dp) = padding(all) (padding(medium).size(medium) of an
    # icon), o(m, horizontal, vertical) = padding(horizontal, vertical) (cardHorizontal, cardVertical)
    rx_b = member_pattern(text, LAYOUT + "c_2", "b")
    rx_c = member_pattern(text, LAYOUT + "c_2", "c") + r"(?!\s*\()"
    ui_modifier = "Modifier" if re.search(r"^import androidx\.compose\.ui\.Modifier\s*;?\s*$", text, re.M) \
        else "androidx.compose.ui.Modifier"
    if java:
        text = rewrite_calls(text, rx_b, lambda a: len(a) == 2 and LAYOUT + "SizeKt.fillMaxHeight(%s, %s)" % (a[0], a[1])
                             or None)
        return re.sub(rx_c, LAYOUT + "SizeKt.fillMaxSize(%s.Companion, 1.0f)" % ui_modifier, text)
    table = [
        (rx_b, "fillMaxHeight", lambda a: len(a) == 2 and "%s.fillMaxHeight(%s)" % (receiver(a[0]), a[1])),
        (member_pattern(text, LAYOUT + "a_2", "n"), "padding",
         lambda a: len(a) == 2 and "%s.padding(%s)" % (receiver(a[0]), a[1])),
        (member_pattern(text, LAYOUT + "a_2", "o"), "padding",
         lambda a: len(a) == 3 and "%s.padding(%s, %s)" % (receiver(a[0]), a[1], a[2])),
    ]
    for rx, fun, build in table:
        if not re.search(rx + r"\(", text):
            continue
        text, name = _kotlin_name_ext(text, LAYOUT + fun)
        if name != fun:
            continue
        text = rewrite_calls(text, rx, lambda a, build=build: build(a) or None)
    if re.search(rx_c, text):
        text, name = _kotlin_name_ext(text, LAYOUT + "fillMaxSize")
        if name == "fillMaxSize":
            text = re.sub(rx_c, ui_modifier + ".fillMaxSize()", text)
    return text


def unused_imports(text, java):
    for fq in (LAYOUT + "a_2", LAYOUT + "c_2", "androidx.compose.foundation.a_2", "Z1.j_2", "S1.u0_2", "Z1.q",
               "androidx.compose.ui.draw.a_2", "androidx.compose.ui.graphics.a_2", "F0.A_2", "z1.M_2", "e3.Q_2", "g1.T_2", "T0.e_2", "I0.g_2", "L1.C_2", "c1.E1_2", "M0.y_2",
               "androidx.compose.ui.input.nestedscroll.a_2", "androidx.compose.ui.platform.a_2",
               "platform.CompositionLocals", "P1.Y_2"):
        text = L3.drop_unused_import(text, fq)
    return text


def compose_calls(text, java):
    # Z1.q (SemanticsPropertiesKt) setters in Image's semantics block: e(receiver, text) = contentDescription,
    # f(receiver, 5) = role = Role.Image (Role 5); statements on their own line
    if not java:
        for member, prop, value in (("e", "contentDescription", None), ("f", "role", "5")):
            rx = r"^([ \t]*)" + member_pattern(text, "Z1.q", member) + r"\((\w+), ([^()\n]+)\)[ \t]*$"
            if not re.search(rx, text, re.M):
                continue
            ok = False
            for m in re.finditer(rx, text, re.M):
                ok = value is None or m.group(3) == value
            if not ok:
                continue
            text, name = _kotlin_name_ext(text, "androidx.compose.ui.semantics." + prop)
            if name != prop:
                continue
            if value == "5":
                text, role = kotlin_name(text, "androidx.compose.ui.semantics.Role")
                text = re.sub(rx, lambda m: "%s%s.role = %s.Image" % (m.group(1), m.group(2), role), text, flags=re.M)
            else:
                text = re.sub(rx, lambda m: "%s%s.contentDescription = %s" % m.groups(), text, flags=re.M)
    # DrawModifierKt (androidx.compose.ui.draw.a_2): a drawBehind, b drawWithCache, c drawWithContent (c(m, block))
    rx = member_pattern(text, "androidx.compose.ui.draw.a_2", "c")
    if re.search(rx + r"\(", text):
        if java:
            text = rewrite_calls(text, rx, lambda a: len(a) == 2 and
                                 "androidx.compose.ui.draw.DrawModifierKt.drawWithContent(%s, %s)" % tuple(a) or None)
        else:
            text, name = _kotlin_name_ext(text, "androidx.compose.ui.draw.drawWithContent")
            if name == "drawWithContent":
                text = rewrite_calls(text, rx, lambda a: len(a) == 2 and
                                     "%s.drawWithContent(%s)" % (receiver(a[0]), a[1]) or None)
    # GraphicsLayerModifierKt (androidx.compose.ui.graphics.a_2).b(m, scaleX, scaleY, alpha, <defaults>, mask) =
    # graphicsLayer $default with only its first three parameters (scaleX, scaleY, alpha) passed (mask bits 0-2 clear)
    rx = member_pattern(text, "androidx.compose.ui.graphics.a_2", "b")
    if not java and re.search(rx + r"\(", text):
        def layer(a):
            if len(a) < 6 or not re.fullmatch(r"\d+", a[-1]) or int(a[-1]) & 7:
                return None
            if not all(L3.PLACEHOLDER.fullmatch(v) for v in a[4:-1]):
                return None
            return "%s.graphicsLayer(scaleX = %s, scaleY = %s, alpha = %s)" % (receiver(a[0]), a[1], a[2], a[3])
        text, name = _kotlin_name_ext(text, "androidx.compose.ui.graphics.graphicsLayer")
        if name == "graphicsLayer":
            text = rewrite_calls(text, rx, layer)
    # z1.M_2.f(width, height, 1, 24) = ImageBitmap(width, height, config) $default with config 1 = Alpha8 passed (the
    # shadow bitmap: alpha only), hasAlpha and colorSpace left out (mask 24)
    rx = member_pattern(text, "z1.M_2", "f")
    if not java and re.search(rx + r"\(", text):
        text, name = kotlin_name(text, "androidx.compose.ui.graphics.ImageBitmap")
        text, cfg = kotlin_name(text, "androidx.compose.ui.graphics.ImageBitmapConfig")
        text = rewrite_calls(text, rx, lambda a: len(a) == 4 and a[2:] == ["1", "24"] and
                             "%s(%s, %s, %s.Alpha8)" % (name, a[0], a[1], cfg) or None)
    # SuspendingPointerInputFilterKt (L1.C_2).a(m, key1, block) = pointerInput(key1, block)
    rx = member_pattern(text, "L1.C_2", "a")
    if re.search(rx + r"\(", text):
        if java:
            text = rewrite_calls(text, rx, lambda a: len(a) == 3 and
                                 "androidx.compose.ui.input.pointer.SuspendingPointerInputFilterKt.pointerInput(%s)"
                                 % ", ".join(a) or None)
        else:
            text, name = _kotlin_name_ext(text, "androidx.compose.ui.input.pointer.pointerInput")
            if name == "pointerInput":
                text = rewrite_calls(text, rx, lambda a: len(a) == 3 and
                                     "%s.pointerInput(%s, %s)" % (receiver(a[0]), a[1], a[2]) or None)
    # androidx.compose.ui.layout.a_2 (R8-merged LayoutIdKt/LayoutModifierKt/...): a(measurable) = Measurable.layoutId
    # (the ConstraintLayout measurer's ids), b(m, measure) = Modifier.layout(measure) (AnimatedContent's child)
    rx_a = member_pattern(text, "androidx.compose.ui.layout.a_2", "a")
    rx_b = member_pattern(text, "androidx.compose.ui.layout.a_2", "b")
    if java:
        text = rewrite_calls(text, rx_a, lambda a: len(a) == 1 and
                             "androidx.compose.ui.layout.LayoutIdKt.getLayoutId(%s)" % a[0] or None)
        text = rewrite_calls(text, rx_b, lambda a: len(a) == 2 and
                             "androidx.compose.ui.layout.LayoutModifierKt.layout(%s, %s)" % tuple(a) or None)
    else:
        if re.search(rx_a + r"\(", text):
            text, name = _kotlin_name_ext(text, "androidx.compose.ui.layout.layoutId")
            if name == "layoutId":
                text = rewrite_calls(text, rx_a, lambda a: len(a) == 1 and "%s.layoutId" % receiver(a[0]) or None)
        if re.search(rx_b + r"\(", text):
            text, name = _kotlin_name_ext(text, "androidx.compose.ui.layout.layout")
            if name == "layout":
                text = rewrite_calls(text, rx_b, lambda a: len(a) == 2 and
                                     "%s.layout(%s)" % (receiver(a[0]), a[1]) or None)
    # NestedScrollModifierKt (nestedscroll.a_2).a(m, connection, dispatcher) = nestedScroll (the pager's page
    # connection); TestTagKt (platform.a_2).a(m, tag) = testTag
    for cls, fun, java_fq, arity in (("androidx.compose.ui.input.nestedscroll.a_2", "nestedScroll",
                                      "androidx.compose.ui.input.nestedscroll.NestedScrollModifierKt", 3),
                                     ("androidx.compose.ui.platform.a_2", "testTag", "androidx.compose.ui.platform.TestTagKt", 2)):
        rx = member_pattern(text, cls, "a")
        if not re.search(rx + r"\(", text):
            continue
        if java:
            text = rewrite_calls(text, rx, lambda a, fq=java_fq, f=fun, n=arity: len(a) == n and
                                 "%s.%s(%s)" % (fq, f, ", ".join(a)) or None)
            continue
        pkg = cls.rsplit(".", 1)[0]
        text, name = _kotlin_name_ext(text, pkg + "." + fun)
        if name == fun:
            text = rewrite_calls(text, rx, lambda a, f=fun, n=arity: len(a) == n and
                                 "%s.%s(%s)" % (receiver(a[0]), f, ", ".join(a[1:])) or None)
    # AwaitPointerEventScope.a(pass) inside an extension of that scope = awaitPointerEvent(pass)
    if not java and re.search(r"\bfun (?:androidx\.compose\.ui\.input\.pointer\.)?AwaitPointerEventScope\.", text):
        text = re.sub(r"(?<![\w.$])a\(((?:androidx\.compose\.ui\.input\.pointer\.)?PointerEventPass\.(?:Main|Initial|Final))\)",
                      r"awaitPointerEvent(\1)", text)
    # R1.f_2 (R8-merged ui.node facade): o, n, m = invalidateSemantics, invalidateMeasurement, invalidateDraw (the
    # text node's substitution callbacks clear the substitution, then call the three in this order)
    for member, fun, facade in (("m", "invalidateDraw", "DrawModifierNodeKt"),
                                ("n", "invalidateMeasurement", "LayoutModifierNodeKt"),
                                ("o", "invalidateSemantics", "SemanticsModifierNodeKt")):
        rx = member_pattern(text, "R1.f_2", member)
        if not re.search(rx + r"\(", text):
            continue
        if java:
            text = rewrite_calls(text, rx, lambda a, f=fun, fa=facade: len(a) == 1 and
                                 "androidx.compose.ui.node.%s.%s(%s)" % (fa, f, a[0]) or None)
            continue
        text, name = _kotlin_name_ext(text, "androidx.compose.ui.node." + fun)
        if name == fun:
            text = rewrite_calls(text, rx, lambda a, f=fun: len(a) == 1 and "%s.%s()" % (receiver(a[0]), f) or None)
    # RoundedCornerShapeKt (T0.e_2).c(topStart, topEnd, 0, 0, 12) = RoundedCornerShape(...) $default with the bottom
    # corners left out (mask bits 2, 3)
    rx = member_pattern(text, "T0.e_2", "c")
    if not java and re.search(rx + r"\(", text):
        text, name = kotlin_name(text, "androidx.compose.foundation.shape.RoundedCornerShape")
        text = rewrite_calls(text, rx, lambda a: len(a) == 5 and a[2:] == ["0.0f", "0.0f", "12"] and
                             "%s(topStart = %s, topEnd = %s)" % (name, a[0], a[1]) or None)
    return text


RULES = [statics, runtime_java, compose_calls, text_align, color_copy, classes, cl_members, leftovers3_relaxed, layout_more, unused_imports]


def main():
    T.report(T.rewrite(L2.SRC, T.off_list_files(L2.ROOT), T.apply_rules(RULES)))


if __name__ == "__main__":
    main()
