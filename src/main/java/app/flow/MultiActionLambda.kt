/*
 * Packs three captured values and a mode number into one no-argument function whose invoke runs a
 * different action for each mode. Modes 0 and 1 unregister network callbacks, 2 through 10 act on
 * Compose scrolling, lazy lists, views, coroutines, links and sheets, 11 swaps composer fields
 * around an inner body, 12 builds a message, 13 and 18 clean certificate chains, 14 to 17 forward
 * ELK click events, and every other mode applies a constraint-layout JSON description to a layout
 * state. first, second and third have no fixed types: each branch casts them to what it needs, so
 * the creator must pass values that match the chosen mode. Apart from state reachable through
 * those captured objects, calls share nothing, and the parser maps in the fallback branch are
 * rebuilt on every call.
 */
package app.flow

import androidx.work.Logger
import D4.F_2
import F5.e_2
import F5.l_2
import F5.q
import androidx.compose.foundation.gestures.UpdatableAnimationState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.layout.Measurable
import Q0.v_2
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.CoroutineScope
import androidx.compose.ui.node.NodeCoordinator
import S1.d1_2
import androidx.compose.ui.platform.AndroidUriHandler
import U0.y_2
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.net.Uri
import android.view.View
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import c1.e1_2
import c1.f1_2
import c1.k1_2
import com.google.crypto.tink.shaded.protobuf.t0_2
import g1.W_2
import g1.z0_2
import java.security.cert.Certificate
import java.security.cert.X509Certificate
import java.util.Locale
import javax.net.ssl.SSLPeerUnverifiedException
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import okhttp3.Handshake
import zaltafen.sdk.ui.models.root.Click
import zaltafen.sdk.ui.models.root.ELKData
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

/**
 * The base Lambda is created with arity 0, matching the () -> Any? interface it also implements.
 * The four fields are public JVM fields set once in the constructor. Every read goes through an
 * unchecked cast, so a wrong value surfaces as a ClassCastException only when invoke reaches the
 * branch for its mode.
 */
@Suppress("UNCHECKED_CAST")
class MultiActionLambda(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val mode: Int
) : Lambda<Any?>(0), () -> Any? {

    /**
     * Maps composer, fixups and slots onto first, second and third and fixes mode at 11, the
     * layout that applyFixups reads.
     */
    constructor(composer: ComposerImpl, fixups: h1.a_2, slots: z0_2, context: W_2) : this(composer, fixups, slots, 11)

    /**
     * Resumes queued requests from the tail of the queue, stopping at the first one whose bounds
     * are rejected. It then may clear node.u and writes the value of H0 into the animation state,
     * so mode 2 needs first to be a ContentInViewNode, second an UpdatableAnimationState and third
     * a BringIntoViewSpec.
     */
    private fun resumeVisibleRequests(): Any? {
        val node = first as androidx.compose.foundation.gestures.ContentInViewNode
        val queue = node.s
        while (true) {
            val requests = queue.a
            // c of queue.a is read fresh on every pass, so the loop ends as soon as every entry
            // has been removed or one entry halts it.
            var size = requests.c
            if (size == 0) {
                break
            }
            if (size == 0) {
                throw NoSuchElementException("MutableVector is empty.")
            }
            size--
            val bounds = (requests.a[size] as androidx.compose.foundation.gestures.ContentInViewNode.Request).a.invoke() as androidx.compose.ui.geometry.Rect?
            if (if (bounds == null) false else !node.J0(bounds, node.w)) {
                break
            }
            // queue.a is read again and entry c - 1 is removed with k, which is the same last
            // entry inspected above, before its continuation b is resumed with a successful Unit
            // result.
            val pending = queue.a
            (pending.k(pending.c - 1) as androidx.compose.foundation.gestures.ContentInViewNode.Request).b.resumeWith(Result.success(Unit))
        }
        // When flag u is set it is cleared only when I0 yields non-null bounds that J0 accepts
        // with node.w; otherwise it stays set for the next call.
        if (node.u) {
            val bounds = node.I0()
            if (bounds != null && node.J0(bounds, node.w)) {
                node.u = false
            }
        }
        // H0 runs after the queue has been trimmed, so the value written to e is computed from the
        // requests that remain.
        val fraction = androidx.compose.foundation.gestures.ContentInViewNode.H0(node, third as androidx.compose.foundation.gestures.BringIntoViewSpec)
        (second as UpdatableAnimationState).e = fraction
        return Unit
    }

    /**
     * Mode 5 returns either null, passed straight through from H0, or a Rect moved by the offset
     * that node.L0 gives for those bounds and node.w.
     */
    private fun parentBringIntoViewRect(): Any? {
        val coordinates = second as NodeCoordinator
        val boundsProvider = third as Ve.j_2
        val responder = first as R0.h_2
        // H0 receives the responder, the NodeCoordinator in second and the Ve.j_2 in third; a null
        // result skips the size check and the offset entirely.
        val bounds = R0.h_2.H0(responder, coordinates, boundsProvider)
        if (bounds != null) {
            val node = responder.o
            // node.w is compared with the packed value 0L through IntSize.a, and on a match the
            // message is handed to L0.a_2.c before the offset is computed.
            if (androidx.compose.ui.unit.IntSize.a(node.w, 0L)) {
                L0.a_2.c("Expected BringIntoViewRequester to not be used before parents are placed.")
            }
            // Flips the sign of both packed 32-bit offset components.
            return bounds.j(node.L0(bounds, node.w) xor 0x8000000080000000L)
        }
        return null
    }

    /**
     * Undoes two registrations made on an AndroidComposeView: second is removed as an attach-state
     * listener, and third is removed from the container held in a of t0_2.I(view). The two
     * removals are independent, and the result is always Unit.
     */
    private fun removeViewListeners(): Any? {
        val view: View = first as androidx.compose.ui.platform.AndroidComposeView
        view.removeOnAttachStateChangeListener(second as F7.o_2)
        val listener = third as d1_2
        // third must be a d1_2, and the container comes from t0_2.I on the same view whose
        // attach-state listener was removed above.
        t0_2.I(view).a.remove(listener)
        return Unit
    }

    /**
     * Builds a y_2 coroutine body from the MutableState and the TextFieldSelectionManager and
     * launches it in the captured scope without a context change.
     */
    private fun launchUndispatched(): Any? {
        val state = third as TextFieldSelectionManager
        val target = second as MutableState
        // null is passed as the third y_2 argument; with CoroutineStart.UNDISPATCHED the body
        // begins on the calling thread immediately, up to its first suspension, before invoke
        // returns Unit.
        val block = y_2(target, state, null)
        (first as CoroutineScope).launch(EmptyCoroutineContext, CoroutineStart.UNDISPATCHED, block)
        return Unit
    }

    /**
     * Opens a URL link with ACTION_VIEW, or calls the click listener of a androidx.compose.ui.text.LinkAnnotation.Clickable link. When no
     * activity can handle the URL, the wrapped IllegalArgumentException is caught below and the
     * call returns Unit.
     */
    private fun openLinkAnnotation(): Any? {
        // Only the item a of the AnnotatedString range is used, and it must be a LinkAnnotation;
        // any other item fails the cast before either link kind is tried.
        val link = (second as androidx.compose.ui.text.AnnotatedString.Range).a as androidx.compose.ui.text.LinkAnnotation
        val uriHandler = third as AndroidUriHandler
        if (link is androidx.compose.ui.text.LinkAnnotation.Url) {
            try {
                val url = link.a
                try {
                    // Uri.parse does not validate the text, so a malformed URL still reaches
                    // startActivity, and a missing handler shows up as ActivityNotFoundException
                    // rather than a parse failure.
                    uriHandler.a.startActivity(Intent("android.intent.action.VIEW", Uri.parse(url)))
                    return Unit
                } catch (e: ActivityNotFoundException) {
                    throw IllegalArgumentException("Can't open $url.", e)
                }
            } catch (e: IllegalArgumentException) {
                return Unit
            }
        }
        // A Url link has already returned by this point, so only a Clickable or another link kind
        // gets here; other kinds simply fall through to Unit.
        if (link is androidx.compose.ui.text.LinkAnnotation.Clickable) {
            val listener = link.c
            if (listener != null) {
                // A null listener c means the click does nothing. Otherwise listener.b must be an
                // Xp.d_2, and its g is passed to listener.a as the first argument with null as the
                // second.
                val target = (listener.b as Xp.d_2).g
                (listener.a as (Any?, Any?) -> Any?).invoke(target, null)
            }
        }
        return Unit
    }

    /**
     * The hide is launched only when sheetState's c.d accepts SheetValue.Hidden; f1_2 with the third
     * callback is registered on the value returned by the launch.
     */
    private fun hideSheet(): Any? {
        val sheetState = first as SheetState
        // c.d is called as a predicate with the target value and its result must be a Boolean; on
        // false nothing is launched and the third callback is never attached.
        if ((sheetState.c.d as (Any?) -> Any?).invoke(SheetValue.Hidden) as Boolean) {
            // e1_2 is the coroutine body for the hide. invokeOnCompletion runs f1_2 once the job
            // ends, whether it completes or is cancelled, so the third callback is wired up in
            // either case.
            val block = e1_2(sheetState, null)
            (second as CoroutineScope).launch(EmptyCoroutineContext, CoroutineStart.DEFAULT, block).invokeOnCompletion(f1_2(sheetState, third as () -> Any?, 0))
        }
        return Unit
    }

    /**
     * Asks first's c.d about SheetValue.Expanded but launches on third, and returns true whether or not
     * the launch happened.
     */
    private fun expandSheet(): Any? {
        if (((first as SheetState).c.d as (Any?) -> Any?).invoke(SheetValue.Expanded) as Boolean) {
            // k1_2 gets the third SheetState even though the check used first. The launched job is
            // not awaited, so the true returned below does not mean the expansion has finished.
            val block = k1_2(third as SheetState, null)
            (second as CoroutineScope).launch(EmptyCoroutineContext, CoroutineStart.DEFAULT, block)
        }
        return true
    }

    /**
     * Installs new fixups and slots on the composer for the duration of an inner body. Nested
     * finally blocks restore each saved value in reverse order of installation, so composer.F,
     * n_2, u, fixups.b and fixups.e hold their old values again however the body exits.
     */
    private fun applyFixups(): Any? {
        val composer = first as ComposerImpl
        val fixups = composer.L
        val newFixups = second as h1.a_2
        val newSlots = third as z0_2
        // The previous fixups.b is captured before anything is replaced, so the outermost finally
        // can restore it even if a later step throws.
        val oldFixups = fixups.b
        try {
            fixups.b = newFixups
            val oldSlots = composer.F
            val oldPending = composer.n_2
            val oldChanges = composer.u
            // n_2 and u are cleared so the inner body starts without them; the middle finally puts
            // back the values saved just above.
            composer.n_2 = null
            composer.u = null
            try {
                composer.F = newSlots
                val oldFlag = fixups.e
                try {
                    // e is forced to false only inside the innermost try, and its previous value
                    // is saved first so the matching finally can restore it.
                    fixups.e = false
                    throw NullPointerException()
                } finally {
                    fixups.e = oldFlag
                }
            } finally {
                composer.F = oldSlots
                composer.n_2 = oldPending
                composer.u = oldChanges
            }
        } finally {
            fixups.b = oldFixups
        }
    }

    /**
     * Returns the message as a String and never throws it. first is rendered by its toString,
     * second must be a String or null (null prints as null), and the field name comes from c of
     * the en.m_2 held in b of the Ze.x. Example: first 3, second "4" and field name size give
     * Attempting to assign conflicting values '3' and '4' to field 'size'.
     */
    private fun conflictingValuesMessage(): Any? =
        "Attempting to assign conflicting values '$first' and '${second as String?}' to field '" +
            ((third as Ze.x).b as en.m_2).c + '\''

    /**
     * Without a certificateChainCleaner the input list is used unchanged; otherwise clean runs on
     * it with third as the hostname. Every resulting entry is cast to X509Certificate, so a
     * certificate of another type makes map throw ClassCastException, and the result is always a
     * new list built by map.
     */
    @Throws(SSLPeerUnverifiedException::class)
    private fun cleanedCertificates(): Any? {
        val cleaner = (first as okhttp3.CertificatePinner).certificateChainCleaner
        val certificates = second as List<Certificate>
        // third is cast to String only when a cleaner exists, so with no cleaner any value in
        // third is accepted.
        val chain = (if (cleaner != null) cleaner.clean(certificates, third as String) else certificates) as Iterable<*>
        return chain.map { it as X509Certificate }
    }

    /**
     * first is an optional two-argument callback receiving the InfoCard and the Click. When first
     * is null the safe call skips the invocation and also skips evaluating the arguments, so the
     * second and third casts are never checked.
     */
    private fun clickInfoCard(): Any? {
        (first as ((Any?, Any?) -> Any?)?)?.invoke(second as ELKData.InfoCard, third as Click)
        return Unit
    }

    /**
     * Same null handling as clickInfoCard, but second must be an ELKData.HotKey whenever the
     * callback is present.
     */
    private fun clickHotKey(): Any? {
        (first as ((Any?, Any?) -> Any?)?)?.invoke(second as ELKData.HotKey, third as Click)
        return Unit
    }

    /**
     * Same null handling as clickInfoCard, with second cast to ELKData.ItemDataButtonBlock
     * whenever the callback is present.
     */
    private fun clickButtonBlock(): Any? {
        (first as ((Any?, Any?) -> Any?)?)?.invoke(second as ELKData.ItemDataButtonBlock, third as Click)
        return Unit
    }

    /**
     * Unlike cleanedCertificates this requires a cleaner: the !! throws NullPointerException when
     * certificateChainCleaner is null. The handshake's peer certificates are cleaned against the
     * host of the Address URL, and the list is returned as clean produces it, without any X509
     * cast.
     */
    @Throws(SSLPeerUnverifiedException::class)
    private fun cleanedPeerCertificates(): Any? {
        // The cleaner is read before the Handshake and Address casts, so a missing cleaner is
        // reported even when second or third have the wrong type.
        val cleaner = (first as okhttp3.CertificatePinner).certificateChainCleaner!!
        val certificates = (second as Handshake).peerCertificates
        return cleaner.clean(certificates, (third as okhttp3.Address).url.host)
    }

    /**
     * Each branch supplies the return value: Unit for the side-effect modes, a new object for 3
     * and 4, a Rect or null for 5, true for 10, a String for 12 and a certificate list for 13 and
     * 18. Unlike 14 to 16, mode 17 casts first to a non-null function, so it needs a callback to
     * be present.
     */
    override fun invoke(): Any? = when (mode) {
        0 -> {
            // The BooleanRef acts as a registered flag; when it is false nothing is unregistered,
            // because ConnectivityManager throws IllegalArgumentException for a callback it does
            // not hold.
            if ((first as Ref.BooleanRef).element) {
                Logger.get().debug(q.a, "NetworkRequestConstraintController unregister callback")
                (second as ConnectivityManager).unregisterNetworkCallback(third as e_2)
            }
            Unit
        }

        1 -> {
            // l_2.b is used as the monitor and l_2.c as the container of requests sharing one
            // callback. The removal and the emptiness check happen under the same lock, so only
            // the caller that removes the last request unregisters the shared callback. Example:
            // with two requests registered, the first call leaves one and returns; the second
            // empties the container and unregisters.
            val lock = l_2.b
            val request = first as NetworkRequest
            val connectivityManager = second as ConnectivityManager
            val callback = third as l_2
            synchronized(lock) {
                val callbacks = l_2.c
                // Removing a request that is absent changes nothing, but if the container was
                // already empty the shared callback is still unregistered again.
                callbacks.remove(request)
                if (callbacks.isEmpty()) {
                    Logger.get().debug(q.a, "NetworkRequestConstraintController unregister shared callback")
                    connectivityManager.unregisterNetworkCallback(callback)
                }
            }
            Unit
        }

        2 -> resumeVisibleRequests()

        3 -> {
            // The result of androidx.compose.foundation.lazy.LazyListItemProviderImpl is what this mode returns.
            val state = (first as State).value as androidx.compose.foundation.lazy.LazyListIntervalContent
            val owner = second as LazyListState
            // Both State values are read on every invoke, so each provider is built from the
            // current interval content and the current nearest range taken from owner.d.e, which
            // must be a LazyLayoutNearestRangeState holding an IntRange.
            val adapter = F_2((owner.d.e as androidx.compose.foundation.lazy.layout.LazyLayoutNearestRangeState).value as IntRange, state)
            androidx.compose.foundation.lazy.LazyListItemProviderImpl(owner, state, third as androidx.compose.foundation.lazy.LazyItemScopeImpl, adapter)
        }

        // v_2 is built from the current values of two MutableStates and the Int from calling
        // third. third's result must be a Number and toInt truncates, so 2.9 becomes 2 and -1.5
        // becomes -1.
        4 -> v_2(
            (first as MutableState).value as Function4<Any?, Any?, Any?, Any?, Any?>,
            (second as MutableState).value as (Any?) -> Any?,
            ((third as () -> Any?).invoke() as Number).toInt()
        )

        5 -> parentBringIntoViewRect()

        6 -> removeViewListeners()

        7 -> launchUndispatched()

        8 -> openLinkAnnotation()

        9 -> hideSheet()

        10 -> expandSheet()

        11 -> applyFixups()

        12 -> conflictingValuesMessage()

        13 -> cleanedCertificates()

        14 -> clickInfoCard()

        15 -> clickHotKey()

        16 -> clickButtonBlock()

        17 -> {
            (first as (Any?, Any?) -> Any?).invoke(second as ELKData.PhoneBlock, third as Click)
            Unit
        }

        18 -> cleanedPeerCertificates()

        else -> {
            // Every mode outside 0 to 18 lands here. first is the list of measurables, second a
            // u2.i_2 whose a holds the constraint set root, and third the ir.t_2 state that the
            // helpers write into. A first pass registers measurable data; a second pass walks
            // every top-level key of the root.
            val measurables = first as List<*>
            val size = measurables.size
            val scope = second as u2.i_2
            // Make sure every measurable with layout data has an object entry in the JSON root.
            for (index in 0 until size) {
                // B() of the measurable is used only when it is a u2.e_2; any other value,
                // including null, leaves parentData null and skips the root lookup.
                val data = (measurables[index] as Measurable).B()
                val parentData = if (data is u2.e_2) data else null
                if (parentData != null) {
                    val constraintSet = scope.a
                    val reference = parentData.a
                    val id = reference.b.toString()
                    val root = constraintSet.a
                    var existing: androidx.constraintlayout.core.parser.CLObject? = null
                    val found = root.w(id)
                    if (found is androidx.constraintlayout.core.parser.CLObject) {
                        existing = found
                    }
                    if (existing == null) {
                        root.C(id, androidx.constraintlayout.core.parser.CLObject(CharArray(0)))
                    }
                    val element = root.o(id)
                    if (element !is androidx.constraintlayout.core.parser.CLObject) {
                        throw nr.g_2(
                            "no object found for key <$id>, found [${element.g()}] : $element",
                            root
                        )
                    }
                    // parentData.b receives a u2.a_2 built from the reference's b and the CLObject
                    // stored under that key, which the check above guarantees is an object.
                    parentData.b.invoke(u2.a_2(reference.b, element))
                }
                // The add happens outside the null check, so scope.f gets one entry per
                // measurable, in measurable order, with null for those without u2.e_2 data.
                scope.f.add(parentData)
            }
            val constraintSet = scope.a
            // parser.a collects numeric variables, parser.b the generator objects, and parser.c
            // lists of generated ids keyed by variable name. All three start empty on each invoke
            // and are discarded afterwards.
            val parser = sr.a_2(0)
            parser.a = HashMap<Any?, Any?>()
            parser.b = HashMap<Any?, Any?>()
            parser.c = HashMap<Any?, Any?>()
            val root = constraintSet.a
            // Keys are handled in the order B returns them, and Generate reads id lists that only
            // Variables fills. If Generate comes first, parser.c has nothing under its names yet
            // and no template is applied.
            keys@ for (key in root.B() as ArrayList<String>) {
                val element = root.o(key)
                val state = third as ir.t_2
                when (key) {
                    "Helpers" -> if (element is androidx.constraintlayout.core.parser.CLArray) {
                        // Each helper must be an array with more than one entry: item 0 names the
                        // kind and item 1 carries its parameters. Shorter arrays, non-arrays and
                        // unknown kinds are skipped without error.
                        for (i in 0 until element.e.size) {
                            val helper = element.m(i)
                            if (helper is androidx.constraintlayout.core.parser.CLArray && helper.e.size > 1) {
                                // vGuideline passes 1 and hGuideline passes 0 as the first
                                // argument of q5.q.z, each only when its parameter object has an
                                // id. hChain passes 0 and vChain passes 1 to q5.q.v together with
                                // the whole helper array.
                                when (helper.x(0)) {
                                    "vGuideline" -> {
                                        val params = helper.m(1)
                                        if (params is androidx.constraintlayout.core.parser.CLObject) {
                                            val id = params.z("id")
                                            if (id != null) {
                                                q5.q.z(1, state, id, params)
                                            }
                                        }
                                    }

                                    "hChain" -> q5.q.v(0, state, parser, helper)
                                    "vChain" -> q5.q.v(1, state, parser, helper)
                                    "hGuideline" -> {
                                        val params = helper.m(1)
                                        if (params is androidx.constraintlayout.core.parser.CLObject) {
                                            val id = params.z("id")
                                            if (id != null) {
                                                q5.q.z(0, state, id, params)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    "Generate" -> if (element is androidx.constraintlayout.core.parser.CLObject) {
                        // For each name, the template must be a CLObject and parser.c must already
                        // hold an id list under the same name; q5.q.A then runs once per id with
                        // the same template. Example: Variables box {from 1, to 3, prefix b}
                        // followed by Generate box {...} applies the template to b1, b2 and b3.
                        for (name in element.B() as ArrayList<String>) {
                            val template = element.o(name)
                            val generated = parser.c as HashMap<Any?, Any?>
                            // A name stored with a null list, as a tag lookup can produce, is
                            // treated like a missing name and generates nothing.
                            val ids = if (generated.containsKey(name)) generated[name] as ArrayList<*>? else null
                            if (ids != null && template is androidx.constraintlayout.core.parser.CLObject) {
                                for (id in ids) {
                                    q5.q.A(state, parser, id as String, template)
                                }
                            }
                        }
                    }

                    "Variables" -> if (element is androidx.constraintlayout.core.parser.CLObject) {
                        for (name in element.B() as ArrayList<String>) {
                            val value = element.o(name)
                            // A number is stored in parser.a as the value f() gives and needs
                            // nothing else; the object forms are tried below in a fixed order.
                            if (value is androidx.constraintlayout.core.parser.CLNumber) {
                                (parser.a as HashMap<Any?, Any?>).put(name, value.f())
                                continue
                            }
                            if (value is androidx.constraintlayout.core.parser.CLObject) {
                                // The checks run in order: from with to, then from with step, then
                                // ids, then tag; an object that has several of these keys takes
                                // only the first form that matches.
                                if (value.A("from") && value.A("to")) {
                                    val from = parser.c(value.o("from"))
                                    val to = parser.c(value.o("to"))
                                    val prefix = value.z("prefix")
                                    val postfix = value.z("postfix")
                                    val generators = parser.b as HashMap<Any?, Any?>
                                    if (generators.containsKey(name)) {
                                        generators[name]
                                    }
                                    val generator = z2.c_2()
                                    generator.a = false
                                    generator.d = 0.0f
                                    // A missing prefix or postfix becomes an empty string, so the
                                    // ids are the bare counter values.
                                    generator.b = prefix ?: ""
                                    generator.c = postfix ?: ""
                                    generator.e = to
                                    generators[name] = generator
                                    val generated = parser.c as HashMap<Any?, Any?>
                                    val ids = ArrayList<String>()
                                    // from and to are truncated with toInt and each step adds 1.
                                    // Example: from 1, to 3, prefix item gives item1, item2,
                                    // item3, and from 1.7 still starts at 1. When from exceeds to,
                                    // the list is empty but is still stored, so Generate finds the
                                    // name and does nothing.
                                    var counter = from.toInt()
                                    val last = to.toInt()
                                    var current = counter
                                    while (counter <= last) {
                                        ids.add("${generator.b}$current${generator.c}")
                                        current += 1.0f.toInt()
                                        counter++
                                    }
                                    generated[name] = ids
                                    continue
                                }
                                // The from and step form stores a z2.e_2 with step in a and from
                                // in b under the name in parser.b, and puts no id list into
                                // parser.c, so Generate cannot use such a name.
                                if (value.A("from") && value.A("step")) {
                                    val from = parser.c(value.o("from"))
                                    val step = parser.c(value.o("step"))
                                    val generators = parser.b as HashMap<Any?, Any?>
                                    if (generators.containsKey(name)) {
                                        generators[name]
                                    }
                                    val generator = z2.e_2()
                                    generator.a = step
                                    generator.b = from
                                    generators[name] = generator
                                    continue
                                }
                                // Every entry x(i) of the ids array is copied in order and may be
                                // null. A value under ids that is not an array throws nr.g_2,
                                // whose message names the element and its g() text.
                                if (value.A("ids")) {
                                    val idsElement = value.o("ids")
                                    if (idsElement !is androidx.constraintlayout.core.parser.CLArray) {
                                        throw nr.g_2(
                                            "no array found for key <ids>, found [" + idsElement.g() + "] : " + idsElement,
                                            value
                                        )
                                    }
                                    val ids = ArrayList<String?>()
                                    for (i in 0 until idsElement.e.size) {
                                        ids.add(idsElement.x(i))
                                    }
                                    (parser.c as HashMap<Any?, Any?>).put(name, ids)
                                    continue
                                }
                                // The ids list is taken from state.e under the tag. An unknown tag
                                // stores null under the name, which Generate then treats as having
                                // no ids.
                                if (value.A("tag")) {
                                    val tag = value.y("tag")
                                    val tagged = state.e
                                    val ids = if (tagged.containsKey(tag)) tagged[tag] as ArrayList<*>? else null
                                    (parser.c as HashMap<Any?, Any?>).put(name, ids)
                                }
                            }
                        }
                    }

                    else -> if (element is androidx.constraintlayout.core.parser.CLObject) {
                        // The keys are scanned for type, and y is read only when it is present; an
                        // object without a type key is handed whole to q5.q.A below.
                        val names = element.B().iterator()
                        var helperType: String? = null
                        while (names.hasNext()) {
                            if ((names.next() as String) == "type") {
                                helperType = element.y("type")
                                break
                            }
                        }
                        // Unknown type values fall through the when and leave the element
                        // unapplied.
                        if (helperType != null) {
                            when (helperType) {
                                "vGuideline" -> q5.q.z(1, state, key, element)

                                "column", "row", "grid" -> {
                                    // An existing facade c is reused only when it is already an
                                    // A2.g_2; otherwise a new one is made and stored back through
                                    // both reference.c and reference.c(newGrid.a()). The first
                                    // letter picks the Helper: r gives ROW, c gives COLUMN, and
                                    // anything else gives GRID, so column maps to COLUMN and grid
                                    // to GRID.
                                    val reference = state.c(key)
                                    val facade = reference.c
                                    if (facade == null || facade !is A2.g_2) {
                                        var type = androidx.constraintlayout.core.state.State.Helper.GRID
                                        // Only the first character is tested, so any type word
                                        // starting with r or c inside this branch resolves the
                                        // same way as row or column.
                                        if (helperType[0] == 'r') {
                                            type = androidx.constraintlayout.core.state.State.Helper.ROW
                                        } else if (helperType[0] == 'c') {
                                            type = androidx.constraintlayout.core.state.State.Helper.COLUMN
                                        }
                                        val newGrid: androidx.constraintlayout.core.state.HelperReference = A2.g_2(state, type)
                                        reference.c = newGrid
                                        reference.c(newGrid.a())
                                    }
                                    val grid = reference.c as A2.g_2
                                    for (attr in element.B() as ArrayList<String>) {
                                        when (attr) {
                                            "orientation" -> grid.s0 = element.o(attr).f()

                                            "padding" -> {
                                                val padding = element.o(attr)
                                                val padding0: Float
                                                val padding1: Float
                                                val padding2: Float
                                                val padding3: Float
                                                // Two entries [a, b] give sides a, b, a, b. Three or
                                                // more give a, b and c, with the fourth taken from
                                                // u(3) or 0 when that throws
                                                // ArrayIndexOutOfBoundsException. Anything else uses
                                                // f() on all four sides. Example: [4, 8, 2] gives 4,
                                                // 8, 2 and 0.
                                                if (padding is androidx.constraintlayout.core.parser.CLArray && padding.e.size > 1) {
                                                    padding0 = padding.u(0).toFloat()
                                                    padding1 = padding.u(1).toFloat()
                                                    if (padding.e.size > 2) {
                                                        padding2 = padding.u(2).toFloat()
                                                        // Only ArrayIndexOutOfBoundsException is caught
                                                        // here; any other failure from u(3) propagates out
                                                        // of invoke.
                                                        padding3 = try {
                                                            padding.u(3).toFloat()
                                                        } catch (e: ArrayIndexOutOfBoundsException) {
                                                            0.0f
                                                        }
                                                    } else {
                                                        padding2 = padding0
                                                        padding3 = padding1
                                                    }
                                                } else {
                                                    padding0 = padding.f().toFloat()
                                                    padding1 = padding0
                                                    padding2 = padding0
                                                    padding3 = padding0
                                                }
                                                // Each side passes through the r8.b_2 conversion in
                                                // state.l and is then rounded to the nearest
                                                // integer, so a converted 2.5 becomes 3.
                                                grid.o0 = Math.round((state.l as r8.b_2).a(padding0))
                                                grid.q0 = Math.round((state.l as r8.b_2).a(padding1))
                                                grid.p0 = Math.round((state.l as r8.b_2).a(padding2))
                                                grid.r0 = Math.round((state.l as r8.b_2).a(padding3))
                                            }

                                            "contains" -> {
                                                val contains = element.w(attr)
                                                val ids = if (contains is androidx.constraintlayout.core.parser.CLArray) contains else null
                                                if (ids != null) {
                                                    for (i in 0 until ids.e.size) {
                                                        // Each entry's text from d() is resolved through
                                                        // state.c and added to the grid; a contains value
                                                        // that is not an array is ignored without logging.
                                                        grid.q(state.c(ids.m(i).d()))
                                                    }
                                                }
                                            }

                                            "hGap" -> {
                                                val gap = element.o(attr).e()
                                                grid.v0 = (state.l as r8.b_2).a(gap)
                                            }

                                            "rows" -> {
                                                val rows = element.o(attr).f()
                                                // A row count of 0 or less is ignored, and so is any
                                                // row count on a COLUMN grid; columns below are
                                                // likewise ignored on a ROW grid.
                                                if (rows > 0 && grid.l0 != androidx.constraintlayout.core.state.State.Helper.COLUMN) {
                                                    grid.t0 = rows
                                                }
                                            }

                                            "vGap" -> {
                                                val gap = element.o(attr).e()
                                                grid.w0 = (state.l as r8.b_2).a(gap)
                                            }

                                            "flags" -> {
                                                // A number is stored directly in B0. Text is split
                                                // on |, lowercased with the default locale, and
                                                // OR'd: subgridbycolrow sets 1 and
                                                // spansrespectwidgetorder sets 2, while unknown
                                                // parts add nothing. Example:
                                                // SubGridByColRow|spansRespectWidgetOrder gives 3. A
                                                // read failure prints the error and leaves flags at
                                                // 0.
                                                var flagsText: String?
                                                var flags: Int
                                                try {
                                                    val value = element.o(attr)
                                                    if (value is androidx.constraintlayout.core.parser.CLNumber) {
                                                        flags = value.f()
                                                        flagsText = ""
                                                    } else {
                                                        flagsText = value.d()
                                                        flags = 0
                                                    }
                                                } catch (e: Exception) {
                                                    System.err.println("Error parsing grid flags $e")
                                                    flagsText = ""
                                                    flags = 0
                                                }
                                                // Empty or null text falls back to the numeric
                                                // value, which is 0 whenever the element was not a
                                                // number.
                                                if (flagsText != null && flagsText.isNotEmpty()) {
                                                    grid.B0 = 0
                                                    for (part in flagsText.split("|")) {
                                                        val flag = part.lowercase(Locale.getDefault())
                                                        if (flag == "subgridbycolrow") {
                                                            grid.B0 = grid.B0 or 1
                                                        } else if (flag == "spansrespectwidgetorder") {
                                                            grid.B0 = grid.B0 or 2
                                                        }
                                                    }
                                                } else {
                                                    grid.B0 = flags
                                                }
                                            }

                                            "skips" -> {
                                                val text = element.o(attr).d()
                                                // skips and spans are stored only when their text
                                                // contains a colon, and the weight lists only when
                                                // it contains a comma; any other text leaves the
                                                // field as it was. Example: rowWeights 1,2 is stored
                                                // but 1 is not.
                                                if (text != null && text.contains(":")) {
                                                    grid.A0 = text
                                                }
                                            }

                                            "spans" -> {
                                                val text = element.o(attr).d()
                                                if (text != null && text.contains(":")) {
                                                    grid.z0 = text
                                                }
                                            }

                                            "rowWeights" -> {
                                                val text = element.o(attr).d()
                                                if (text != null && text.contains(",")) {
                                                    grid.x0 = text
                                                }
                                            }

                                            "columns" -> {
                                                val columns = element.o(attr).f()
                                                // Like rows, a column count must be positive, and it
                                                // is skipped when the grid's l0 is ROW.
                                                if (columns > 0 && grid.l0 != androidx.constraintlayout.core.state.State.Helper.ROW) {
                                                    grid.u0 = columns
                                                }
                                            }

                                            "columnWeights" -> {
                                                val text = element.o(attr).d()
                                                if (text != null && text.contains(",")) {
                                                    grid.y0 = text
                                                }
                                            }

                                            else -> q5.q.g(state, attr, parser, element, state.c(key))
                                        }
                                    }
                                }

                                "hChain", "vChain" -> {
                                    // A type starting with h requests HORIZONTAL_CHAIN from
                                    // state.h and casts the result to A2.j_2; anything else
                                    // requests VERTICAL_CHAIN and casts to A2.l_2. The chain's a
                                    // is set to the key before its attributes are applied.
                                    val chain: A2.d_2 = if (helperType[0] == 'h') {
                                        state.h(androidx.constraintlayout.core.state.State.Helper.HORIZONTAL_CHAIN) as A2.j_2
                                    } else {
                                        state.h(androidx.constraintlayout.core.state.State.Helper.VERTICAL_CHAIN) as A2.l_2
                                    }
                                    chain.a = key
                                    // Attributes are applied in key order. Anchor names go to
                                    // q5.q.w, and unknown attributes are ignored here, unlike the
                                    // grid and flow branches, which pass them to q5.q.g.
                                    for (attr in element.B() as ArrayList<String>) {
                                        when (attr) {
                                            "bottom", "end", "top", "left", "right", "start" ->
                                                q5.q.w(state, attr, parser, element, chain)

                                            "contains" -> {
                                                val contains = element.o(attr)
                                                // Each item is either a plain id or an array
                                                // starting with an id. Array sizes: 2 gives a
                                                // weight; 3 adds one margin used as both pre and
                                                // post; 4 gives separate pre and post margins; 6
                                                // adds pre and post gone margins; any other size
                                                // records only the id. Example: [a, 2, 8] adds a
                                                // with weight 2 and both margins converted from 8.
                                                if (contains is androidx.constraintlayout.core.parser.CLArray && contains.e.size >= 1) {
                                                    for (i in 0 until contains.e.size) {
                                                        val item = contains.m(i)
                                                        if (item is androidx.constraintlayout.core.parser.CLArray) {
                                                            if (item.e.size > 0) {
                                                                val id = item.m(0).d()
                                                                val weight: Float
                                                                val preMargin: Float
                                                                val postMargin: Float
                                                                val preGoneMargin: Float
                                                                val postGoneMargin: Float
                                                                // Every value except the weight passes through the
                                                                // r8.b_2 conversion; NaN marks a value as absent,
                                                                // and absent values are never written into the maps.
                                                                when (item.e.size) {
                                                                    2 -> {
                                                                        weight = item.p(1)
                                                                        preMargin = Float.NaN
                                                                        postMargin = Float.NaN
                                                                        preGoneMargin = Float.NaN
                                                                        postGoneMargin = Float.NaN
                                                                    }

                                                                    3 -> {
                                                                        weight = item.p(1)
                                                                        preMargin = (state.l as r8.b_2).a(item.p(2))
                                                                        postMargin = preMargin
                                                                        preGoneMargin = Float.NaN
                                                                        postGoneMargin = Float.NaN
                                                                    }

                                                                    4 -> {
                                                                        weight = item.p(1)
                                                                        preMargin = (state.l as r8.b_2).a(item.p(2))
                                                                        postMargin = (state.l as r8.b_2).a(item.p(3))
                                                                        preGoneMargin = Float.NaN
                                                                        postGoneMargin = Float.NaN
                                                                    }

                                                                    6 -> {
                                                                        weight = item.p(1)
                                                                        preMargin = (state.l as r8.b_2).a(item.p(2))
                                                                        postMargin = (state.l as r8.b_2).a(item.p(3))
                                                                        preGoneMargin = (state.l as r8.b_2).a(item.p(4))
                                                                        postGoneMargin = (state.l as r8.b_2).a(item.p(5))
                                                                    }

                                                                    else -> {
                                                                        weight = Float.NaN
                                                                        preMargin = Float.NaN
                                                                        postMargin = Float.NaN
                                                                        preGoneMargin = Float.NaN
                                                                        postGoneMargin = Float.NaN
                                                                    }
                                                                }
                                                                chain.q(id)
                                                                val idText = id.toString()
                                                                if (!weight.isNaN()) {
                                                                    chain.o0.put(idText, weight)
                                                                }
                                                                if (!preMargin.isNaN()) {
                                                                    chain.p0.put(idText, preMargin)
                                                                }
                                                                if (!postMargin.isNaN()) {
                                                                    chain.q0.put(idText, postMargin)
                                                                }
                                                                if (!preGoneMargin.isNaN()) {
                                                                    // r0 and s0 are created on first use, while o0, p0
                                                                    // and q0 are written directly; all five are keyed by
                                                                    // the id's toString.
                                                                    if (chain.r0 == null) {
                                                                        chain.r0 = HashMap()
                                                                    }
                                                                    chain.r0.put(idText, preGoneMargin)
                                                                }
                                                                if (!postGoneMargin.isNaN()) {
                                                                    if (chain.s0 == null) {
                                                                        chain.s0 = HashMap()
                                                                    }
                                                                    chain.s0.put(idText, postGoneMargin)
                                                                }
                                                            }
                                                        } else {
                                                            chain.q(item.d())
                                                        }
                                                    }
                                                } else {
                                                    // A contains value that is not a non-empty array
                                                    // prints a message and abandons this whole key
                                                    // through continue@keys; attributes applied before
                                                    // it remain, and later ones are skipped.
                                                    System.err.println("$key contains should be an array \"${contains.d()}\"")
                                                    continue@keys
                                                }
                                            }

                                            "style" -> {
                                                // An array with more than one entry gives the style
                                                // name from item 0 and sets n0 from item 1;
                                                // otherwise the whole value's text is the name.
                                                // packed and spread_inside map to their chain
                                                // styles, and any other name, including null, maps
                                                // to SPREAD.
                                                val style = element.o(attr)
                                                val styleName: String?
                                                if (style is androidx.constraintlayout.core.parser.CLArray && style.e.size > 1) {
                                                    styleName = style.x(0)
                                                    chain.n0 = style.p(1)
                                                } else {
                                                    styleName = style.d()
                                                }
                                                chain.t0 = when (styleName) {
                                                    "packed" -> androidx.constraintlayout.core.state.State.Chain.PACKED
                                                    "spread_inside" -> androidx.constraintlayout.core.state.State.Chain.SPREAD_INSIDE
                                                    else -> androidx.constraintlayout.core.state.State.Chain.SPREAD
                                                }
                                            }
                                        }
                                    }
                                }

                                "barrier" -> {
                                    // A barrier created here starts with direction END, and an
                                    // existing facade is reused only when it is already an A2.c_2.
                                    // b_3 decides end and start below: when true, end gives RIGHT
                                    // and start gives LEFT; when false, end gives LEFT and start
                                    // gives RIGHT.
                                    val rtl = state.b_3
                                    val defaultDirection = androidx.constraintlayout.core.state.State.Direction.END
                                    val reference = state.c(key)
                                    val facade = reference.c
                                    if (facade == null || facade !is A2.c_2) {
                                        val newBarrier = A2.c_2(state)
                                        newBarrier.n0 = defaultDirection
                                        reference.c = newBarrier
                                        reference.c(newBarrier.a())
                                    }
                                    val barrier = reference.c as A2.c_2
                                    // Unrecognized direction strings leave n0 unchanged, and
                                    // unknown attributes are ignored. A margin that is not a
                                    // CLNumber gives NaN and is skipped, while a number is
                                    // converted through state.l before barrier.l receives it.
                                    for (attr in element.B() as ArrayList<String>) {
                                        when (attr) {
                                            "margin" -> {
                                                val marginElement = element.w(attr)
                                                val margin = if (marginElement is androidx.constraintlayout.core.parser.CLNumber) marginElement.e() else Float.NaN
                                                if (!margin.isNaN()) {
                                                    barrier.l((state.l as r8.b_2).a(margin))
                                                }
                                            }

                                            "direction" -> when (element.y(attr)) {
                                                "bottom" -> barrier.n0 = androidx.constraintlayout.core.state.State.Direction.BOTTOM
                                                "end" -> barrier.n0 = if (rtl) androidx.constraintlayout.core.state.State.Direction.RIGHT else androidx.constraintlayout.core.state.State.Direction.LEFT
                                                "top" -> barrier.n0 = androidx.constraintlayout.core.state.State.Direction.TOP
                                                "left" -> barrier.n0 = androidx.constraintlayout.core.state.State.Direction.LEFT
                                                "right" -> barrier.n0 = androidx.constraintlayout.core.state.State.Direction.RIGHT
                                                "start" -> barrier.n0 = if (rtl) androidx.constraintlayout.core.state.State.Direction.LEFT else androidx.constraintlayout.core.state.State.Direction.RIGHT
                                            }

                                            "contains" -> {
                                                val contains = element.w(attr)
                                                val ids = if (contains is androidx.constraintlayout.core.parser.CLArray) contains else null
                                                if (ids != null) {
                                                    for (i in 0 until ids.e.size) {
                                                        barrier.q(state.c(ids.m(i).d()))
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }

                                "hFlow", "vFlow" -> {
                                    // A type starting with v makes a VERTICAL_FLOW and anything
                                    // else a HORIZONTAL_FLOW; an existing facade is reused only
                                    // when it is already an A2.f_2.
                                    val vertical = helperType[0] == 'v'
                                    val reference = state.c(key)
                                    val facade = reference.c
                                    if (facade == null || facade !is A2.f_2) {
                                        val newFlow: androidx.constraintlayout.core.state.HelperReference = if (vertical) {
                                            A2.f_2(state, androidx.constraintlayout.core.state.State.Helper.VERTICAL_FLOW)
                                        } else {
                                            A2.f_2(state, androidx.constraintlayout.core.state.State.Helper.HORIZONTAL_FLOW)
                                        }
                                        reference.c = newFlow
                                        reference.c(newFlow.a())
                                    }
                                    val flow = reference.c as A2.f_2
                                    for (attr in element.B() as ArrayList<String>) {
                                        // hAlign maps end to 1, start to 0 and anything else to 2.
                                        // vAlign maps baseline to 3, bottom to 1, top to 0 and
                                        // anything else to 2. Unknown attributes go to q5.q.g with
                                        // the reference from state.c(key).
                                        when (attr) {
                                            "hAlign" -> flow.z0 = when (element.o(attr).d()) {
                                                "end" -> 1
                                                "start" -> 0
                                                else -> 2
                                            }

                                            "hStyle" -> {
                                                val style = element.o(attr)
                                                val mainStyle: String
                                                val firstStyle: String
                                                val lastStyle: String
                                                // An array is read as [first, main] or [first, main,
                                                // last], and a single value sets only main. Empty
                                                // names skip their field. Horizontal styles write
                                                // v0, w0 and x0, and vertical styles write s0, t0
                                                // and u0, each through Chain.getValueByString.
                                                if (style is androidx.constraintlayout.core.parser.CLArray && style.e.size > 1) {
                                                    firstStyle = style.x(0)
                                                    mainStyle = style.x(1)
                                                    lastStyle = if (style.e.size > 2) style.x(2) else ""
                                                } else {
                                                    mainStyle = style.d()
                                                    firstStyle = ""
                                                    lastStyle = ""
                                                }
                                                if (mainStyle != "") {
                                                    flow.v0 = androidx.constraintlayout.core.state.State.Chain.getValueByString(mainStyle)
                                                }
                                                if (firstStyle != "") {
                                                    flow.w0 = androidx.constraintlayout.core.state.State.Chain.getValueByString(firstStyle)
                                                }
                                                if (lastStyle != "") {
                                                    flow.x0 = androidx.constraintlayout.core.state.State.Chain.getValueByString(lastStyle)
                                                }
                                            }

                                            "hFlowBias" -> {
                                                val bias = element.o(attr)
                                                var firstBias = 0.5f
                                                var lastBias = 0.5f
                                                val mainBias: Float
                                                // A single value sets only the main bias. An array
                                                // is read as [first, main, last], but first and last
                                                // are written only when they differ from 0.5, so an
                                                // explicit 0.5 leaves K0 or L0 as they were.
                                                // Example: [0.2, 0.6] sets h to 0.6 and K0 to 0.2.
                                                if (bias is androidx.constraintlayout.core.parser.CLArray && bias.e.size > 1) {
                                                    firstBias = bias.p(0)
                                                    mainBias = bias.p(1)
                                                    if (bias.e.size > 2) {
                                                        lastBias = bias.p(2)
                                                    }
                                                } else {
                                                    mainBias = bias.e()
                                                }
                                                try {
                                                    flow.h = mainBias
                                                    // The same 0.5 rule applies to I0 and J0 for
                                                    // vFlowBias below, where the main bias goes to i
                                                    // instead of h.
                                                    if (firstBias != 0.5f) {
                                                        flow.K0 = firstBias
                                                    }
                                                    if (lastBias != 0.5f) {
                                                        flow.L0 = lastBias
                                                    }
                                                } catch (e: NumberFormatException) {
                                                }
                                            }

                                            "vAlign" -> flow.y0 = when (element.o(attr).d()) {
                                                "baseline" -> 3
                                                "bottom" -> 1
                                                "top" -> 0
                                                else -> 2
                                            }

                                            "vStyle" -> {
                                                val style = element.o(attr)
                                                val mainStyle: String
                                                val firstStyle: String
                                                val lastStyle: String
                                                if (style is androidx.constraintlayout.core.parser.CLArray && style.e.size > 1) {
                                                    firstStyle = style.x(0)
                                                    mainStyle = style.x(1)
                                                    lastStyle = if (style.e.size > 2) style.x(2) else ""
                                                } else {
                                                    mainStyle = style.d()
                                                    firstStyle = ""
                                                    lastStyle = ""
                                                }
                                                if (mainStyle != "") {
                                                    flow.s0 = androidx.constraintlayout.core.state.State.Chain.getValueByString(mainStyle)
                                                }
                                                if (firstStyle != "") {
                                                    flow.t0 = androidx.constraintlayout.core.state.State.Chain.getValueByString(firstStyle)
                                                }
                                                if (lastStyle != "") {
                                                    flow.u0 = androidx.constraintlayout.core.state.State.Chain.getValueByString(lastStyle)
                                                }
                                            }

                                            "padding" -> {
                                                val padding = element.o(attr)
                                                val padding0: Float
                                                val padding1: Float
                                                val padding2: Float
                                                val padding3: Float
                                                if (padding is androidx.constraintlayout.core.parser.CLArray && padding.e.size > 1) {
                                                    padding0 = padding.u(0).toFloat()
                                                    padding1 = padding.u(1).toFloat()
                                                    if (padding.e.size > 2) {
                                                        padding2 = padding.u(2).toFloat()
                                                        padding3 = try {
                                                            padding.u(3).toFloat()
                                                        } catch (e: ArrayIndexOutOfBoundsException) {
                                                            0.0f
                                                        }
                                                    } else {
                                                        padding2 = padding0
                                                        padding3 = padding1
                                                    }
                                                } else {
                                                    padding0 = padding.f().toFloat()
                                                    padding1 = padding0
                                                    padding2 = padding0
                                                    padding3 = padding0
                                                }
                                                flow.C0 = Math.round((state.l as r8.b_2).a(padding0))
                                                flow.E0 = Math.round((state.l as r8.b_2).a(padding1))
                                                flow.D0 = Math.round((state.l as r8.b_2).a(padding2))
                                                flow.F0 = Math.round((state.l as r8.b_2).a(padding3))
                                            }

                                            "vFlowBias" -> {
                                                val bias = element.o(attr)
                                                var firstBias = 0.5f
                                                var lastBias = 0.5f
                                                val mainBias: Float
                                                if (bias is androidx.constraintlayout.core.parser.CLArray && bias.e.size > 1) {
                                                    firstBias = bias.p(0)
                                                    mainBias = bias.p(1)
                                                    if (bias.e.size > 2) {
                                                        lastBias = bias.p(2)
                                                    }
                                                } else {
                                                    mainBias = bias.e()
                                                }
                                                try {
                                                    flow.i = mainBias
                                                    if (firstBias != 0.5f) {
                                                        flow.I0 = firstBias
                                                    }
                                                    if (lastBias != 0.5f) {
                                                        flow.J0 = lastBias
                                                    }
                                                } catch (e: NumberFormatException) {
                                                }
                                            }

                                            "contains" -> {
                                                val contains = element.o(attr)
                                                // Items follow the chain format with fewer sizes: 2
                                                // gives a weight, 3 gives one margin for both pre
                                                // and post, and 4 gives separate margins; any other
                                                // size records only the id. Unlike the chain, the
                                                // maps are keyed by the id as it stands, not by its
                                                // toString.
                                                if (contains is androidx.constraintlayout.core.parser.CLArray && contains.e.size >= 1) {
                                                    for (i in 0 until contains.e.size) {
                                                        val item = contains.m(i)
                                                        if (item is androidx.constraintlayout.core.parser.CLArray) {
                                                            if (item.e.size > 0) {
                                                                val id = item.m(0).d()
                                                                val weight: Float
                                                                val preMargin: Float
                                                                val postMargin: Float
                                                                // For sizes 2 and other lengths both margins share
                                                                // one NaN, so neither is stored.
                                                                when (item.e.size) {
                                                                    2 -> {
                                                                        weight = item.p(1)
                                                                        postMargin = Float.NaN
                                                                        preMargin = postMargin
                                                                    }

                                                                    3 -> {
                                                                        weight = item.p(1)
                                                                        postMargin = (state.l as r8.b_2).a(item.p(2))
                                                                        preMargin = postMargin
                                                                    }

                                                                    4 -> {
                                                                        weight = item.p(1)
                                                                        preMargin = (state.l as r8.b_2).a(item.p(2))
                                                                        postMargin = (state.l as r8.b_2).a(item.p(3))
                                                                    }

                                                                    else -> {
                                                                        weight = Float.NaN
                                                                        postMargin = Float.NaN
                                                                        preMargin = postMargin
                                                                    }
                                                                }
                                                                flow.q(id)
                                                                if (!weight.isNaN()) {
                                                                    // o0, p0 and q0 are created on first use, so a flow
                                                                    // whose items carry no weights or margins leaves
                                                                    // them null.
                                                                    if (flow.o0 == null) {
                                                                        flow.o0 = HashMap()
                                                                    }
                                                                    flow.o0.put(id, weight)
                                                                }
                                                                if (!preMargin.isNaN()) {
                                                                    if (flow.p0 == null) {
                                                                        flow.p0 = HashMap()
                                                                    }
                                                                    flow.p0.put(id, preMargin)
                                                                }
                                                                if (!postMargin.isNaN()) {
                                                                    if (flow.q0 == null) {
                                                                        flow.q0 = HashMap()
                                                                    }
                                                                    flow.q0.put(id, postMargin)
                                                                }
                                                            }
                                                        } else {
                                                            flow.q(item.d())
                                                        }
                                                    }
                                                } else {
                                                    // As in the chain branch, a bad contains abandons
                                                    // the rest of this key's attributes through
                                                    // continue@keys.
                                                    System.err.println("$key contains should be an array \"${contains.d()}\"")
                                                    continue@keys
                                                }
                                            }

                                            "maxElement" -> flow.G0 = element.o(attr).f()
                                            "hGap" -> flow.B0 = element.o(attr).f()
                                            "type" -> flow.H0 = if (element.o(attr).d() == "hFlow") 0 else 1
                                            "vGap" -> flow.A0 = element.o(attr).f()
                                            "wrap" -> flow.r0 = androidx.constraintlayout.core.state.State.Wrap.getValueByString(element.o(attr).d())
                                            else -> q5.q.g(state, attr, parser, element, state.c(key))
                                        }
                                    }
                                }

                                "hGuideline" -> q5.q.z(0, state, key, element)
                            }
                        } else {
                            // An object without a type key is applied whole by q5.q.A under its
                            // key. A top-level number is stored in parser.a like a Variables
                            // number, and other element kinds are skipped.
                            q5.q.A(state, parser, key, element)
                        }
                    } else if (element is androidx.constraintlayout.core.parser.CLNumber) {
                        (parser.a as HashMap<Any?, Any?>).put(key, element.f())
                    }
                }
            }
            // The fallback mode returns Unit; its results live in the scope, the measurables' data
            // and the layout state, while the parser maps are dropped once the call ends.
            Unit
        }
    }
}
