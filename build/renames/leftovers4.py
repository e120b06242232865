#!/usr/bin/env python3
"""Points renamed library names at the served classes/members (stdlib, coroutines,
serialization, AndroidX and the other served libraries).

Run as: python3 build/renames/leftovers4.py <repo-root>
Like leftovers3.py: touches only first-commit files under src/main/java that are on no build list, matches the
renamed names only (a second run changes nothing), and each mapping was checked against the real jar (javap) of
the version the build uses. Its mappings are the rows under `# leftovers4.py` in mapping.tsv.
"""
import os, re, sys
import renametools as T

L3 = T.load("leftovers3")  # reads sys.argv[1] as the root, like this script
L2 = L3.L2
NB, rewrite_calls, receiver = L2.NB, L2.rewrite_calls, L2.receiver
imported, short, rename_class, drop_unused_import = L3.imported, L3.short, L3.rename_class, L3.drop_unused_import


def rename_import(text, old, new_import, old_simple, new_simple, java):
    """`import old` -> `import new_import` and the simple name old_simple -> new_simple outside import lines."""
    imp = re.compile(r"^import " + re.escape(old) + r"(\s*;?)[ \t]*$", re.M)
    if not imp.search(text):
        return text
    text = imp.sub(lambda m: "import " + new_import + m.group(1), text)
    out = []
    for line in text.split("\n"):
        if line.startswith("import ") or line.startswith("package "):
            out.append(line)
        else:
            out.append(re.sub(r"(?<![\w.$])" + re.escape(old_simple) + r"\b", new_simple, line))
    return "\n".join(out)


# ---------------------------------------------------------------- kotlinx.collections.immutable

def immutable_list(text, java):
    # Nm = kotlinx.collections.immutable (classes named in the order of their real names: a_2 ImmutableCollection,
    # b_2 ImmutableList; b_2 has List's get(index)); vq.d_2.L(list) = ExtensionsKt.toImmutableList(Iterable), the
    # call a version of the same loader writes as ImmutableLists.toImmutableList(buttonList) into an Nm.b_2
    if java:
        text = re.sub(NB + r"Nm\.b_2\b", "kotlinx.collections.immutable.ImmutableList", text)
        text = re.sub(NB + r"vq\.d_2\.L\(", "kotlinx.collections.immutable.ExtensionsKt.toImmutableList(", text)
        return text
    # Kotlin: a raw use needs the type argument (ImmutableList is generic)
    text = re.sub(NB + r"Nm\.b_2\b(?!<)", "kotlinx.collections.immutable.ImmutableList<*>", text)
    text = re.sub(NB + r"Nm\.b_2\b", "kotlinx.collections.immutable.ImmutableList", text)
    new = rewrite_calls(text, NB + r"vq\.d_2\.L",
                        lambda a: receiver(a[0]) + ".toImmutableList()" if len(a) == 1 else None)
    return L2.add_kotlin_import(new, "kotlinx.collections.immutable.toImmutableList") if new != text else text


# ---------------------------------------------------------------- kotlin

def kotlin_function(text, java):
    # al.e_2 = kotlin.Function (al = kotlin): androidx/lifecycle/g_2 (isExternal/isInfix/isInline/isOperator/
    # isSuspend) extends c_2 (call/callBy/getName/getParameters/getReturnType: KCallable) and al.e_2 = KFunction's
    # supertypes KCallable and Function
    return re.sub(NB + r"al\.e_2\b", "kotlin.Function" if java else "Function<*>", text)


def compare_values(text, java):
    # X4.B_2.o(a, b) = kotlin.comparisons.ComparisonsKt.compareValues(a, b): every compareBy/sortedBy comparator
    # case of app/qr/web/MultiKeyComparator returns it on two Comparable keys (X4.B_2 is R8-merged; its other
    # members are not this)
    if not java:
        return text
    text = re.sub(short(text, "X4.B_2", r"o\("), "kotlin.comparisons.ComparisonsKt.compareValues(", text)
    return drop_unused_import(text, "X4.B_2")


def collections(text, java):
    # bl = kotlin.collections, empty singletons named in the order of their real names: v_2 EmptyList, w_2 EmptyMap
    # (rows of leftovers2.py), x = EmptySet (x.a passed for PartnersState's Set<String> expandedPartnersIds);
    # bl.EmptyPayload.a is the same EmptyMap (ResultActions' $default bridges pass it for the `Map map` parameter:
    # "Extra data is always an empty map"). Both classes are internal: Java SetsKt.emptySet() / MapsKt.emptyMap()
    if not java:
        return text
    text = re.sub(short(text, "bl.x", r"a\b(?!\()"), "kotlin.collections.SetsKt.emptySet()", text)
    text = drop_unused_import(text, "bl.x")
    text = re.sub(short(text, "bl.EmptyPayload", r"a\b(?!\()"), "kotlin.collections.MapsKt.emptyMap()", text)
    return drop_unused_import(text, "bl.EmptyPayload")


def strings(text, java):
    # Km.o_2.G0(s, "+") = kotlin.text.StringsKt.removePrefix(String, CharSequence): the phone number loses its
    # leading "+" (Km.o_2 = StringsKt__StringsKt; its names follow the real ones: z0 isBlank < G0 < S0
    # substringAfterLast < W0 substringBeforeLast < b1 trim)
    if not java:
        return text
    text = re.sub(NB + r"Km\.o_2\.G0\(", "kotlin.text.StringsKt.removePrefix(", text)
    text = text.replace("passes through Km.o_2.G0 with", "passes through removePrefix with")  # its comment
    # Km.m_2 = kotlin.text.Regex (row of leftovers2.py); its .g(text) is split$default with the default limit,
    # read as an Iterable of String pieces: the call with every argument is split(text, 0)
    for name in re.findall(r"kotlin\.text\.Regex (\w+) = new kotlin\.text\.Regex\(", text):
        text = rewrite_calls(text, r"(?<![\w$])this\." + name + r"\.g",
                             lambda a, name=name: "this.%s.split(%s, 0)" % (name, a[0]) if len(a) == 1 else None)
    return text


def duration_kt(text, java):
    # app.helpers.DurationKt mixes kotlin.time.DurationKt (toDuration(int, DurationUnit)) with the app's own
    # hasInputType: a file that uses it only for toDuration imports kotlin.time.DurationKt
    if not java or not imported(text, "app.helpers.DurationKt"):
        return text
    members = set(re.findall(r"(?<![\w.$])DurationKt\.(\w+)", text))
    if members == {"toDuration"}:
        text = re.sub(r"^import app\.helpers\.DurationKt;", "import kotlin.time.DurationKt;", text, flags=re.M)
    return text


# ---------------------------------------------------------------- kotlinx.serialization / Gson

def serial_names(text, java):
    # g9.SerialName = kotlinx.serialization.SerialName: @SerialName("auth_type") on the parameters of @Serializable
    # AnalyticModels classes, whose thirteen sibling parts (AnalyticModels.N.kt, same sealed interface) import
    # kotlinx.serialization.SerialName with the same keys
    if java:
        return text
    text = re.sub(r"^import g9\.SerialName[ \t]*$", "import kotlinx.serialization.SerialName", text, flags=re.M)
    # serialization.JsonName = com.google.gson.annotations.SerializedName: on a plain (not @Serializable) data class
    # of the SDK that writes its models with Gson (GsonHolder); Gson is the tree's only other JSON library
    if imported(text, "serialization.JsonName"):
        text = re.sub(r"^import serialization\.JsonName[ \t]*$", "import com.google.gson.annotations.SerializedName",
                      text, flags=re.M)
        text = re.sub(r"@JsonName\(", "@SerializedName(", text)
    return text


# ---------------------------------------------------------------- kotlinx.coroutines

def cancellable_continuation(text, java):
    # suspendCancellableCoroutine's inlined body (CancellableContinuationImpl(uCont.intercepted(), 1); q(); block;
    # p()): q = initCancellability(), p = getResult(). In awaitClose's copy (awaitCloseSafely) the block is
    # invokeOnClose { cont.resume(Unit) }: `(this as Sm.o_2).q0(handler)` is SendChannel.invokeOnClose on the
    # producer scope, the receiver R8-strengthened to the one channel class (o_2 lies between j_2 Channel and
    # z_2 ProducerScope)
    if java:
        return text
    for name in re.findall(r"val (\w+) = CancellableContinuationImpl\(", text):
        text = re.sub(r"^(\s*)" + name + r"\.q\(\)[ \t]*$", r"\1" + name + ".initCancellability()", text, flags=re.M)
        text = re.sub(r"^(\s*)" + name + r"\.p\(\)[ \t]*$", r"\1" + name + ".getResult()", text, flags=re.M)
    # runInterruptible(context, block) inlined by R8: Qm.B_2.L(ctx, Qm.e0_2(block, null)) is withContext(ctx,
    # InterruptibleKt$runInterruptible$2(block, continuation)); e0_2 lies between a0_2 and g0_2 Job in Qm's naming
    # order (I < J) and wraps a plain () -> T block for "the whole blocking load". Kotlin: runInterruptible(ctx, block)
    if imported(text, "Qm.e0_2") and imported(text, "Qm.B_2"):
        m = re.search(r"^(\s*)val (\w+) = e0_2\((\w+\([^()\n]*\)), null\)[ \t]*\n", text, re.M)
        if m and re.search(r"\bB_2\.L\(EmptyCoroutineContext, " + m.group(2) + r"\)", text):
            text = text.replace(m.group(0), "%sval %s = %s\n" % (m.group(1), m.group(2), m.group(3)))
            text = re.sub(r"\bB_2\.L\(EmptyCoroutineContext, " + m.group(2) + r"\)",
                          "runInterruptible(EmptyCoroutineContext, " + m.group(2) + ")", text)
            text = drop_unused_import(drop_unused_import(text, "Qm.e0_2"), "Qm.B_2")
            text = L2.add_kotlin_import(text, "kotlinx.coroutines.runInterruptible")
    # Qm.i_2 = kotlinx.coroutines.CancelledContinuation (after h_2 CancellableContinuationImpl in Qm's naming order):
    # `CancellableContinuationImpl.g.get(cont) is Qm.i_2` is isCancelled's inlined body (the private state updater
    # g stays), in the copy of ktor's OkHttp onFailure that drops a failure for a cancelled call
    text = re.sub(r"(CancellableContinuationImpl\.g\.get\(\w+\) is )Qm\.i_2\b", r"\1kotlinx.coroutines.CancelledContinuation",
                  text)
    text = text.replace("already in the Qm.i_2 state", "already in the CancelledContinuation state")  # its comment
    # CoroutineContext.q(Key) read as the element = CoroutineContext.get(Key) (the only member taking a Key and
    # giving an element; minusKey gives a context)
    text = re.sub(r"\bcoroutineContext\.q\(((?:\w+\.)*\w+\.Key)\)", r"coroutineContext.get(\1)", text)
    if re.search(r"fun ProducerScope\.awaitCloseSafely\(", text):
        text = re.sub(r"\(this as Sm\.o_2\)\.q0\(", "(this as kotlinx.coroutines.channels.SendChannel<*>).invokeOnClose(",
                      text)
    return text


# ---------------------------------------------------------------- AndroidX

def nav_controller(text, java):
    # NavController R8 members (rows NavController.f / .h / .d): f() = navigateUp(), h() = popBackStack(),
    # d(NavDirections) = navigate(NavDirections), on a value cast to NavController
    if java:
        return text
    cast = r"(\(\w+ as (?:androidx\.navigation\.)?NavController\))"
    text = re.sub(cast + r"\.f\(\)", r"\1.navigateUp()", text)
    text = re.sub(cast + r"\.h\(\)", r"\1.popBackStack()", text)
    text = re.sub(cast + r"\.d\((ActionOnlyNavDirections\()", r"\1.navigate(\2", text)
    # MainActivity's navController (a NavController) in the back-press callback
    if re.search(r"with\(\s*target as MainActivity\s*\)", text):
        text = re.sub(r"!navController\.h\(\)", "!navController.popBackStack()", text)
    return text


def dispose_listeners(text, java):
    # The dispose branches of app/actions/DisposeAction (DisposableEffect's onDispose bodies) take back what the
    # effect registered: Lifecycle.c(observer) = removeObserver(observer) (Lifecycle's one-observer members are
    # addObserver/removeObserver), NavController.i(listener) with the tree's NavController.OnDestinationChangedListener
    # (app/tabs/DestinationChangeListener) = removeOnDestinationChangedListener(listener)
    if not java or not re.search(r"\bclass DisposeAction\b", text):
        return text
    text = re.sub(r"\(\(LifecycleOwner\) this\.owner\)\.getLifecycle\(\)\.c\(",
                  "((LifecycleOwner) this.owner).getLifecycle().removeObserver(", text)
    if re.search(r"DestinationChangeListener listener = \(DestinationChangeListener\) this\.registration;", text):
        text = re.sub(r"\bbottomNavBar\.navController\.i\(listener\);",
                      "bottomNavBar.navController.removeOnDestinationChangedListener(listener);", text)
    return text


def saved_state_handle(text, java):
    # androidx.lifecycle.X_2 = androidx.lifecycle.SavedStateHandle: what NavBackStackEntry.a() (getSavedStateHandle)
    # returns, the `handle` a view-model holder carries, the owner Hilt's view-model component is built with
    text = rename_class(text, java, "androidx.lifecycle.X_2", "androidx.lifecycle.SavedStateHandle")
    if java and imported(text, "androidx.lifecycle.SavedStateHandle"):
        text = re.sub(r"(SavedStateHandle \w+ = \w+)\.a\(\);", r"\1.getSavedStateHandle();", text)
    return text


def fragment_activity(text, java):
    # androidx.fragment.app.N_2 = androidx.fragment.app.FragmentActivity (an Activity of the fragment package:
    # finishAndRemoveTask(); I_2 = Fragment)
    return rename_class(text, java, "androidx.fragment.app.N_2", "androidx.fragment.app.FragmentActivity")


# ---------------------------------------------------------------- Dagger, Timber, OkHttp, Sentry

def dagger_lazy(text, java):
    # c9.Lazy = dagger.Lazy (implemented by the copies of dagger.internal.DoubleCheck and InstanceFactory)
    return rename_class(text, java, "c9.Lazy", "dagger.Lazy")


def timber_tree(text, java):
    # logtree.LogTree = timber.log.Timber.Tree: receiver of the logWithContext extensions, which call i/e(message,
    # *args) and are called on Timber (Forest) and on Timber.tag(..) (a Tree)
    if java:
        return text
    return rename_import(text, "logtree.LogTree", "timber.log.Timber.Tree", "LogTree", "Tree", java)


def okhttp(text, java):
    # app.profile.ui.HttpProtocol = okhttp3.Protocol (HTTP_1_0; Platform.concatLengthPrefixed's protocol list);
    # app.profile.ui.HttpSession = okhttp3.Response where it is the response of okhttp3.Callback.onResponse (the
    # same readable name also stands for an app DAO elsewhere: those stay)
    text = rename_import(text, "app.profile.ui.HttpProtocol", "okhttp3.Protocol", "HttpProtocol", "Protocol", java)
    if not java and imported(text, "okhttp3.Callback") and re.search(
            r"override fun onResponse\(call: Call, response: HttpSession\)", text):
        text = rename_import(text, "app.profile.ui.HttpSession", "okhttp3.Response", "HttpSession", "Response",
                             java)
    return text


def sentry(text, java):
    # app/util/ConfigLoader.shouldInitializeSentry is io.sentry.util.InitUtil.shouldInit: on the JVM a
    # NoopVersionDetector (V0_2) is replaced by ManifestVersionDetector(options) (C0_2), then
    # checkForMixedVersions() (b)
    if imported(text, "io.sentry.V0_2") and imported(text, "io.sentry.C0_2"):
        text = re.sub(r"\bversionDetector\.b\(\)", "versionDetector.checkForMixedVersions()", text)
        text = rename_class(text, java, "io.sentry.V0_2", "io.sentry.NoopVersionDetector")
        text = rename_class(text, java, "io.sentry.C0_2", "io.sentry.ManifestVersionDetector")
    # SentryOptions.BeforeBreadcrumbCallback body (filterHttpBreadcrumb(breadcrumb, hint)): F_2 = io.sentry.Hint
    # (.b(key) = get, keys "okHttp:request"/"okHttp:response"), e_2 = io.sentry.Breadcrumb (g = type, f = data,
    # as y1_2's row: e_2 {g, e, d, i} = {type, category, message, level}); Q_2 = io.sentry.ILogger
    # (.i(level, message) = log)
    if not java and re.search(r"fun filterHttpBreadcrumb\(breadcrumb: e_2, hint: F_2\)", text):
        text = re.sub(r"\bhint\.b\(", "hint.get(", text)
        text = re.sub(r"\bbreadcrumb\.g\b(?!\()", "breadcrumb.type", text)
        text = re.sub(r"\bbreadcrumb\.f\b(?!\()", "breadcrumb.data", text)
        text = rename_class(text, java, "io.sentry.F_2", "io.sentry.Hint")
        text = rename_class(text, java, "io.sentry.e_2", "io.sentry.Breadcrumb")
    # io.sentry.R1_2 = io.sentry.SentryLevel (row io.sentry.R1_2 of leftovers2.py: WARNING, DEBUG)
    text = rename_class(text, java, "io.sentry.R1_2", "io.sentry.SentryLevel")
    if not java and re.search(r"fun loadTagField\(logger: Q_2", text):
        text = re.sub(r"\blogger\.i\(SentryLevel\.", "logger.log(SentryLevel.", text)
        text = rename_class(text, java, "io.sentry.Q_2", "io.sentry.ILogger")
    return text


RULES = [immutable_list, kotlin_function, compare_values, collections, strings, duration_kt, serial_names, cancellable_continuation, nav_controller, dispose_listeners, saved_state_handle, fragment_activity,
         dagger_lazy, timber_tree, okhttp, sentry]


def main():
    T.report(T.rewrite(L2.SRC, T.off_list_files(L2.ROOT), T.apply_rules(RULES)))


if __name__ == "__main__":
    main()
