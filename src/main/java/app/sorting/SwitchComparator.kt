/*
 * Supplies many unrelated orderings through a single Comparator, choosing one by the integer kind
 * given at construction. Each branch casts both arguments to the type it expects, so mixing kinds
 * and element types throws a ClassCastException. Kinds 10 and 14 create new comparators of kinds
 * 13 and 14 to pick the best element of each list before comparing. Any kind not matched by a
 * branch falls through to ordering sort keys by major and then minor value.
 */
package app.sorting

import schedule.IndexedEntry
import schedule.TimedItem

import ranking.RankedEntry

import com.google.common.collect.ComparisonChain
import comparison.ComparisonResults

import slots.Slot

import nodes.PriorityNode

import tracks.ComparableTrack
import tracks.PreferredTrack
import tracks.RankedTrack
import tracks.ScoredTrack
import tracks.TrackSelector

import weights.WeightedItem

import cells.Cell

import io.sentry.f0_2

import java.io.File
import java.util.Collections
import java.util.Comparator

import org.json.JSONObject

import tree.NamedNode

import media.FormatInfo


import counters.CountedItem

import storage.FileNames

import keys.BaseSortKey
import keys.SortKey

/** Comparator whose ordering is selected by [kind]. */
class SwitchComparator(@JvmField val kind: Int) : Comparator<Any?> {

    override fun compare(o: Any?, b: Any?): Int {
        if (kind == 15) {
            val w0 = o as WeightedItem
            val w1 = b as WeightedItem
            // Returns the raw difference of positions, so only the sign is meaningful.
            return w0.position - w1.position
        }
        if (kind == 16) {
            val w0 = o as WeightedItem
            val w1 = b as WeightedItem
            return w0.weight.compareTo(w1.weight)
        }
        // Bytes compare as signed values. For example, [1, 2] against [1, 5] gives -3, and [9]
        // against [1, 1] gives -1 because the length check comes first.
        if (kind == 17) {
            val bytes0 = o as ByteArray
            val bytes1 = b as ByteArray
            // Equal lengths compare byte by byte; otherwise the shorter array sorts first.
            if (bytes0.size == bytes1.size) {
                for (i in bytes0.indices) {
                    val byte0 = bytes0[i]
                    val byte1 = bytes1[i]
                    if (byte0 != byte1) {
                        return byte0 - byte1
                    }
                }
                return 0
            }
            return bytes0.size - bytes1.size
        }
        if (kind == 18) {
            val j1 = o as JSONObject
            val j2 = b as JSONObject
            // optLong treats a missing "t" as 0, so objects without it sort before those with
            // positive times.
            return java.lang.Long.compare(j1.optLong("t"), j2.optLong("t"))
        }
        if (kind == 19) {
            val a1 = o as Pair<*, *>
            val a2 = b as Pair<*, *>
            // Orders pairs by second minus first. For example, (2, 10) has span 8 and (5, 6) has
            // span 1, giving 7, so the wider pair sorts after.
            val c = (a1.second as Number).toInt() - (a1.first as Number).toInt()
            val c2 = (a2.second as Number).toInt() - (a2.first as Number).toInt()
            return c - c2
        }
        if (kind == 20) {
            val h1 = o as Cell
            val h2 = b as Cell
            return h1.order.compareTo(h2.order)
        }
        if (kind == 21) {
            val p0 = o as f0_2
            val p1 = b as f0_2
            // Identical references return 0 before any comparison work is done.
            if (p0 === p1) return 0
            val cK = p0.z().a(p1.z())
            return if (cK != 0) cK else p0.u().b_3.toString().compareTo(p1.u().b_3.toString())
        }
        if (kind == 22) {
            val file1 = o as File
            val file2 = b as File
            // Kind 22 puts the oldest file first; kind 23 swaps the arguments to put the newest
            // first.
            return java.lang.Long.compare(file1.lastModified(), file2.lastModified())
        }
        if (kind == 23) {
            val file1 = o as File
            return java.lang.Long.compare((b as File).lastModified(), file1.lastModified())
        }
        if (kind == 24) {
            return (o as NamedNode).name.compareTo((b as NamedNode).name)
        }
        if (kind == 25) {
            val item = o as CountedItem
            // Arguments are swapped, so higher counts come first.
            return Integer.compare((b as CountedItem).count, item.count)
        }
        if (kind == 26) {
            val file1 = o as File
            // File names are ordered in reverse lexicographic order.
            return (b as File).name.compareTo(file1.name)
        }
        if (kind == 27) {
            val file1 = o as File
            val file2 = b as File
            val name = file1.name
            val prefixLength = FileNames.prefixLength
            // Compares only the first prefixLength characters; a name shorter than that makes
            // substring throw.
            return name.substring(0, prefixLength).compareTo(
                file2.name.substring(0, prefixLength)
            )
        }
        if (kind == 0) {
            // Compares the integer before the first colon. For example, "10:a" against "9:b" gives
            // 1; a non-numeric prefix throws NumberFormatException.
            return Integer.parseInt((o as String).split(":")[0]) - Integer.parseInt((b as String).split(":")[0])
        }
        if (kind == 1) {
            return (o as IndexedEntry).item.index.compareTo((b as IndexedEntry).item.index)
        }
        if (kind == 2) {
            return (o as TimedItem).time.compareTo((b as TimedItem).time)
        }
        if (kind == 3) {
            // Higher secondaryScore comes first. Ties are broken by key and then subKey, both in
            // ascending order.
            val i = b as RankedEntry
            val j = o as RankedEntry
            var i2 = Integer.compare(i.secondaryScore, j.secondaryScore)
            if (i2 == 0) {
                i2 = j.key.compareTo(i.key)
                if (i2 == 0) {
                    return j.subKey.compareTo(i.subKey)
                }
            }
            return i2
        }
        if (kind == 4) {
            val j2 = o as RankedEntry
            val k = b as RankedEntry
            // Higher primaryScore comes first. Unlike kind 3, ties on key and subKey are also
            // broken in descending order.
            var j3 = Integer.compare(k.primaryScore, j2.primaryScore)
            if (j3 == 0) {
                j3 = k.key.compareTo(j2.key)
                if (j3 == 0) {
                    return k.subKey.compareTo(j2.subKey)
                }
            }
            return j3
        }
        if (kind == 5) {
            return (o as Slot).order.compareTo((b as Slot).order)
        }
        if (kind == 6) {
            val n0 = o as PriorityNode
            val n1 = b as PriorityNode
            // Lower priority comes first; order only breaks ties.
            return if (n0.getPriority() == n1.getPriority()) n0.getOrder()
                .compareTo(n1.getOrder()) else n0.getPriority().compareTo(n1.getPriority())
        }
        if (kind == 7) {
            val f0 = o as FormatInfo
            // Higher priority comes first.
            return (b as FormatInfo).priority - f0.priority
        }
        if (kind == 8) {
            val i3 = o as Int
            val k2 = b as Int
            // A value of -1 sorts before every other value. For example, -1 against 3 gives -1, 5
            // against -1 gives 1, and 2 against 7 gives -5.
            if (i3 == -1) {
                return if (k2 == -1) 0 else -1
            }
            if (k2 == -1) return 1
            return i3 - k2
        }
        // Only the first track of each list is compared, so empty lists throw.
        if (kind == 9) {
            return ((o as List<*>)[0] as ScoredTrack).score.compareTo(
                ((b as List<*>)[0] as ScoredTrack).score
            )
        }
        if (kind == 10) {
            val m0 = o as List<PreferredTrack>
            val m1 = b as List<PreferredTrack>
            // Compares each list's most preferred track first, then the list sizes, then each
            // list's maximum under kind 14. Every list must be non-empty, or Collections.max
            // throws.
            return ComparisonResults.chainFor(
                PreferredTrack.compareByPreference(
                    Collections.max(m0, SwitchComparator(13)),
                    Collections.max(m1, SwitchComparator(13))
                )
            ).compareInts(m0.size, m1.size)
                .compareWith(
                    Collections.max(m0, SwitchComparator(14)),
                    Collections.max(m1, SwitchComparator(14)),
                    SwitchComparator(14)
                ).result()
        }
        if (kind == 11) {
            // Each list's maximum comes from its elements' natural order.
            return Collections.max(o as List<ComparableTrack>)
                .compareWith(Collections.max(b as List<ComparableTrack>))
        }
        if (kind == 12) {
            return ((o as List<*>)[0] as RankedTrack).compareWith(
                (b as List<*>)[0] as RankedTrack
            )
        }
        if (kind == 13) {
            val p = o as PreferredTrack
            val q = b as PreferredTrack
            return PreferredTrack.compareByPreference(p, q)
        }
        if (kind == 14) {
            val p0 = o as PreferredTrack
            val p1 = b as PreferredTrack
            // The ordering is chosen from the first argument only: natural order when it meets
            // constraints and is supported, reversed otherwise. The same ordering is then applied
            // to primaryValue and then secondaryValue.
            val i4 = if (p0.meetsConstraints && p0.isSupported) TrackSelector.VALUE_ORDERING else TrackSelector.VALUE_ORDERING.reverse()
            return ComparisonChain.start().compare(p0.primaryValue, p1.primaryValue, i4)
                .compare(p0.secondaryValue, p1.secondaryValue, i4)
                .result()
        }
        // Any kind outside 0 to 27 lands here. Major values decide the order, and minor values are
        // compared only when the major values are equal.
        val e0: BaseSortKey = o as SortKey
        val e1: BaseSortKey = b as SortKey
        val major0 = e0.major
        val major1 = e1.major
        return if (major0 == major1) e0.minor.compareTo(e1.minor) else major0.compareTo(major1)
    }
}
