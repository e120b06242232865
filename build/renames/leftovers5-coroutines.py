#!/usr/bin/env python3
"""Points renamed kotlinx.coroutines names at the served classes/members (coroutines family).

Run as: python3 build/renames/leftovers5-coroutines.py <repo-root>
Rewrites src/main/java in place. It matches the original (renamed) names only, so a second run changes nothing;
each mapping was checked against the jar the build uses (kotlinx-coroutines-core-jvm 1.10.2, javap). Its rows are
under `# leftovers5-coroutines.py` in mapping.tsv; the names of the family it leaves are in leftovers.tsv.

Java calls to the launchers' `$default` forms pass every argument with the library's real defaults: the mask
counts the real parameters of launch(scope, context, start, block) after the receiver (bit 0 context =
EmptyCoroutineContext, bit 1 start = CoroutineStart.DEFAULT). Kotlin calls become the extension call
`scope.launch(context, start, block)`.

R8 named the classes of one library package in the order of their descriptors (an inner class before its outer
one, as '$' < ';'), and the members of a class in the order of their real names (SendChannel: close a ... send f;
the merged facade Qm.B_2: a CancellationException ... z launch$default, D runBlocking, L withContext): both were
used, with the call shapes and the jar, to tell the short names apart. Touches any file of src/main/java (none of
the files it changes is on a build list at the time of writing).

Round 2 (the rules after `# round 2`): Qm.B_2.h = CoroutineScope.cancel by the ui.platform lambda that calls it,
Qm.q0 / Vm.j_2 = NodeList / LockFreeLinkedListNode by the walk over them, the Channel() factory copy's classes, the
coroutines.internal imports and same-package names of the CoroutineDispatcher / CoroutineStart copies, MutexImpl, and
RatingViewModel's events flow (receiveAsFlow, by its other version RateAppViewModel).
Private and package-private library members met on the way (updaters, SemaphoreSegment) stay as they are.
"""
import os
import re
import sys

import renametools as T

ROOT = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else ".")
SRC = os.path.join(ROOT, "src", "main", "java")
NB = r"(?<![\w.$])"  # not part of a longer dotted name
KC = "kotlinx.coroutines."
KF = "kotlinx.coroutines.flow."
EMPTY = "kotlin.coroutines.EmptyCoroutineContext"


# ---------------------------------------------------------------- helpers

def split_call(text, open_idx):
    """text[open_idx] == '('. Returns (raw argument segments, index after ')') or None; skips strings/comments."""
    return T.split_call(text, open_idx, comments=True, strip=False)


def rewrite_calls(text, pattern, build):
    """Replaces every call whose callee matches `pattern` (a regex ending just before '(');
    build(raw segments) returns the new text of the whole call, or None to keep it."""
    return T.rewrite_calls(text, pattern, build, split_call)


def code(seg):
    return seg.strip()


def set_code(seg, new):
    """Replaces the code of an argument segment, keeping the whitespace around it."""
    c = seg.strip()
    if not c:
        return seg
    k = seg.find(c)
    return seg[:k] + new + seg[k + len(c):]


def receiver(expr):
    return T.receiver(expr, quotes=False)


def imports(text):
    return re.findall(r"^import\s+([\w.]+)(?:[ \t]+as[ \t]+\w+)?[ \t]*;?[ \t]*$", text, re.M)


imported = T.imported


def body_of(text):
    return re.sub(r"^(?:import|package) [^\n]*$", "", text, flags=re.M)


def simple_free(text, fq):
    """True when the simple name of `fq` may name it in this file: no other import or declaration takes it."""
    simple = fq.rsplit(".", 1)[1]
    for imp in imports(text):
        if imp.rsplit(".", 1)[1] == simple and imp != fq:
            return False
    if re.search(r"^import [\w.]+ as " + re.escape(simple) + r"\b", text, re.M):
        return False
    return re.search(r"\b(?:class|interface|object|typealias)\s+" + re.escape(simple) + r"\b", text) is None


def add_import(text, fq, java):
    """Adds `import fq` after the last import (or the package line) unless it is there."""
    if imported(text, fq):
        return text
    line = "import " + fq + (";" if java else "")
    found = list(re.finditer(r"^import [^\n]*$", text, re.M))
    anchor = found[-1] if found else re.search(r"^package [^\n]*$", text, re.M)
    if anchor is None:
        return line + "\n" + text
    return text[:anchor.end()] + ("\n" if found else "\n\n") + line + text[anchor.end():]


def ref(text, fq, java):
    """(text, name to write for the real class `fq`): its simple name, imported, where free; else `fq`."""
    if simple_free(text, fq):
        return add_import(text, fq, java), fq.rsplit(".", 1)[1]
    return text, fq


def drop_import(text, fq):
    """Drops `import fq` once the file no longer names its simple name outside the import lines."""
    imp = re.compile(r"^import " + re.escape(fq) + r"[ \t]*;?[ \t]*\n", re.M)
    if not imp.search(text):
        return text
    simple = fq.rsplit(".", 1)[1]
    if re.search(NB + re.escape(simple) + r"\b", body_of(text)):
        return text
    return imp.sub("", text, count=1)


def move_import(text, old, new, java):
    """Where the facade `old` is no longer named, its import line gives way to `import new` (added by this script
    at the end of the imports), so the new import stands where the old one stood."""
    imp = re.compile(r"^import " + re.escape(old) + r"[ \t]*;?[ \t]*$", re.M)
    if not imp.search(text) or not imported(text, new):
        return text
    if re.search(NB + re.escape(old.rsplit(".", 1)[1]) + r"\b", body_of(text)):
        return text
    text = re.sub(r"^import " + re.escape(new) + r"[ \t]*;?[ \t]*\n", "", text, count=1, flags=re.M)
    return imp.sub("import " + new + (";" if java else ""), text, count=1)


def rename_class(text, java, old, new, kotlin_type=None):
    """Points the renamed class `old` (imported) at `new`: the import, and its simple name in the file.
    kotlin_type: the text a Kotlin use without type arguments takes (e.g. `Deferred<*>`)."""
    imp = re.compile(r"^import " + re.escape(old) + r"[ \t]*;?[ \t]*$", re.M)
    if not imp.search(text):
        return text
    old_simple = old.rsplit(".", 1)[1]
    text = imp.sub("\x00", text, count=1)
    if imported(text, new) or not simple_free(text, new):
        name = new.rsplit(".", 1)[1] if imported(text, new) else new
    else:  # the import is pointed at the real class in place
        name = new.rsplit(".", 1)[1]
        text = text.replace("\x00", "import " + new + (";" if java else ""), 1)
    use = name + kotlin_type[len(new.rsplit(".", 1)[1]):] if kotlin_type and not java else name
    out = []
    for line in text.split("\n"):
        if line.startswith("import ") or line.startswith("package "):
            out.append(line)
        else:
            out.append(re.sub(NB + re.escape(old_simple) + r"\b(?!\s*<)", use,
                              re.sub(NB + re.escape(old_simple) + r"(?=\s*<)", name, line)))
    text = "\n".join(out)
    return re.sub(r"^\x00[ \t]*\n", "", text, count=1, flags=re.M)


def facade(text, old):
    """Regex for a renamed facade class `old`: fully qualified, or its simple name where it is imported."""
    alts = [NB + re.escape(old)]
    if imported(text, old):
        alts.append(NB + re.escape(old.rsplit(".", 1)[1]))
    return "(?:" + "|".join(alts) + ")"


# ---------------------------------------------------------------- builders

def launch_default(text, java, pattern):
    """`F.launch(scope, ctx, start, block, mask)` ($default form, mask over context/start) ->
    Java: BuildersKt.launch(scope, ctx|EmptyCoroutineContext.INSTANCE, start|CoroutineStart.DEFAULT, block);
    Kotlin: scope.launch(ctx|EmptyCoroutineContext, start|CoroutineStart.DEFAULT, block)."""
    state = {"text": text}

    def build(segs):
        if len(segs) != 5 or not re.fullmatch(r"\d+", code(segs[4])):
            return None
        mask = int(code(segs[4]))
        if mask & ~3:
            return None
        t = state["text"]
        args = list(segs[:4])
        if mask & 1:
            t, empty = ref(t, EMPTY, java)
            args[1] = set_code(args[1], empty + (".INSTANCE" if java else ""))
        elif code(args[1]) == "null":
            return None
        if mask & 2:
            t, start = ref(t, KC + "CoroutineStart", java)
            args[2] = set_code(args[2], start + ".DEFAULT")
        elif code(args[2]) == "null":
            return None
        tail = segs[4][len(segs[4].rstrip()):]  # whitespace before ')'
        args[3] = args[3].rstrip() + tail
        if java:
            t, b = ref(t, KC + "BuildersKt", java)
            state["text"] = t
            return b + ".launch(" + ",".join(args) + ")"
        t = add_import(t, KC + "launch", java)
        state["text"] = t
        a1 = args[1]
        if "\n" not in a1[:len(a1) - len(a1.lstrip())]:
            a1 = a1.lstrip()
        return receiver(code(args[0])) + ".launch(" + ",".join([a1] + args[2:]) + ")"

    # the imports are added to the text the calls are rewritten in: rewrite first, then add them
    new = rewrite_calls(text, pattern, build)
    if new == text:
        return text
    added = [l for l in imports(state["text"]) if not imported(text, l)]
    for fq in added:
        new = add_import(new, fq, java)
    return new


def launchers(text, java):
    # coroutines.CoroutineLauncher.launch / launch$default, async.CoroutineLauncher.launch,
    # coroutines.Launcher.launchDefault: (scope, context, start, block, mask) = BuildersKt.launch$default (the
    # masks 1, 2, 3 leave context/start at their defaults; the results are stored as the tree's Job fields)
    for old, member in (("coroutines.CoroutineLauncher", r"launch(?:\$default)?"),
                        ("async.CoroutineLauncher", r"launch(?:\$default)?"),
                        ("coroutines.Launcher", r"launchDefault")):
        if imported(text, old) or re.search(NB + re.escape(old) + r"\.", text):
            text = launch_default(text, java, facade(text, old) + r"\." + member)
    # coroutines.CoroutineLauncher.runBlocking(context, block) = BuildersKt.runBlocking (Room's transaction
    # thread: runBlocking(context.minusKey(ContinuationInterceptor)) { ... })
    if java and imported(text, "coroutines.CoroutineLauncher"):
        def rb(segs):
            if len(segs) != 2:
                return None
            return "\x01.runBlocking(" + ",".join(segs) + ")"
        new = rewrite_calls(text, facade(text, "coroutines.CoroutineLauncher") + r"\.runBlocking", rb)
        if new != text:
            new, b = ref(new, KC + "BuildersKt", java)
            text = new.replace("\x01", b)
    for old in ("coroutines.CoroutineLauncher", "async.CoroutineLauncher", "coroutines.Launcher"):
        text = move_import(text, old, KC + ("BuildersKt" if java else "launch"), java)
        text = drop_import(text, old)
    return text


def run_blocking_default(text, java):
    # Qm.B_2.E(block) = BuildersKt.runBlocking$default(null, block, 1, null) with its constant arguments dropped by
    # R8 (B_2 is R8's merge of the kotlinx.coroutines facades, members named in the order of their real names:
    # a CancellationException(msg, cause), z launch$default, D runBlocking(ctx, block), E runBlocking$default,
    # L withContext); a non-suspend caller runs a suspend lambda
    if java or not re.search(NB + r"Qm\.B_2\.E\(", text):
        return text

    def build(segs):
        if len(segs) != 1:
            return None
        return "runBlocking(\x01, " + code(segs[0]) + ")"
    new = rewrite_calls(text, NB + r"Qm\.B_2\.E", build)
    new, empty = ref(new, EMPTY, java)
    new = add_import(new, KC + "runBlocking", java)
    return new.replace("\x01", empty)


def coroutine_scope(text, java):
    # Qm.B_2.k(block) in a suspend function = CoroutineScopeKt.coroutineScope(block): in B_2's order of real names
    # k lies between the cancel members (h) and launch$default (z), where coroutineScope is the only suspend member
    # taking one block
    if java or not re.search(NB + r"Qm\.B_2\.k\(", text):
        return text

    def build(segs):
        if len(segs) != 1:
            return None
        return "coroutineScope(" + code(segs[0]) + ")"
    new = rewrite_calls(text, NB + r"Qm\.B_2\.k", build)
    return add_import(new, KC + "coroutineScope", java) if new != text else text


def qm_classes(text, java):
    # Qm = kotlinx.coroutines, classes named in the order of their descriptors (z CoroutineStart ... g0 Job):
    # a0 GlobalScope, then b0/c0/d0 InactiveNodeList/Incomplete/IncompleteStateBox and e0 runInterruptible's lambda
    # (an earlier script's e0_2): Qm.a0_2.a = GlobalScope.INSTANCE; F, the sixth after CoroutineStart (among
    # CoroutinesInternalError, DebugKt, DebugStringsKt, DefaultExecutor(Kt), Deferred, DeferredCoroutine), is the
    # type of a parameter named deferred: Deferred (DeferredCoroutine is internal)
    if java:
        text = re.sub(NB + r"Qm\.a0_2\.a\b", KC + "GlobalScope.INSTANCE", text)
    elif re.search(NB + r"Qm\.a0_2\.a\b", text):
        text = re.sub(NB + r"Qm\.a0_2\.a\b", "\x01", text)
        text, name = ref(text, KC + "GlobalScope", java)
        text = text.replace("\x01", name)
    return rename_class(text, java, "Qm.F_2", KC + "Deferred", "Deferred<*>")


# ---------------------------------------------------------------- classes

def scopes_and_jobs(text, java):
    # coroutines.CoroutineScope / async.CoroutineScope: the receiver type of the compiled suspend lambdas'
    # create(scope, continuation) and of launch; coroutines.TaskScope / coroutines.LaunchScope: the same receiver
    # (TaskScope is passed to launch; LaunchScope `this` is cast to CoroutineScope by the collector it builds)
    for old in ("coroutines.CoroutineScope", "async.CoroutineScope", "coroutines.TaskScope",
                "coroutines.LaunchScope"):
        text = rename_class(text, java, old, KC + "CoroutineScope")
    # coroutines.AppCoroutineScope: the argument of the use-case base (app.domain.BaseUseCase(dispatcher:
    # CoroutineDispatcher), which AuthorizeUseCase names usecase.CardUrlProvider too)
    text = rename_class(text, java, "coroutines.AppCoroutineScope", KC + "CoroutineDispatcher")
    # coroutines.Job / LaunchedJob / JobHandle: state fields read with isActive() and cancel(null), launch results
    for old in ("coroutines.Job", "coroutines.LaunchedJob", "coroutines.JobHandle"):
        text = rename_class(text, java, old, KC + "Job")
    # coroutines.Deferred: where it holds a launch result it is the Job launch returns; elsewhere (its value read
    # with completedValue() once it completed: Deferred.getCompleted) it is Deferred
    if imported(text, "coroutines.Deferred"):
        if re.search(r"\bDeferred\s+\w+\s*=\s*(?:[\w.]*\.)?(?:CoroutineLauncher|BuildersKt)\.launch\b", text):
            text = rename_class(text, java, "coroutines.Deferred", KC + "Job")
        else:
            if not java:
                text = re.sub(r"(\bas\s+Deferred\s*\)\s*)\.completedValue\(\)", r"\1.getCompleted()", text)
            else:
                text = re.sub(r"(\(\s*\(\s*Deferred\s*\)[^()]*\))\.completedValue\(\)", r"\1.getCompleted()", text)
            text = rename_class(text, java, "coroutines.Deferred", KC + "Deferred", "Deferred<*>")
    # coroutines.CoroutineStart (UNDISPATCHED passed as launch's start)
    text = rename_class(text, java, "coroutines.CoroutineStart", KC + "CoroutineStart")
    # coroutines.FooterItem("preload-video-feed"): the context element passed to launch = CoroutineName(name)
    text = rename_class(text, java, "coroutines.FooterItem", KC + "CoroutineName")
    # coroutines.TransactionContinuation: Room's transaction continuation, cancel(th) on failure of the
    # runBlocking transaction thread = CancellableContinuation
    text = rename_class(text, java, "coroutines.TransactionContinuation", KC + "CancellableContinuation")
    return text


def state_copier(text, java, rel):
    # app/startup/StateCopier's field is the job it writes into the states' Job fields (copy$default(..., Job));
    # three of its four callers pass launch results (Job): R8's v0_2 (JobSupport), which an earlier script had named
    # concurrent.Deferred -> kotlinx.coroutines.Deferred. It is Job.
    if rel != "app/startup/StateCopier.java" or not imported(text, KC + "Deferred"):
        return text
    if not re.search(r"public final Deferred scope;", text):
        return text
    text = re.sub(r"^import kotlinx\.coroutines\.Deferred;", "import kotlinx.coroutines.Job;", text, flags=re.M)
    text = text.replace("public final Deferred scope;", "public final Job scope;")
    return text.replace("public StateCopier(Deferred deferred, int index)", "public StateCopier(Job deferred, int index)")


def base_flow(text, java):
    # flow.BaseFlow: only `((BaseFlow) upstream).collect(collector, continuation)` on a value typed Flow = Flow
    return rename_class(text, java, "flow.BaseFlow", KF + "Flow")


def event_channels(text, java):
    # channels.EventChannel: send(event) (suspend) and read as a flow once (FlowAdapters.asFlow /
    # Streams.fromChannel) = Channel; the flow of a channel = receiveAsFlow (as the tree's Tm.s_2.x)
    if java:
        return text
    has_channel = imported(text, "channels.EventChannel")
    if not has_channel:
        return text
    for old, member in (("flows.FlowAdapters", "asFlow"), ("streams.Streams", "fromChannel")):
        if imported(text, old):
            def build(segs):
                if len(segs) != 1:
                    return None
                return receiver(code(segs[0])) + ".receiveAsFlow()"
            new = rewrite_calls(text, NB + old.rsplit(".", 1)[1] + r"\." + member, build)
            if new != text:
                text = drop_import(add_import(new, KF + "receiveAsFlow", java), old)
    text = rename_class(text, java, "channels.EventChannel", KC + "channels.Channel", "Channel<Any?>")
    # flows.EventFlow: the type of that flow (Flow is generic); streams.Stream / streams.StateStream: the flow
    # and the state flow a repository exposes (Stream = the receiveAsFlow result)
    text = rename_class(text, java, "flows.EventFlow", KF + "Flow", "Flow<*>")
    if imported(text, "streams.Stream"):
        text = rename_class(text, java, "streams.Stream", KF + "Flow", "Flow<*>")
        text = rename_class(text, java, "streams.StateStream", KF + "StateFlow", "StateFlow<*>")
    return text


def snapshot_channel(text, java):
    # channels.QueueConsumer / ReceiveQueue / QueueIterator: the channel of Compose's GlobalSnapshotManager
    # (Channel<Unit>(1): its write observer does `if (sent.compareAndSet(false, true)) channel.trySend(Unit)`
    # (`offer(Unit)`), its loop consumes it: `for (it in channel)` through the channel's iterator (QueueIterator(ch) =
    # ch.iterator(), hasNext/next) and cancels it in finally (ReceiveChannel.cancel(cause)))
    if java:
        return text
    if imported(text, "channels.QueueConsumer"):
        text = re.sub(r"(\bas\s+QueueConsumer\s*\)\s*)\.offer\(", r"\1.trySend(", text)
    if imported(text, "channels.QueueIterator"):
        def build(segs):
            if len(segs) != 1:
                return None
            return receiver(code(segs[0])) + ".iterator()"
        new = rewrite_calls(text, NB + r"QueueIterator", build)
        if new != text:
            text = drop_import(new, "channels.QueueIterator")
    text = rename_class(text, java, "channels.ReceiveQueue", KC + "channels.ReceiveChannel", "ReceiveChannel<Unit>")
    return rename_class(text, java, "channels.QueueConsumer", KC + "channels.Channel", "Channel<Unit>")


def sync(text, java):
    # Zm = kotlinx.coroutines.sync, classes named in the order of their descriptors (an inner class before its
    # outer one: '$' < ';'): a Mutex < b MutexImpl$CancellableContinuationWithOwner < c MutexImpl < d MutexKt <
    # e Semaphore < f/g SemaphoreAndMutexImpl's two createNewSegment references (Zm/f_2.kt, Zm/g_2.kt: they build
    # k(id, prev, 0)) < h SemaphoreAndMutexImpl < i SemaphoreImpl < k SemaphoreSegment.
    # Zm.a_2 (the lock a suspend fetch keeps in its frame) = Mutex; Zm.d_2.a() = MutexKt.Mutex$default with its
    # constant arguments dropped = Mutex(); a field of type i_2 with a() before a blocking load and
    # (x as h_2).e() in its finally = withPermit inlined: Semaphore.acquire() / release()
    text = re.sub(NB + r"Zm\.a_2\b", KC + "sync.Mutex", text)
    if not java and imported(text, "Zm.d_2") and re.search(NB + r"d_2\.a\(\)", text):
        text = re.sub(NB + r"d_2\.a\(\)", "Mutex()", text)
        text = drop_import(add_import(text, KC + "sync.Mutex", java), "Zm.d_2")
    if not java and imported(text, "Zm.i_2") and imported(text, "Zm.h_2"):
        for v in re.findall(r"\b(?:val|var)\s+(\w+)\s*:\s*i_2\b", text):
            text = re.sub(r"(?<![\w.])" + v + r"\.a\(\)", v + ".acquire()", text)
            text = re.sub(r"\((" + v + r")\s+as\s+h_2\)\.e\(\)", r"(\1 as i_2).release()", text)
        text = drop_import(text, "Zm.h_2")
        text = rename_class(text, java, "Zm.i_2", KC + "sync.Semaphore")
    return text


def dispatching(text, java):
    # dispatch.Dispatcher / Dispatching.runOn(dispatcher) { work } in a use case's execute: the use case's
    # CoroutineDispatcher and withContext(dispatcher) { work }
    if java or not imported(text, "dispatch.Dispatching") or not imported(text, "dispatch.Dispatcher"):
        return text
    new = re.sub(NB + r"Dispatching\.runOn\(", "withContext(", text)
    if new != text:
        text = drop_import(add_import(new, KC + "withContext", java), "dispatch.Dispatching")
    return rename_class(text, java, "dispatch.Dispatcher", KC + "CoroutineDispatcher")


def flow_first(text, java):
    # app.flow.StateFlowFactory.first(flow) in a suspend function = FlowKt.first(flow) (Kotlin: flow.first());
    # its create(queue) is left (see leftovers.tsv)
    if java or not imported(text, "app.flow.StateFlowFactory"):
        return text

    def build(segs):
        if len(segs) != 1:
            return None
        return receiver(code(segs[0])) + ".first()"
    new = rewrite_calls(text, NB + r"StateFlowFactory\.first", build)
    if new == text:
        return text
    return drop_import(add_import(new, KF + "first", java), "app.flow.StateFlowFactory")


def job_and_flow_members(text, java):
    # R8 member names left on variables that an earlier script typed through readable imports (Qm.Job -> Job,
    # Tm.e0_2 -> StateFlow) but whose members it renamed only for Qm.g0_2/v0_2 and Tm.u0_2: Job's b() = isActive()
    # (its row for g0_2/v0_2), a state flow's c(collector, continuation) = collect (its row for u0_2)
    if not java:
        return text
    if imported(text, KC + "Job"):
        for v in set(re.findall(r"\bJob\s+(\w+)\s*[=;,)]", text)):
            new = re.sub(r"(?<![\w.])" + v + r"\.b\(\)", v + ".isActive()", text)
            if new != text:  # and the comment that names the call
                text = new.replace("(b() true)", "(isActive() true)")
    if imported(text, KF + "StateFlow"):
        for v in set(re.findall(r"\bStateFlow\s+(\w+)\s*[=;,)]", text)):
            text = re.sub(r"(?<![\w.])" + v + r"\.c\((?=[^(),]+,[^(),]+\))", v + ".collect(", text)
    return text


RULES = [launchers, run_blocking_default, coroutine_scope, qm_classes, scopes_and_jobs, snapshot_channel, sync, base_flow, event_channels, dispatching, flow_first, job_and_flow_members]


# ---------------------------------------------------------------- round 2

def scope_cancel(text, java):
    # Qm.B_2.h(scope, null) in banner/SwitchSupplier's case 6 = CoroutineScopeKt.cancel(scope, null): the case is
    # AndroidPlatformTextInputSession$startInputMethod$2$1 (a Function0 over the session that runs
    # CoroutineScopeKt.cancel$default(session.coroutineScope, null, 1, null)): S1.Y_2, between AndroidCompositionLocals'
    # callbacks (T/U) and AndroidUriHandler (f0), is AndroidPlatformTextInputSession, its third field c its
    # coroutineScope, and the next case's S1.Z_2 (`.b = null`) is AndroidTextToolbar (its callback's
    # `actionMode = null`); in B_2's order of real names h (after a CancellationException) is cancel
    if java or not re.search(NB + r"Qm\.B_2\.h\(", text):
        return text

    def build(segs):
        if len(segs) != 2:
            return None
        return receiver(code(segs[0])) + ".cancel(" + segs[1] + ")"
    new = rewrite_calls(text, NB + r"Qm\.B_2\.h", build)
    return add_import(new, KC + "cancel", java) if new != text else text


def node_list(text, java):
    # Qm.q0 walked from its `_next` back to itself = a list head: NodeList (kotlinx.coroutines' only
    # LockFreeLinkedListHead; N after the Job classes g0 ... ), Vm.j_2 (Vm = kotlinx.coroutines.internal) its node
    # class LockFreeLinkedListNode, whose `a` is the private _next updater (left) and h() the step of the walk,
    # nextNode (LockFreeLinkedListHead.forEach inlined)
    if not re.search(NB + r"(?:Qm\.q0|Vm\.j_2)\b", text):
        return text
    if not java:
        for v in set(re.findall(r"\b(?:val|var)\s+(\w+)\s*=[^\n]*\bas\s+Vm\.j_2\b", text)):
            text = re.sub(r"(?<![\w.])" + v + r"\.h\(\)", v + ".nextNode", text)
    for old, new in (("Qm.q0", KC + "NodeList"), ("Vm.j_2", KC + "internal.LockFreeLinkedListNode")):
        if re.search(NB + re.escape(old) + r"\b", text):
            text = re.sub(NB + re.escape(old) + r"\b", "\x01", text)
            text, name = ref(text, new, java)
            text = text.replace("\x01", name)
    return text


def channel_factory(text, java):
    # io/sentry/config/UiComposablesKt's createChannel(capacity, onBufferOverflow) is a copy of the Channel()
    # factory (RENDEZVOUS/CONFLATED/UNLIMITED/BUFFERED branches, its "CONFLATED capacity cannot be used with
    # non-default onBufferOverflow"): channels.ArrayChannel = BufferedChannel, ConflatedChannel =
    # ConflatedBufferedChannel, OverflowStrategy = BufferOverflow (SUSPEND, DROP_OLDEST), ChannelDefaults.DEFAULT_CAPACITY
    # = Channel.CHANNEL_DEFAULT_CAPACITY (internal, public in bytecode)
    if java or not imported(text, "channels.ArrayChannel"):
        return text
    if imported(text, "channels.ChannelDefaults"):
        new = re.sub(NB + r"ChannelDefaults\.DEFAULT_CAPACITY\b", "\x01.CHANNEL_DEFAULT_CAPACITY", text)
        if new != text:
            new, name = ref(new, KC + "channels.Channel", java)
            text = drop_import(new.replace("\x01", name), "channels.ChannelDefaults")
    text = rename_class(text, java, "channels.ArrayChannel", KC + "channels.BufferedChannel")
    text = rename_class(text, java, "channels.ConflatedChannel", KC + "channels.ConflatedBufferedChannel")
    return rename_class(text, java, "channels.OverflowStrategy", KC + "channels.BufferOverflow")


def internal_copies(text, java):
    # coroutines/BaseDispatcher.kt and coroutines/StartMode.kt (copies of CoroutineDispatcher / CoroutineStart, out of
    # the build) import the kotlinx.coroutines.internal functions under coroutines.internal, and name
    # DispatchException / Unconfined in their own package
    for name in ("LimitedDispatcher", "checkParallelism", "safeDispatch", "restoreThreadContext",
                 "resumeCancellableWith", "updateThreadContext"):
        text = re.sub(r"^import coroutines\.internal\." + name + r"([ \t]*;?[ \t]*)$",
                      r"import kotlinx.coroutines.internal." + name + r"\1", text, flags=re.M)
    if java or not re.search(r"^package coroutines[ \t]*;?[ \t]*$", text, re.M):
        return text
    if re.search(r"\bis\s+DispatchException\b", text):
        text = add_import(text, KC + "DispatchException", java)
    if re.search(r"\bis\s+UnconfinedDispatcher\b", text):
        text = re.sub(r"\bUnconfinedDispatcher\b", "Unconfined", text)
        text = add_import(text, KC + "Unconfined", java)
    return text


def mutex_impl(text, java):
    # app.sync.SyncMutex: the mutex that a (Throwable, Unit, CoroutineContext) cancellation handler clears the owner of
    # (its static OWNER updater set to null) and unlocks = MutexImpl (CancellableContinuationWithOwner's
    # tryResume handler); OWNER (the private owner updater) and app.sync.MutexWaiter (the package-private
    # MutexImpl$CancellableContinuationWithOwner) are left
    return rename_class(text, java, "app.sync.SyncMutex", KC + "sync.MutexImpl")


def rating_events(text, java):
    # app/rating/RatingViewModel's events(): EventFlow = StateFlowFactory.create(configProvider.eventQueue) and
    # reviewState(): StateStream: its other version app/rating/RateAppViewModel (same base, same sends and handlers)
    # writes `events() = (channel as Channel<*>).receiveAsFlow()` and `state() = ... as SharedFlow<*>`:
    # create(queue) = queue.receiveAsFlow(), app.flow.EventFlow = Flow, app.flow.StateStream = SharedFlow
    if java or not imported(text, "app.flow.EventFlow"):
        return text
    if imported(text, "app.flow.StateFlowFactory"):
        def build(segs):
            if len(segs) != 1:
                return None
            return receiver(code(segs[0])) + ".receiveAsFlow()"
        new = rewrite_calls(text, NB + r"StateFlowFactory\.create", build)
        if new != text:
            text = drop_import(add_import(new, KF + "receiveAsFlow", java), "app.flow.StateFlowFactory")
    text = rename_class(text, java, "app.flow.EventFlow", KF + "Flow", "Flow<*>")
    return rename_class(text, java, "app.flow.StateStream", KF + "SharedFlow", "SharedFlow<*>")


RULES += [scope_cancel, node_list, channel_factory, internal_copies, mutex_impl, rating_events]


def fix(text, rel):
    return T.apply_rules(RULES, fixed_point=False)(state_copier(text, rel.endswith(".java"), rel), rel)


def main():
    T.report(T.rewrite(SRC, T.tree_files(SRC), fix))


if __name__ == "__main__":
    main()
