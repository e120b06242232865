#!/usr/bin/env python3
"""Points renamed library names at the served classes/members (issue 3, third pass).

Run as: python3 build/renames/leftovers3.py <repo-root>
Like leftovers2.py: touches only first-commit files under src/main/java that are on no build list, matches the
renamed names only (a second run changes nothing), and each mapping was checked against the real jar (javap) of
the version the build uses. Its mappings are the rows under `# leftovers3.py` in mapping.tsv.
"""
import os, re, sys

sys.path.insert(0, os.path.dirname(os.path.abspath(__file__)))
import importlib.util

_spec = importlib.util.spec_from_file_location(
    "leftovers2", os.path.join(os.path.dirname(os.path.abspath(__file__)), "leftovers2.py"))
L2 = importlib.util.module_from_spec(_spec)
_argv, sys.argv = sys.argv, sys.argv[:1]
_spec.loader.exec_module(L2)
sys.argv = _argv

ROOT = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else ".")
L2.ROOT, L2.SRC = ROOT, os.path.join(ROOT, "src", "main", "java")
NB, rewrite_calls, receiver = L2.NB, L2.rewrite_calls, L2.receiver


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


RULES = [enum_entries, collections, strings, time, lazy_mode, fragment]


def main():
    changed = []
    for rel in L2.off_list_files():
        path = os.path.join(L2.SRC, rel)
        with open(path, encoding="utf-8") as f:
            old = f.read()
        new, java, prev = old, rel.endswith(".java"), None
        while new != prev:  # calls nested in the arguments of a rewritten call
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
