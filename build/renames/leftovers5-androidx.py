#!/usr/bin/env python3
"""Points renamed library names at the served classes/members (family androidx: AndroidX
outside Compose, Hilt/Dagger, javax.inject, Material).

Run as: python3 build/renames/leftovers5-androidx.py <repo-root>
Touches first-commit files under src/main/java (on a build list or not), matches the renamed names only (a second
run changes nothing), and each mapping was checked against the real jar (javap) of the version the build uses
(the jars of the build's classpath). Its mappings are the rows under `# leftovers5-androidx.py` in mapping.tsv.
"""
import os, re, sys
import renametools as T

L3 = T.load("leftovers3")  # reads sys.argv[1] as the root, like this script
L2 = L3.L2
NB, rewrite_calls, receiver = L2.NB, L2.rewrite_calls, L2.receiver
imported, short, rename_class, drop_unused_import = L3.imported, L3.short, L3.rename_class, L3.drop_unused_import

HILT_FCM = "dagger.hilt.android.internal.managers.FragmentComponentManager"
HILT_GCM = "dagger.hilt.internal.GeneratedComponentManager"
HILT_PRE = "dagger.hilt.internal.Preconditions"
HILT_DVF = "dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories"


def simple_of(fq):
    return fq.rsplit(".", 1)[1]


def uses_only(text, fq, members):
    """True when every use of the imported class `fq` in the file is a call of one of `members`."""
    if not imported(text, fq):
        return False
    s = re.escape(simple_of(fq))
    body = re.sub(r"^import [^\n]*$", "", text, flags=re.M)
    all_uses = len(re.findall(NB + s + r"\b", body))
    ok = len(re.findall(NB + s + r"\.(?:" + "|".join(members) + r")\s*\(", body))
    return all_uses > 0 and all_uses == ok


def member_to(text, java, old, member, new_call, only=None):
    """`old.member(` -> `new_call(` (new_call fully qualified), old = renamed class (qualified or imported);
    the import of old goes once nothing else uses it."""
    text = re.sub(short(text, old, re.escape(member) + r"\s*\("), new_call + "(", text)
    return drop_unused_import(text, old)


def ctor_to(text, java, old, new_call):
    """`new Old(` / Kotlin `Old(` -> `new_call(` for the renamed class `old` (imported or qualified)."""
    alts = [re.escape(old)]
    if imported(text, old):
        alts.append(re.escape(simple_of(old)))
    text = re.sub(r"(?<![\w.$])(?:new\s+)?(?:" + "|".join(alts) + r")\s*\(", new_call + "(", text)
    return text


def kotlin_supertype(text, old, new_type):
    """In a Kotlin class header, the imported renamed interface `old` -> new_type (with type arguments)."""
    if not imported(text, old):
        return text
    s = re.escape(simple_of(old))
    return re.sub(r"(?<=[,:])(\s*)" + s + r"(\s*(?:\{|$))", r"\g<1>" + new_type + r"\2", text, flags=re.M)


def rename_same(text, java, old, new):
    """A renamed class whose real class has the same simple name: the import (and any qualified use) changes, the
    simple uses stay."""
    assert simple_of(old) == simple_of(new)
    text = re.sub(r"^import " + re.escape(old) + r"(\s*;?)[ \t]*$", lambda m: "import " + new + m.group(1), text,
                  flags=re.M)
    return re.sub(NB + re.escape(old) + r"\b", new, text)


def rename_imported(text, java, old, new):
    """The imported renamed class `old` -> `new` (possibly nested), imported by its own name: the import line changes
    and the simple name old -> new's simple name outside import lines, unless that name is already used in the file."""
    if not imported(text, old):
        return text
    so, sn = simple_of(old), simple_of(new)
    body = re.sub(r"^import [^\n]*$", "", text, flags=re.M)
    if so != sn and re.search(NB + re.escape(sn) + r"\b", body):
        return rename_class(text, java, old, new)
    text = re.sub(r"^import " + re.escape(old) + r"(\s*;?)[ \t]*$", lambda m: "import " + new + m.group(1), text, flags=re.M)
    out = []
    for line in text.split("\n"):
        if line.startswith("import ") or line.startswith("package "):
            out.append(line)
        else:
            out.append(re.sub(NB + re.escape(so) + r"\b", sn, line))
    return "\n".join(out)


def ensure_import(text, java, fq):
    if imported(text, fq):
        return text
    if java:
        imports = list(re.finditer(r"^import [^\n]*$", text, re.M))
        anchor = imports[-1] if imports else re.search(r"^package [^\n]*$", text, re.M)
        return text[:anchor.end()] + "\nimport " + fq + ";" + text[anchor.end():]
    return L2.add_kotlin_import(text, fq)


# ---------------------------------------------------------------- Hilt fragments (generated base classes)

# The tree's Hilt fragment bases (the code Hilt generates for an @AndroidEntryPoint fragment: Hilt_X) name the
# Hilt runtime under readable names of their own. Each is told by the generated shape: a double-checked
# `new X(this)` whose `.generatedComponent()` is returned, `X.findActivity(wrapper) == activity` in onAttach(Activity)
# with Hilt's message, `new Y(super.getContext(), this)` / `new Y(inflater, this)` for the context wrapper, and
# `Z.f(this, super.getDefaultViewModelProviderFactory())` for the factory.
HILT_MANAGERS = ["managers.FragmentComponentHolder", "managers.FragmentComponentProvider",
                 "componentmanagers.FragmentComponentHolder"]
HILT_WRAPPERS = ["managers.InjectedContextWrapper", "managers.InjectingContextWrapper", "components.ComponentContext",
                 "componentmanagers.FragmentContext", "app.di2.LayoutInflaterContextWrapper"]
HILT_OWNERS = ["components.ComponentSource", "injection.ComponentProvider", "components.ComponentOwner",
               "app.holders.ComponentProvider", "components.GeneratedComponentOwner"]
HILT_FACTORIES = [("viewmodels.ViewModelFactories", "getFragmentFactory"), ("factories.RootDetector", "fragmentFactory"),
                  ("factories.ViewModelFactories", "fragmentFactory"), ("app.support.FragmentSupport",
                                                                        "getFragmentFactory")]
HILT_MESSAGES = r"\"(?:onAttach called multiple times with different Context! Hilt Fragments should not be retained\.|" \
                r"Hilt Fragments must be attached to an @AndroidEntryPoint Activity\. Found: %s|" \
                r"Hilt service must be attached to an @HiltAndroidApp Application\. Found: %s)\""


def hilt(text, java):
    # FragmentComponentManager(Fragment): generatedComponent(), static findActivity(Context)
    for old in HILT_MANAGERS:
        text = rename_class(text, java, old, HILT_FCM)
    # app/di2 holds copies of Hilt's managers (the README leaves them out as copies): their callers point at Hilt's
    # (the copy's findActivityContext is findActivity: it unwraps base contexts to the Activity)
    if imported(text, "app.di2.FragmentComponentManager") and not re.search(
            r"(?<![\w.$])(?:new\s+)?FragmentComponentManager\s*\(", text):
        text = re.sub(r"(?<![\w.$])FragmentComponentManager\.findActivityContext\(", "FragmentComponentManager.findActivity(",
                      text)
        text = rename_same(text, java, "app.di2.FragmentComponentManager", HILT_FCM)
    # components.ComponentContexts: only findActivity (the onAttach check)
    text = member_to(text, java, "components.ComponentContexts", "findActivity", HILT_FCM + ".findActivity")
    # The context wrapper (ViewComponentManager.FragmentContextWrapper, package-private constructors) is made by
    # FragmentComponentManager.createContextWrapper(Context|LayoutInflater, Fragment) and held as a ContextWrapper
    for old in HILT_WRAPPERS:
        if imported(text, old) or re.search(NB + re.escape(old) + r"\b", text):
            fcm = "FragmentComponentManager" if imported(text, HILT_FCM) else HILT_FCM
            text = ctor_to(text, java, old, fcm + ".createContextWrapper")
            text = rename_class(text, java, old, "android.content.ContextWrapper")
    # GeneratedComponentManager<T> (generatedComponent()): implemented by the fragments, and by the tree's
    # copies of Hilt's component managers (app/di2), which test `instanceof` on the host
    for old in HILT_OWNERS:
        if not java:
            text = kotlin_supertype(text, old, "GeneratedComponentManager<Any>")
            if imported(text, old) and not re.search(NB + re.escape(simple_of(old)) + r"\b",
                                                     re.sub(r"^import [^\n]*$", "", text, flags=re.M)):
                text = re.sub(r"^import " + re.escape(old) + r"[ \t]*$", "import " + HILT_GCM, text, flags=re.M)
        text = rename_class(text, java, old, HILT_GCM)
    # DefaultViewModelFactories.getFragmentFactory(Fragment, Factory)
    for old, member in HILT_FACTORIES:
        text = member_to(text, java, old, member, HILT_DVF + ".getFragmentFactory")
    # fragmentutils.getDefaultViewModelProviderFactory(this, super...) (a top-level function import): the same call
    if imported(text, "fragmentutils.getDefaultViewModelProviderFactory"):
        text = re.sub(r"(?<![\w.$])getDefaultViewModelProviderFactory\(this, ", HILT_DVF + ".getFragmentFactory(this, ",
                      text)
        text = drop_unused_import(text, "fragmentutils.getDefaultViewModelProviderFactory")
    # FragmentGetContextFix.isFragmentGetContextFixDisabled(Context)
    text = member_to(text, java, "runtime.ContextFixes", "isGetContextFixDisabled",
                     "dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled")
    # Preconditions.checkState(boolean, String, Object...) with Hilt's own messages (the helper classes mix it with
    # the app's members: only these calls move)
    for old in ["app.ui.util2.UiHelpers", "preconditions.Checks", "app.checks.Preconditions"]:
        text = calls_to(text, short(text, old, r"checkState"), HILT_PRE + ".checkState",
                        lambda call: re.search(HILT_MESSAGES, call))
        text = drop_unused_import(text, old)
    return text


def calls_to(text, pattern, new_callee, test):
    """Each call whose callee matches `pattern` and whose text passes `test` gets `new_callee`; its arguments stay
    as written."""
    def repl(m):
        res = L2.split_call(text, m.end() - 1)
        return new_callee + "(" if res and test(text[m.start():res[1]]) else m.group(0)
    return re.sub(pattern + r"\(", repl, text)


# ---------------------------------------------------------------- androidx.core / viewbinding / appcompat

def core(text, java):
    # androidx.core.os.BundleKt.bundleOf(Pair...): `MathUtils.bundleOf(new Pair[]{...})` (bundles.MathUtils) and
    # app.util4.MathUtils.toBundle(results) on a Pair[] whose bundle goes to setFragmentResult; that call was written
    # with its two arguments swapped (FragmentManager.setFragmentResult(String requestKey, Bundle result))
    if java:
        text = member_to(text, java, "bundles.MathUtils", "bundleOf", "androidx.core.os.BundleKt.bundleOf")
        text = re.sub(r"setFragmentResult\(" + short(text, "app.util4.MathUtils", r"toBundle\((\w+)\), (\"\w+\")\)"),
                      r"setFragmentResult(\2, androidx.core.os.BundleKt.bundleOf(\1))", text)
        text = drop_unused_import(text, "app.util4.MathUtils")
    # androidx.core.os.BundleCompat.getParcelable(Bundle, String, Class)
    text = member_to(text, java, "bundles.BundleCompatUtils", "getParcelable", "androidx.core.os.BundleCompat.getParcelable")
    # androidx.viewbinding.ViewBindings.findChildViewById(View, int): the generated bindings' bind(rootView)
    text = member_to(text, java, "app.profile.ui.ViewLookup", "findChildView",
                     "androidx.viewbinding.ViewBindings.findChildViewById")
    # androidx.core.content.PermissionChecker.checkSelfPermission(Context, String), compared with 0 (granted); where
    # the same readable name is a bound type of the SDK's DI module (PermissionCheckerImpl) it stays
    if uses_only(text, "permissions.PermissionChecker", ["checkSelfPermission"]):
        text = rename_same(text, java, "permissions.PermissionChecker", "androidx.core.content.PermissionChecker")
    # compat.PermissionChecker is R8-merged: .getColor(Context, int) = ContextCompat.getColor; .getColorStateList(
    # Context, int) in the tree's copy of AppCompat's TintTypedArray = AppCompatResources.getColorStateList
    text = re.sub(short(text, "compat.PermissionChecker", r"getColor\("), "androidx.core.content.ContextCompat.getColor(",
                  text)
    text = re.sub(short(text, "compat.PermissionChecker", r"getColorStateList\("),
                  "androidx.appcompat.content.res.AppCompatResources.getColorStateList(", text)
    text = drop_unused_import(text, "compat.PermissionChecker")
    # the same copy's getDrawable(index): AppCompatResources.getDrawable(Context, int) (app.ui.util2.WidgetScreenRenderer
    # is R8-merged with the app's renderers: only this member moves)
    text = rewrite_calls(text, short(text, "app.ui.util2.WidgetScreenRenderer", r"getDrawable"),
                         lambda a: "androidx.appcompat.content.res.AppCompatResources.getDrawable(%s)" % ", ".join(a)
                         if len(a) == 2 else None)
    text = drop_unused_import(text, "app.ui.util2.WidgetScreenRenderer")
    # and its types: getFont(index, style, ResourcesCompat.FontCallback?) and getDrawableIfKnown's
    # AppCompatDrawableManager.get() (its inlined mResourceManager read stays as written)
    if imported(text, "fonts.FontLoader") or "ResourcesCompat.getFont(" in text:
        text = rename_class(text, java, "widgets.BluetoothScanTask", "androidx.core.content.res.ResourcesCompat.FontCallback")
        text = rename_class(text, java, "widgets.DrawableManager", "androidx.appcompat.widget.AppCompatDrawableManager")
    # the same file's copy of ConstraintLayout's BasicMeasure.measure(measurer, widget): the container, its children
    # (ConstraintWidget: dimensionBehaviours, dimensionRatio, matchConstraintDefaults), the Measure it fills and the
    # Measurer it calls (measure(ConstraintWidget, Measure))
    if imported(text, "solver.MeasurePass") and imported(text, "measure.MeasureHelper"):
        cw = "androidx.constraintlayout.core.widgets."
        for old_, new_ in [("constraints.ConstraintWidgetContainer", cw + "ConstraintWidgetContainer"),
                           ("constraints.DimensionBehaviour", cw + "ConstraintWidget.DimensionBehaviour"),
                           ("constraints.LayoutOwner", cw + "ConstraintWidget"),
                           ("measure.MeasureHelper", cw + "analyzer.BasicMeasure.Measure"),
                           ("solver.MeasurePass", cw + "analyzer.BasicMeasure.Measurer")]:
            text = rename_imported(text, java, old_, new_)
    # fonts.FontLoader.loadFont(context, id, typedValue, style, callback, true, false): ResourcesCompat's private
    # loadFont(..., handler null, isRequestFromLayoutInflator true, isCachedOnly false) as getFont(Context, int,
    # TypedValue, int, FontCallback) calls it (TintTypedArray.getFont)
    text = rewrite_calls(text, short(text, "fonts.FontLoader", r"loadFont"),
                         lambda a: "androidx.core.content.res.ResourcesCompat.getFont(%s)" % ", ".join(a[:5])
                         if len(a) == 7 and a[5:] == ["true", "false"] else None)
    text = drop_unused_import(text, "fonts.FontLoader")
    # androidx.core.provider.FontsContractCompat.FontRequestCallback (onTypefaceRetrieved(Typeface))
    text = rename_class(text, java, "fonts.FontCallback", "androidx.core.provider.FontsContractCompat.FontRequestCallback")
    return text


def more_statics(text, java):
    # ViewBindings.findChildViewById(View, int) under another readable name (the generated bindings' bind()); Kotlin
    # needs the type argument the Java generic leaves to the cast that follows
    if java:
        text = member_to(text, java, "app.views.ViewFinder", "findChildViewById",
                         "androidx.viewbinding.ViewBindings.findChildViewById")
    else:
        text = member_to(text, java, "app.views.ViewFinder", "findChildViewById",
                         "androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>")
    # NavHostFragment.findNavController(Fragment) (Java: the parent fragment of a banner dialog)
    text = member_to(text, java, "navigation.FragmentNavigation", "findNavController",
                     "androidx.navigation.fragment.NavHostFragment.findNavController")
    # ContextCompat.checkSelfPermission(Context, String) compared with PERMISSION_GRANTED
    for old in ["compat.PermissionCompat", "permissions.PermissionHelper"]:
        text = member_to(text, java, old, "checkSelfPermission", "androidx.core.content.ContextCompat.checkSelfPermission")
    # Media3 (androidx.media3; its app.media.* classes are leftovers5-others.py's) AudioManagerCompat.getAudioManager
    text = member_to(text, java, "app.audio.AudioServices", "getAudioManager",
                     "androidx.media3.common.audio.AudioManagerCompat.getAudioManager")
    return text


# ---------------------------------------------------------------- lifecycle / fragment / navigation

def lifecycle(text, java):
    # androidx.lifecycle R8 names (classes named in the order of their real names, after X_2 SavedStateHandle):
    # g0_2 = ViewModel (StateViewModel extends it; the factories return it), i0_2 = ViewModelProvider.Factory
    # (ViewModelFactory overrides its create(KClass, CreationExtras)), m0_2 = ViewModelStoreOwner (the owner the
    # compose lookups take); a0_2.h(viewModel) = ViewModelKt.getViewModelScope (the scope launch runs in)
    text = rename_class(text, java, "androidx.lifecycle.g0_2", "androidx.lifecycle.ViewModel")
    text = rename_class(text, java, "androidx.lifecycle.i0_2", "androidx.lifecycle.ViewModelProvider.Factory")
    text = rename_class(text, java, "androidx.lifecycle.m0_2", "androidx.lifecycle.ViewModelStoreOwner")
    # x = LifecycleOwner (the cards part's row, in two files): the owner the order screens' collectors call
    # repeatOnLifecycle on; the other importers of the name (the tree's androidx/lifecycle/x.java is a marker written
    # over the missing e_2)
    if not java and imported(text, "androidx.lifecycle.x"):
        # only in type position (a one-letter name may be a variable elsewhere in the file)
        text = re.sub(r"(?<=: )x(?=[?,)]|[ \t]*$)", "LifecycleOwner", text, flags=re.M)
        text = re.sub(r"^import androidx\.lifecycle\.x[ \t]*$", "import androidx.lifecycle.LifecycleOwner", text, flags=re.M)
    if java:
        text = re.sub(short(text, "androidx.lifecycle.a0_2", r"h\("), "androidx.lifecycle.ViewModelKt.getViewModelScope(", text)
    else:
        text = rewrite_calls(text, short(text, "androidx.lifecycle.a0_2", r"h"),
                             lambda a: receiver(a[0]) + ".viewModelScope" if len(a) == 1 else None)
        if "viewModelScope" in text and imported(text, "androidx.lifecycle.a0_2"):
            text = L2.add_kotlin_import(text, "androidx.lifecycle.viewModelScope")
    text = drop_unused_import(text, "androidx.lifecycle.a0_2")
    return text


def fragment_transaction(text, java):
    # androidx.fragment.app.a_2(fragmentManager) = BackStackRecord(FragmentManager) (package-private), what
    # fragmentManager.beginTransaction() returns; its c(containerViewId, fragment, null, 1) = doAddOp(..., OP_ADD),
    # the body of add(containerViewId, fragment)
    if java or not imported(text, "androidx.fragment.app.a_2"):
        return text
    m = re.search(r"^(\s*)val (\w+) = a_2\((\w+)\)[ \t]*$", text, re.M)
    if not m:
        return text
    name = m.group(2)
    text = text[:m.start()] + "%sval %s = %s.beginTransaction()" % (m.group(1), name, m.group(3)) + text[m.end():]
    text = rewrite_calls(text, r"(?<![\w.$])" + name + r"\.c",
                         lambda a: "%s.add(%s, %s)" % (name, a[0], a[1]) if len(a) == 4 and a[2:] == ["null", "1"] else None)
    return drop_unused_import(text, "androidx.fragment.app.a_2")


def navigation(text, java):
    # DialogRequest(actionId) handed to a NavController's navigate(...) or queued with a screen's events/commands
    # (which the fragments navigate): androidx.navigation.ActionOnlyNavDirections(actionId); navigation.DialogRequest
    # was a class written for it (its fragment helper navigated to its actionId, as for any NavDirections)
    for old in ["app.navigation.DialogRequest", "app.navigation6.DialogRequest", "directions.DialogRequest",
                "navigation.DialogRequest"]:
        text = rename_class(text, java, old, "androidx.navigation.ActionOnlyNavDirections")
    # NavAction(uri, null, null) given to NavController.navigate: NavDeepLinkRequest(Uri, String action, String mimeType)
    text = rename_class(text, java, "navactions.NavAction", "androidx.navigation.NavDeepLinkRequest")
    return text


# ---------------------------------------------------------------- work / room / media3 internals

def internals(text, java):
    # same simple names, one class each in the served jars: WorkManager's processor, its start/stop token, the
    # constraint listener and tracker; Room's journal mode and its connection lock; Media3's usToMs
    for old, new in [("work.Processor", "androidx.work.impl.Processor"),
                     ("work.StartStopToken", "androidx.work.impl.StartStopToken"),
                     ("constraints.ConstraintListener", "androidx.work.impl.constraints.ConstraintListener"),
                     ("trackers.ConstraintTracker", "androidx.work.impl.constraints.trackers.ConstraintTracker"),
                     ("database.JournalMode", "androidx.room.RoomDatabase.JournalMode"),
                     ("locking.ExclusiveLock", "androidx.room.concurrent.ExclusiveLock")]:
        text = rename_same(text, java, old, new)
    text = member_to(text, java, "timeutil.TimeUtils", "usToMs", "androidx.media3.common.util.Util.usToMs")
    return text


# ---------------------------------------------------------------- Dagger

def dagger_providers(text, java):
    # dagger.internal.Provider<T> (get()): the components' switching providers implement it (ProviderFactory,
    # FactoryProvider) and the map factories take it; CachedProvider.wrap(provider) = DoubleCheck.provider(Provider),
    # the scoped binding of a retained component
    text = member_to(text, java, "app.provider.CachedProvider", "wrap", "dagger.internal.DoubleCheck.provider")
    for old in ["app.provider.InstanceProvider", "app.seller.InstanceProvider", "instances.InstanceProvider"]:
        if not java:
            text = kotlin_supertype(text, old, "dagger.internal.Provider<Any?>")
        text = rename_class(text, java, old, "dagger.internal.Provider")
    if not java:
        text = drop_unused_import(text, "dagger.internal.Provider")
    return text


# ---------------------------------------------------------------- Hilt entry points / activity / material

def entry_points(text, java):
    # The tree's copies of Hilt's view-model factories (app/viewmodel3/ViewModelFactory): kind 1 is
    # ActivityRetainedComponentManager's factory (SavedStateHandleHolder(extras), EntryPointAccessors.fromApplication(
    # context, Class), ActivityRetainedComponentViewModel(component, holder)); kind 0 is HiltViewModelFactory's
    # createViewModel, which reads the maps through EntryPoints.get(component, Class) (the R8 form put the class first)
    if java:
        return text
    if imported(text, "X4.g_2"):
        text = rewrite_calls(text, NB + r"g_2\.v",
                             lambda a: "dagger.hilt.EntryPoints.get(%s, %s)" % (a[1], a[0])
                             if len(a) == 2 and a[0].endswith("::class.java") else None)
        text = drop_unused_import(text, "X4.g_2")
    if imported(text, "X5.c_2"):
        text = rewrite_calls(text, NB + r"c_2\.E",
                             lambda a: "dagger.hilt.android.EntryPointAccessors.fromApplication(%s, %s)" % (a[0], a[1])
                             if len(a) == 2 and a[1].endswith("::class.java") else None)
        text = drop_unused_import(text, "X5.c_2")
    return text


def activity(text, java):
    # j0 = androidx.activity (n = EdgeToEdge, m_2 = ComponentDialog: rows of earlier scripts); l_2, named before them,
    # = ComponentActivity (the context Hilt's retained-component factory is given)
    text = rename_class(text, java, "j0.l_2", "androidx.activity.ComponentActivity")
    return text.replace("to be an ComponentActivity;", "to be a ComponentActivity;")


def material(text, java):
    # f7 = com.google.android.material.bottomsheet (e_2 = BottomSheetDialog, a row of an earlier script): f_2, named
    # after it, = BottomSheetDialogFragment (its onCreateDialog returns a BottomSheetDialog); f7.BaseFragment is the
    # same class (the cards part pointed AddCardFragment's @AndroidEntryPoint base at it; its Hilt base still named it)
    text = rename_class(text, java, "f7.f_2", "com.google.android.material.bottomsheet.BottomSheetDialogFragment")
    return rename_class(text, java, "f7.BaseFragment", "com.google.android.material.bottomsheet.BottomSheetDialogFragment")


def nav_host(text, java):
    # C5.w_2.v(fragment) -> NavController (the one static of the navigation libraries from a Fragment to its
    # NavController: NavHostFragment.findNavController, Kotlin fragment.findNavController()); the controller's
    # c(destinationId, null, null) = navigate(@IdRes int, Bundle?, NavOptions?)
    if java or not imported(text, "C5.w_2"):
        return text
    m = re.search(r"\bval (\w+) = w_2\.v\(this\)", text)
    if m:
        text = text.replace(m.group(0), "val %s = findNavController()" % m.group(1))
        text = calls_to(text, r"(?<![\w.$])" + m.group(1) + r"\.c", m.group(1) + ".navigate",
                        lambda call: len(L2.split_call(call, call.index("("))[0]) == 3)
        text = drop_unused_import(text, "C5.w_2")
        text = L2.add_kotlin_import(text, "androidx.navigation.fragment.findNavController")
    return text


# ---------------------------------------------------------------- Room (the generated database code)

ROOM_DELEGATE_METHODS = {"a": "createAllTables", "c": "dropAllTables", "r": "onCreate", "s": "onOpen",
                         "t": "onPostMigrate", "u": "onPreMigrate", "v": "onValidateSchema"}


def room(text, java):
    # AppDatabase_Impl's open delegate (app/data/local/AppDatabaseCallback): W4.A_2(version, identityHash,
    # legacyIdentityHash) = androidx.room.RoomOpenDelegate (2.7); its overrides by body and R8's order of the real
    # names: a CREATE TABLEs = createAllTables, c DROP TABLEs = dropAllTables, then onCreate < onOpen (the database's
    # internalInitInvalidationTracker) < onPostMigrate < onPreMigrate (DBUtil.dropFtsSyncTriggers) < onValidateSchema
    # = r < s < t < u < v; k5.a_2 = androidx.sqlite.SQLiteConnection; the schema check: f5.l_2(name, columns,
    # foreignKeys, indices) = TableInfo, f5.i_2 = TableInfo.Column (R8 put primaryKeyPosition and createdFrom first:
    # i_2(pk, createdFrom, name, type, default, notNull) = Column(name, type, notNull, pk, default, createdFrom)),
    # X4.W_2.L(connection, table) = TableInfo.read, X4.N_2(valid, message, 0) = RoomOpenDelegate.ValidationResult
    # (valid, message), X1.g_2.s(connection) = DBUtil.dropFtsSyncTriggers
    if java or not imported(text, "W4.A_2") or not imported(text, "k5.a_2"):
        return text
    text = re.sub(r"^import W4\.A_2[ \t]*$", "import androidx.room.RoomOpenDelegate", text, flags=re.M)
    text = re.sub(r"(?<=\) : )A_2\(", "RoomOpenDelegate(", text)
    text = re.sub(r"^import k5\.a_2[ \t]*$", "import androidx.sqlite.SQLiteConnection", text, flags=re.M)
    text = re.sub(r"\(connection: a_2\)", "(connection: SQLiteConnection)", text)
    for r8, real in ROOM_DELEGATE_METHODS.items():
        text = re.sub(r"\boverride fun " + r8 + r"\(connection: SQLiteConnection\)", "override fun %s(connection: SQLiteConnection)"
                      % real, text)
    text = re.sub(r"^(\s*)database\.s\(connection\)", r"\1database.internalInitInvalidationTracker(connection)", text,
                  flags=re.M)
    if imported(text, "X1.g_2"):
        text = re.sub(r"^(\s*)g_2\.s\(connection\)", r"\1androidx.room.util.DBUtil.dropFtsSyncTriggers(connection)", text,
                      flags=re.M)
        text = drop_unused_import(text, "X1.g_2")
    if imported(text, "f5.i_2"):
        text = rewrite_calls(text, NB + r"i_2", lambda a: "TableInfo.Column(%s, %s, %s, %s, %s, %s)" % (
            a[2], a[3], a[5], a[0], a[4], a[1]) if len(a) == 6 else None)
        text = re.sub(r"(?<=<String, )i_2>", "TableInfo.Column>", text)
        # the comment that reads the arguments follows them to their places
        text = re.sub(r"In i_2 the first argument marks the primary key position( \(1\n\s*// for id, 0 otherwise\), the fifth "
                      r"is the column default and) the last is NOT NULL",
                      r"In TableInfo.Column the fourth argument marks the primary key position\1 the third is NOT NULL", text)
        text = drop_unused_import(text, "f5.i_2")
    if imported(text, "f5.l_2"):
        text = re.sub(r"^import f5\.l_2[ \t]*$", "import androidx.room.util.TableInfo", text, flags=re.M)
        text = re.sub(r"(?<![\w.$])l_2\b", "TableInfo", text)
    elif "TableInfo.Column(" in text:
        text = L2.add_kotlin_import(text, "androidx.room.util.TableInfo")
    if imported(text, "X4.W_2"):
        text = re.sub(r"(?<![\w.$])W_2\.L\(connection, ", "TableInfo.read(connection, ", text)
        text = drop_unused_import(text, "X4.W_2")
    if imported(text, "X4.N_2"):
        text = re.sub(r"\): N_2 \{", "): RoomOpenDelegate.ValidationResult {", text)
        text = rewrite_calls(text, NB + r"N_2", lambda a: "RoomOpenDelegate.ValidationResult(%s, %s)" % (a[0], a[1])
                             if len(a) == 3 and a[2] == "0" else None)
        text = drop_unused_import(text, "X4.N_2")
    return text


def room_database(text, java):
    # AppDatabase_Impl (Room's generated subclass) names RoomDatabase's members and types under guessed names:
    # createOpenHelper(): OpenDelegate = createOpenDelegate(): RoomOpenDelegate(Marker) returning the tree's delegate
    # (AppDatabaseOpenDelegate = app.data.local.AppDatabaseCallback, which takes the AppDatabase_Impl), TableTracker(
    # this, shadowTables, viewTables, tables...) = InvalidationTracker, getRequiredTypeConverters/
    # getRequiredAutoMigrationSpecs on KClass = the KClass forms getRequiredTypeConverterClasses/
    # getRequiredAutoMigrationSpecClasses, getAutoMigrations(specs) = createAutoMigrations(specs)
    if java or not imported(text, "shared.OpenDelegate") or not imported(text, "persistence.TableTracker"):
        return text
    text = rename_class(text, java, "shared.OpenDelegate", "androidx.room.RoomOpenDelegate")
    text = rename_class(text, java, "persistence.TableTracker", "androidx.room.InvalidationTracker")
    text = rename_class(text, java, "dbsupport.AppDatabaseOpenDelegate", "app.data.local.AppDatabaseCallback")
    for old, new in [("createOpenHelper", "createOpenDelegate"),
                     ("getRequiredTypeConverters", "getRequiredTypeConverterClasses"),
                     ("getRequiredAutoMigrationSpecs", "getRequiredAutoMigrationSpecClasses"),
                     ("getAutoMigrations", "createAutoMigrations")]:
        text = re.sub(r"(\boverride\s+(?:/\*\*(?:[^*]|\*(?!/))*\*/\s*)?fun )" + old + r"\(", r"\1" + new + "(", text)
    return text


# ---------------------------------------------------------------- androidx.core.view (W2)

def view_compat(text, java):
    # W2 = androidx.core.view (I_2.c = ViewCompat.requestApplyInsets, a row of an earlier script). The tree's copies of
    # library bodies call ViewCompat's statics under R8 names: Compose's WindowInsetsHolder.decrementAccessors clears
    # the view's insets listener and animation callback (W2.K_2.l(view, null), T_2.o(view, null)), CoordinatorLayout's
    # topmost-children comparator sorts by z (K_2.g(view)). `T_2.a` (the read that runs ViewCompat's static init)
    # names no public member and stays.
    vc = "androidx.core.view.ViewCompat"
    text = re.sub(NB + r"W2\.K_2\.l\((\w+), null\)", vc + r".setOnApplyWindowInsetsListener(\1, null)", text)
    text = re.sub(short(text, "W2.K_2", r"g\((\w+)\)"), vc + r".getZ(\1)", text)
    text = re.sub(short(text, "W2.T_2", r"o\((\w+), null\)"), vc + r".setWindowInsetsAnimationCallback(\1, null)", text)
    return drop_unused_import(text, "W2.K_2")


# ---------------------------------------------------------------- activity result contracts

def result_contracts(text, java):
    # androidx.fragment.app.IndexedResultContract(kind): ActivityResultContracts merged by R8 into one class with a
    # kind. Kind 2's launcher is launched with the String[] of the two phone permissions (PhonePermissionTask) =
    # RequestMultiplePermissions; kind 3's with the SMS retriever's consent Intent = StartActivityForResult (kind 1,
    # the chat's file picker written f0_2(1), is not told by its use and stays)
    if java or not imported(text, "androidx.fragment.app.IndexedResultContract"):
        return text
    text = re.sub(r"(?<![\w.$])IndexedResultContract\(2\)", "ActivityResultContracts.RequestMultiplePermissions()", text)
    text = re.sub(r"(?<![\w.$])IndexedResultContract\(3\)", "ActivityResultContracts.StartActivityForResult()", text)
    if "ActivityResultContracts." in text:
        text = L2.add_kotlin_import(text, "androidx.activity.result.contract.ActivityResultContracts")
    return drop_unused_import(text, "androidx.fragment.app.IndexedResultContract")



# ---------------------------------------------------------------- round 2

def round2_navigation(text, java):
    # NavController's members are R8-named in the order of their real names (a getContext, c/d/e navigate, f
    # navigateUp, h popBackStack, i removeOnDestinationChangedListener): k, after restoreState, is saveState(), the
    # save half of the NavController's Saver (a Function2 that ignores its SaverScope and returns the state)
    text = re.sub(r"(\(\w+ as (?:androidx\.navigation\.)?NavController\))\.k\(\)", r"\1.saveState()", text)
    # L4 = androidx.navigation.fragment: f_2 is FragmentNavigator (its attachObservers lambda: the fragment's tag
    # among pendingOps, then viewLifecycle.addObserver(fragmentViewObserver(entry)); and the fragmentViewObserver
    # lambda itself, entry -> the observer); g = the internal pendingOps (fragmentViewObserver, i, is private)
    if re.search(NB + r"L4\.f_2\b", text):
        text = re.sub(NB + r"L4\.f_2\b", "androidx.navigation.fragment.FragmentNavigator", text)
        m = re.search(r"\bval (\w+) = \w+ as androidx\.navigation\.fragment\.FragmentNavigator\b", text)
        if m and not java:
            text = re.sub(r"(?<![\w.$])" + m.group(1) + r"\.g\.any\b", m.group(1) + ".pendingOps.any", text)
    # FileProvider.d(context, file): getUriForFile(Context, authority, File) with its constant authority dropped by R8
    # (both getUriForFile forms take the authority; the FileProvider's other statics are package-private)
    text = re.sub(short(text, "androidx.core.content.FileProvider", r"d\("),
                  lambda m: m.group(0)[:-2] + "getUriForFile(", text)
    return text


def round2_lifecycle(text, java):
    # a0_2.g(owner): the lazy of SavedStateHandlesProvider (viewModelStoreOwner.savedStateHandlesVM): the one public
    # static of SavedStateHandleSupport (a0_2 lies between X_2 SavedStateHandle and g0_2 ViewModel) that takes a bare
    # ViewModelStoreOwner and returns a value
    if java:
        text = re.sub(short(text, "androidx.lifecycle.a0_2", r"g\("),
                      "androidx.lifecycle.SavedStateHandleSupport.getSavedStateHandlesVM(", text)
    else:
        before = text
        text = rewrite_calls(text, short(text, "androidx.lifecycle.a0_2", r"g"),
                             lambda a: receiver(a[0]) + ".savedStateHandlesVM" if len(a) == 1 else None)
        if text != before:
            text = L2.add_kotlin_import(text, "androidx.lifecycle.savedStateHandlesVM")
    text = drop_unused_import(text, "androidx.lifecycle.a0_2")
    # LocalViewModelStoreOwner.current (getCurrent(Composer, int) in bytecode: the lookup with the library's own
    # "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner" check); the composer argument stays
    for old in ["app.lifecycle.ViewModelStoreOwners", "viewmodelcompose.ViewModelStoreOwners"]:
        if imported(text, old):
            text = re.sub(short(text, old, r"current\("),
                          "androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner.getCurrent(", text)
            text = drop_unused_import(text, old)
    # viewModel(KClass, owner, key, factory, extras, composer, ...) of lifecycle-viewmodel-compose, its null factory
    # dropped by R8 (the rest of the call stays); qualified: the caller's result variable is also named viewModel
    text = member_to(text, java, "compat.ViewModelLookup", "viewModel", "androidx.lifecycle.viewmodel.compose.viewModel")
    # the tree's copy of DefaultViewModelProviderFactory: create(KClass, CreationExtras) =
    # JvmViewModelProviders.createViewModel(modelClass.java) (internal object of lifecycle-viewmodel)
    if imported(text, "app.profile.ui.ConfigLoader") and re.search(r"ViewModelProvider\.Factory\b", text):
        text = member_to(text, java, "app.profile.ui.ConfigLoader", "createViewModel",
                         "androidx.lifecycle.viewmodel.internal.JvmViewModelProviders.createViewModel")
        text = re.sub(r"\boverride fun c\((modelClass: KClass<)", r"override fun create(\1", text)
    # app.sqlsupport.RawQuery: its bindTo loops bindingTypes over longBindings/doubleBindings/stringBindings/
    # blobBindings, fields of RoomSQLiteQuery alone (RoomRawQuery holds only sql and a binding function)
    text = rename_class(text, java, "app.sqlsupport.RawQuery", "androidx.room.RoomSQLiteQuery")
    return text


def round2_material(text, java):
    # A7.g_2: ShapeableImageView's OutlineProvider body (shadowDrawable = new MaterialShapeDrawable(
    # shapeAppearanceModel), setBounds, getOutline)
    if imported(text, "A7.g_2") and "ShapeableImageView" in text:
        text = rename_class(text, java, "A7.g_2", "com.google.android.material.shape.MaterialShapeDrawable")
    # C7 = com.google.android.material.snackbar, classes in the order of their real names (inner before outer):
    # i_2 Anchor, k SnackbarBaseLayout, l_2 BaseTransientBottomBar, m_2 ContentViewCallback, n Snackbar.
    # l_2(context, parent, content, callback) is BaseTransientBottomBar's constructor; the subclass's g() that calls
    # super and then starts its progress animator is show() (the one no-argument void member of the bar that app
    # code can override and that a show-time animation fits)
    if imported(text, "C7.l_2") and not java:
        text = re.sub(r"(?<=\) : )l_2\(", "BaseTransientBottomBar<%s>(" % (
            re.search(r"\bclass (\w+)", text).group(1)), text)
        text = re.sub(r"^import C7\.l_2[ \t]*$", "import com.google.android.material.snackbar.BaseTransientBottomBar",
                      text, flags=re.M)
        text = re.sub(r"\boverride fun g\(\) \{(\s*)super\.g\(\)", r"override fun show() {\1super.show()", text)
    text = rename_class(text, java, "C7.m_2", "com.google.android.material.snackbar.ContentViewCallback")
    text = rename_class(text, java, "C7.k", "com.google.android.material.snackbar.BaseTransientBottomBar.SnackbarBaseLayout")
    # C7.n: Snackbar (make()'s private constructor call and its private SNACKBAR_BUTTON_STYLE_ATTR stay as written)
    text = re.sub(NB + r"C7\.n\b", "com.google.android.material.snackbar.Snackbar", text)
    # app.sheets.SheetDialog: BottomSheetDialog (its insets listener: remove the old edgeToEdgeCallback from the
    # behavior, new EdgeToEdgeCallback(bottomSheet, insets), setWindow(getWindow()), add it)
    text = rename_class(text, java, "app.sheets.SheetDialog", "com.google.android.material.bottomsheet.BottomSheetDialog")
    return text


def round2_core(text, java):
    # NotificationCompat.BigPictureStyle (Firebase Messaging's bigPicture(bitmap).bigLargeIcon(null), inlined)
    text = rename_class(text, java, "app.notification.compat.BigPictureStyle",
                        "androidx.core.app.NotificationCompat.BigPictureStyle")
    # A WindowInsetsAnimationCompat.Callback(DISPATCH_MODE_CONTINUE_ON_SUBTREE = 1) subclass (onProgress(
    # WindowInsetsCompat, List), onStart(.., BoundsCompat)): its bounds are BoundsCompat (R8-merged with a kind;
    # lower/upper bound), the insets WindowInsetsCompat, the bound values androidx.core.graphics.Insets (of(l, t, r, b),
    # left/top/right/bottom); WindowInsetsCompat.insetInsets (package-private) stays as written
    if imported(text, "animation.InsetsAnimationCallback"):
        text = rename_class(text, java, "animation.InsetsAnimationCallback",
                            "androidx.core.view.WindowInsetsAnimationCompat.Callback")
        text = rename_class(text, java, "io.sentry.internal.debugmeta.c_2",
                            "androidx.core.view.WindowInsetsAnimationCompat.BoundsCompat")
        text = rename_class(text, java, "viewinsets.ViewInsets", "androidx.core.view.WindowInsetsCompat")
        text = rename_class(text, java, "graphics.InsetValues", "androidx.core.graphics.Insets")
    return text


def round2_hilt(text, java):
    # The generated activity component's getHiltInternalFactoryFactory() (DefaultViewModelFactories.ActivityEntryPoint):
    # the map of the @HiltViewModel keys (40 entries) wrapped with the view-model component builder in an
    # InternalFactoryFactory (its package-private constructor call stays; Guava's builder and Dagger's
    # LazyClassKeyMap under the readable names are left)
    if java and imported(text, "app.component.ActivityEntryPoint"):
        text = rename_class(text, java, "app.component.ActivityEntryPoint",
                            "dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint")
        text = rename_class(text, java, "app.tracing.SpanContext",
                            "dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory")
        text = re.sub(r"(public final dagger\.hilt\.android\.internal\.lifecycle\.DefaultViewModelFactories\."
                      r"InternalFactoryFactory )buildBindings\(\)", r"\1getHiltInternalFactoryFactory()", text)
    return text


def round2_work(text, java):
    # A5.E = androidx.work.Logger (the tree's copy of NetworkRequestConstraintController's close lambdas): Logger's
    # members in the order of their real names: a debug(String, String), (b debug(..., Throwable), c/d error), e get()
    if imported(text, "A5.E") and "NetworkRequestConstraintController" in text:
        text = re.sub(r"(?<![\w.$])E\.e\(\)\.a\(", "Logger.get().debug(", text)
        text = re.sub(r"^import A5\.E[ \t]*$", "import androidx.work.Logger", text, flags=re.M)
    return text



def round2_nav_sqlite(text, java):
    # z3 = androidx.navigation (common): z3.c_2.A(destination), iterated for the destination and its parents (the
    # top-level-destination lookup, navigation-compose's transition lookup) = NavDestination.hierarchy (the class z3.c_2
    # is R8-merged: only this member moves)
    if java:
        text = re.sub(NB + r"z3\.c_2\.A\(", "androidx.navigation.NavDestination.getHierarchy(", text)
    else:
        before = text
        text = rewrite_calls(text, NB + r"z3\.c_2\.A", lambda a: receiver(a[0]) + ".hierarchy" if len(a) == 1 else None)
        if text != before:
            text = L2.add_kotlin_import(text, "androidx.navigation.NavDestination.Companion.hierarchy")
    # the restore half of the NavController's Saver: createNavController(context) (navigation-compose's private
    # z3.c_2.t stays) then j(bundle) = restoreState(Bundle), next to k = saveState in the order of real names
    m = re.search(r"\bval (\w+) = z3\.c_2\.t\(", text)
    if m:
        text = re.sub(r"(?<![\w.$])" + m.group(1) + r"\.j\((\w+)\)", m.group(1) + r".restoreState(\1)", text)
    # k5 = androidx.sqlite (a_2 = SQLiteConnection: a row of the Room rule; c_2 = SQLiteStatement, bound by the
    # adapter's bind): the connection's k0(sql) = prepare, the statement's g0() = step (the copy of Room's
    # EntityDeleteOrUpdateAdapter: prepare, bind, step, then SELECT changes())
    if not java and re.search(NB + r"k5\.[ac]_2\b", text):
        text = re.sub(NB + r"k5\.a_2\b", "androidx.sqlite.SQLiteConnection", text)
        text = re.sub(NB + r"k5\.c_2\b", "androidx.sqlite.SQLiteStatement", text)
    if not java and "SQLiteConnection" in text:
        conns = set(re.findall(r"\b(\w+): (?:androidx\.sqlite\.)?SQLiteConnection\b", text)) | \
            set(re.findall(r"\bval (\w+) = \w+ as (?:androidx\.sqlite\.)?SQLiteConnection\b", text))
        for c in conns:
            text = re.sub(r"(?<![\w.$])" + c + r"\.k0\(", c + ".prepare(", text)
        stmts = set(re.findall(r"\.prepare\([^\n]*\)\.use \{ (\w+) ->", text)) | \
            set(re.findall(r"\bval (\w+) = \w+\.prepare\(", text))
        for st in stmts:
            text = re.sub(r"(?<![\w.$])" + st + r"\.g0\(\)", st + ".step()", text)
        # `statement.use { it.g0(); it.getLong(0) }` on a prepared statement
        text = re.sub(r"(\b(\w+)\.use \{\s*)it\.g0\(\)", lambda m: m.group(1) + "it.step()"
                      if m.group(2) in stmts else m.group(0), text)
    # f5 = androidx.room.util (l_2 TableInfo, i_2 TableInfo.Column: rows of the Room rule): k, named between them
    # with the companions and the CreatedFrom annotation gone, = TableInfo.Index; TableInfo.toStringCommon sorts the
    # columns and the indices by name (their first field, a)
    if java:
        text = re.sub(r"\(\(f5\.i_2\) (\w+)\)\.a\b", r"((androidx.room.util.TableInfo.Column) \1).name", text)
        text = re.sub(r"\(\(f5\.k\) (\w+)\)\.a\b", r"((androidx.room.util.TableInfo.Index) \1).name", text)
    # query.RoomQuery(sql, binder): prepared on a SQLiteConnection, its binder invoked on the statement =
    # androidx.room.RoomRawQuery (sql, the internal bindingFunction; RoomSQLiteQuery has no binding function)
    if not java and imported(text, "query.RoomQuery"):
        text = rename_class(text, java, "query.RoomQuery", "androidx.room.RoomRawQuery")
        for q in set(re.findall(r"\bval (\w+) = \w+ as RoomRawQuery\b", text)):
            text = re.sub(r"(?<![\w.$])" + q + r"\.binder\b", q + ".bindingFunction", text)
    return text



def round2_members(text, java):
    # R8 member names on variables cast to the real classes (members named in the order of their real names):
    if java:
        return text
    # NavController: a = getContext (Kotlin .context), e = navigate(NavDeepLinkRequest) with app.device.probe.S_2(uri,
    # null, null) = NavDeepLinkRequest(Uri, action, mimeType) (that R8 name is another class where it is a dependency)
    for v in set(re.findall(r"\bval (\w+) = \w+ as androidx\.navigation\.NavController\b", text)):
        text = re.sub(r"(?<![\w.$])" + v + r"\.e\(app\.device\.probe\.S_2\((\w+), null, null\)\)",
                      v + r".navigate(androidx.navigation.NavDeepLinkRequest(\1, null, null))", text)
        text = re.sub(r"(?<![\w.$])" + v + r"\.a\.", v + ".context.", text)
    # SavedStateHandle: b(key) = get(key) (a contains, b get in the order of its members' real names; the value read is
    # cast on): Kotlin needs the type argument
    for v in set(re.findall(r"\bval (\w+) = [^\n]* as androidx\.lifecycle\.SavedStateHandle\b", text)):
        text = re.sub(r"(?<![\w.$])" + v + r"\.b\(", v + ".get<Any>(", text)
    # NavBackStackEntry's fields are R8-named in their declaration order (context a, destination b, ..., impl h): b =
    # destination (the navigator callback's node, the entry cast to a ComposeNavigator.Destination); impl stays
    text = re.sub(r"(\bas (?:androidx\.navigation\.)?NavBackStackEntry\))\.b\b(?!\s*[(=])", r"\1.destination", text)
    for v in set(re.findall(r"\bval (\w+) = \w+ as androidx\.navigation\.NavBackStackEntry\b", text)):
        text = re.sub(r"(?<![\w.$])" + v + r"\.b\b(?!\s*[(=])", v + ".destination", text)
    # RoomDatabase's members in the order of their real names (a assertNotMainThread, b assertNotSuspendingTransaction,
    # i getCoroutineScope, k getOpenHelper, p inCompatibilityMode, q inTransaction, s internalInitInvalidationTracker
    # (a row of the Room rule), t isOpenInternal, w useConnection): the copies of RoomDatabase.query and of DBUtil's
    # performSuspending/getCoroutineContext on a `db: RoomDatabase` parameter
    if re.search(r"\bdb: RoomDatabase\b", text):
        for r8, real in [("p()", "inCompatibilityMode()"), ("t()", "isOpenInternal()"), ("q()", "inTransaction()"),
                         ("w(", "useConnection("), ("i()", "coroutineScope")]:
            text = re.sub(r"(?<![\w.$])db\." + re.escape(r8), "db." + real, text)
        text = text.replace("with(db) { a(); b(); k().writableDatabase",
                            "with(db) { assertNotMainThread(); assertNotSuspendingTransaction(); openHelper.writableDatabase")
    # DataStore's State: a = version (the tree's copy of DataStoreInMemoryCache.tryUpdate: a newer version wins)
    for v in set(re.findall(r"\b(?:val )?(\w+)(?:: | = \w+ as )androidx\.datastore\.core\.State\b", text)):
        text = re.sub(r"(?<![\w.$])" + v + r"\.a\b(?!\s*\()", v + ".version", text)
    return text



def round2_viewmodels(text, java):
    # androidx.lifecycle classes in the order of their real names (inner before outer): W_2 SavedStateHandle's
    # SavingStateLiveData, X_2 SavedStateHandle, (Y_2 Attacher, Z_2 Controller), a0_2 SavedStateHandleSupport,
    # (b0_2 SavedStateHandlesProvider, c0_2 SavedStateHandlesVM), d0_2 SavedStateViewModelFactory (made by a
    # Function0 with no arguments: NavBackStackEntry's lazy default factory), g0_2 ViewModel, i0_2
    # ViewModelProvider.Factory, k0_2 ViewModelProvider (store, factory, extras), l0_2 ViewModelStore, m0_2
    # ViewModelStoreOwner
    text = rename_class(text, java, "androidx.lifecycle.d0_2", "androidx.lifecycle.SavedStateViewModelFactory")
    text = rename_class(text, java, "androidx.lifecycle.k0_2", "androidx.lifecycle.ViewModelProvider")
    text = rename_class(text, java, "androidx.lifecycle.l0_2", "androidx.lifecycle.ViewModelStore")
    # t3 = androidx.lifecycle.viewmodel (a_2 CreationExtras.Empty, b_2 Key, c_2 CreationExtras); u3 =
    # androidx.lifecycle.viewmodel.compose (a_2 LocalViewModelStoreOwner: a(composer) = current, with its message);
    # the library's viewModel() bodies: `owner is HasDefaultViewModelProviderFactory` (written androidx.lifecycle.j_2,
    # the name of another class in the tree) then its default factory/extras, else ViewModelProvider.create(owner)
    # (I8.f_2.q(owner, null, 6): Companion.create$default, factory and extras defaulted)
    if not java and re.search(NB + r"t3\.[ac]_2\b", text):
        text = re.sub(NB + r"t3\.a_2\.b\b", "androidx.lifecycle.viewmodel.CreationExtras.Empty", text)
        text = re.sub(NB + r"t3\.c_2\b", "androidx.lifecycle.viewmodel.CreationExtras", text)
    if not java:
        text = re.sub(NB + r"u3\.a_2\.a\((\w+)\)", r"androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner.getCurrent(\1)", text)
        if re.search(r"\bdefaultViewModel(?:CreationExtras|ProviderFactory)\b", text):
            text = re.sub(NB + r"androidx\.lifecycle\.j_2\b", "androidx.lifecycle.HasDefaultViewModelProviderFactory", text)
        text = re.sub(NB + r"I8\.f_2\.q\((\w+), null, 6\)", r"androidx.lifecycle.ViewModelProvider.create(\1)", text)
        text = text.replace("and otherwise I8.f_2.q.", "and otherwise ViewModelProvider.create(owner).")
    return text



def round2_lifecycle_runtime(text, java):
    # androidx.lifecycle written qualified in Kotlin bodies copied from lifecycle-runtime(-compose): q = Lifecycle (its
    # members in the order of their real names: a addObserver, b getCurrentState, c removeObserver), p_2 =
    # Lifecycle.State (p_2.STARTED; a row of an earlier script for its imports), x = LifecycleOwner (.lifecycle);
    # inner before outer: Lifecycle$Event, Lifecycle$State, Lifecycle. The tree's own androidx/lifecycle/q.java,
    # p_2.java, x.java are other classes (kotlin-reflect-like interfaces): import lines are left alone.
    # r3 = androidx.lifecycle.compose: d_2.a = LocalLifecycleOwner (consumed, cast to LifecycleOwner)
    if java:
        return text
    # R8.t_2(store, factory, extras) then .D(key, KClass) with ViewModelProvider's DefaultKey (createViewModelLazy's and
    # Koin's getViewModel bodies) = ViewModelProvider(ViewModelStore, Factory, CreationExtras) / get(String, KClass)
    for v in set(re.findall(r"\bval (\w+) =\s*R8\.t_2\(", text)):
        text = re.sub(r"(?<![\w.$])" + v + r"\.D\(", v + ".get(", text)
    if "ViewModelProvider.DefaultKey:" in text:
        text = re.sub(NB + r"R8\.t_2\(", "androidx.lifecycle.ViewModelProvider(", text)
    if not re.search(NB + r"(?:androidx\.lifecycle\.(?:q|p_2|x)|r3\.d_2\.a)\b", text):
        return text
    out = []
    for line in text.split("\n"):
        if not line.startswith("import "):
            line = re.sub(r"\((\w+) as androidx\.lifecycle\.q\)\.c\(", r"(\1 as androidx.lifecycle.Lifecycle).removeObserver(", line)
            line = re.sub(NB + r"androidx\.lifecycle\.q\b(?!\.)", "androidx.lifecycle.Lifecycle", line)
            line = re.sub(NB + r"androidx\.lifecycle\.p_2\b", "androidx.lifecycle.Lifecycle.State", line)
            line = re.sub(NB + r"androidx\.lifecycle\.x\b(?!\.)", "androidx.lifecycle.LifecycleOwner", line)
            line = re.sub(NB + r"r3\.d_2\.a\b", "androidx.lifecycle.compose.LocalLifecycleOwner", line)
        out.append(line)
    return "\n".join(out)



def round2_appcompat(text, java):
    # The copies of Material's MaterialResources.getColorStateList(context, TypedArray|TintTypedArray, index): the
    # resource id resolved through AppCompatResources.getColorStateList(Context, int), the TypedArray's own value as
    # the fallback (K2.c_2 names it; K2.e_2 in the same files' BundleCompat copies is BundleCompat.Api33Impl,
    # package-private, and stays)
    text = re.sub(NB + r"K2\.c_2\.getColorStateList\(", "androidx.appcompat.content.res.AppCompatResources.getColorStateList(", text)
    return text.replace("is resolved through K2.c_2 with the context", "is resolved through AppCompatResources with the context")



def round2_hilt_components(text, java):
    # The empty marker that every generated Hilt component implements (the singleton, retained, activity, fragment,
    # view and service components of app/navigation4) and that the copies of Hilt's component managers (app/di2) hold
    # the component as: dagger.hilt.internal.GeneratedComponent
    for old in ["app.di.FactoryHolder", "app.factory.FactoryHolder", "components.FactoryHolder"]:
        text = rename_class(text, java, old, "dagger.hilt.internal.GeneratedComponent")
    return text



def round2_overrides(text, java):
    # Overrides of R8-named library members by the tree's own subclasses:
    # - ViewModel's p(): the one overridable no-argument void member, onCleared() (here it clears a static cache)
    if java and re.search(r"\bextends ViewModel\b", text) and imported(text, "androidx.lifecycle.ViewModel"):
        text = re.sub(r"(@Override\s+public final void )p\(\)", r"\1onCleared()", text)
    # - FragmentLifecycleCallbacks' k(fm, f): its 14 callbacks in the order of their real names give k the 11th,
    #   onFragmentStarted(FragmentManager, Fragment) (two parameters, as the override)
    if not java and re.search(r"\)\s*:\s*FragmentManager\.FragmentLifecycleCallbacks\(\)", text):
        text = re.sub(r"\boverride fun k\((\s*fm: FragmentManager,\s*f: Fragment,?\s*)\)", r"override fun onFragmentStarted(\1)", text)
    # - RecyclerView's U(dy): onScrolled(dx, dy) with the unused dx dropped by R8 (the override adds dy to its scroll
    #   offset); the parameter list stays as written
    if not java and re.search(r"\)\s*:\s*\n?\s*RecyclerView\(", text):
        text = re.sub(r"\boverride fun U\(dy: Int\)", "override fun onScrolled(dy: Int)", text)
    return text


RULES = [result_contracts, view_compat, room, room_database, hilt, dagger_providers, entry_points, activity, material, nav_host, core, more_statics, lifecycle, fragment_transaction, navigation, internals,
         round2_navigation, round2_lifecycle, round2_material, round2_core, round2_hilt, round2_work,
         round2_nav_sqlite, round2_members, round2_viewmodels,
         round2_lifecycle_runtime, round2_appcompat,
         round2_hilt_components, round2_overrides]


def main():
    T.report(T.rewrite(L2.SRC, T.first_commit_files(L2.ROOT), T.apply_rules(RULES)))


if __name__ == "__main__":
    main()
