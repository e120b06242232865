#!/usr/bin/env python3
"""Points renamed library names at the served classes/members.

Run as: python3 build/renames/leftovers2.py <repo-root>
Touches only first-commit files under src/main/java that are on no build list (build/lists/*.txt).
Matches the original (renamed) names only, so a second run changes nothing.
Each mapping below was checked against the real jar (javap) at the version the build uses.
"""
import os, re, sys
import renametools as T

FIRST = T.FIRST
ROOT = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else ".")
SRC = os.path.join(ROOT, "src", "main", "java")


# ---------------------------------------------------------------- call rewriting helpers

split_call = T.split_call  # leftovers3.py / leftovers4compose.py put their own in its place: rewrite_calls reads it


def rewrite_calls(text, pattern, build):
    """Replaces every call whose callee matches `pattern` (regex ending just before '(')."""
    return T.rewrite_calls(text, pattern, build, split_call)


receiver = T.receiver


def add_kotlin_import(text, imp):
    if re.search(r"^import " + re.escape(imp) + r"\s*$", text, re.M):
        return text
    imports = list(re.finditer(r"^import [^\n]*$", text, re.M))
    anchor = imports[-1] if imports else re.search(r"^package [^\n]*$", text, re.M)
    if anchor is None:
        return "import " + imp + "\n" + text
    sep = "\n" if imports else "\n\n"
    return text[:anchor.end()] + sep + "import " + imp + text[anchor.end():]


NB = r"(?<![\w.$])"  # not part of a longer dotted name


# ---------------------------------------------------------------- the mappings

def kotlin_enums(text, java):
    # hl.a_2 = kotlin.enums.EnumEntries
    text = re.sub(NB + r"hl\.a_2\b", "kotlin.enums.EnumEntries", text)
    if not java:
        return text
    # X4.h_2.r(E[]) = kotlin.enums.EnumEntriesKt.enumEntries(E[]) (bare h_2 only where X4.h_2 is imported)
    text = re.sub(NB + r"X4\.h_2\.r\(", "kotlin.enums.EnumEntriesKt.enumEntries(", text)
    if re.search(r"^import X4\.h_2;", text, re.M):
        text = re.sub(NB + r"h_2\.r\(", "kotlin.enums.EnumEntriesKt.enumEntries(", text)
        rest = re.sub(r"^import X4\.h_2;[ \t]*\n", "", text, flags=re.M)
        if not re.search(r"\bh_2\b", rest):
            text = rest
    # X4.EnumEntriesFactory.<factory>(entries) in an enum's entries initializer, where the field is
    # declared kotlin.enums.EnumEntries (fields typed as the app's EditableList are left as they are)
    if re.search(r"^import X4\.EnumEntriesFactory;", text, re.M) and re.search(r"\benum\s+\w+", text):
        def fix(m):
            field = m.group(2)
            if re.search(r"(?<![\w.])(?:kotlin\.enums\.)?EnumEntries(?:<[^>]*>)?\s+" + re.escape(field) + r"\b",
                         text):
                return m.group(1) + "kotlin.enums.EnumEntriesKt.enumEntries("
            return m.group(0)
        text = re.sub(r"((\$?\w+)\s*=\s*)EnumEntriesFactory\.(?:entriesOf|enumEntries|createEntries|create|r|fromValues)\(",
                      fix, text)
    return text


def lazy_and_dagger(text, java):
    if java:
        # X5.c_2.N(mode, initializer) = kotlin.LazyKt.lazy(LazyThreadSafetyMode, Function0)
        text = re.sub(NB + r"X5\.c_2\.N\(", "kotlin.LazyKt.lazy(", text)
        # pk.a_2.a(provider) = dagger.internal.DoubleCheck.provider
        text = re.sub(NB + r"pk\.a_2\.a\(", "dagger.internal.DoubleCheck.provider(", text)
    return text


def collections(text, java):
    # bl.v_2 = kotlin.collections.EmptyList (field a = INSTANCE); bl.w_2 = kotlin.collections.EmptyMap
    # (a private class: its one instance is reached through emptyMap())
    if java:
        text = re.sub(NB + r"bl\.v_2\.a\b", "kotlin.collections.EmptyList.INSTANCE", text)
        text = re.sub(NB + r"bl\.v_2\b", "kotlin.collections.EmptyList", text)
        text = re.sub(NB + r"bl\.w_2\.a\b", "kotlin.collections.MapsKt.emptyMap()", text)
    else:
        text = re.sub(NB + r"bl\.v_2\.a\b", "emptyList()", text)
        text = re.sub(NB + r"bl\.w_2\.a\b", "emptyMap()", text)
    return text


def strings(text, java):
    # Km.o_2 = kotlin.text.StringsKt (part StringsKt__StringsKt): z0 = isBlank, b1 = trim(CharSequence)
    # Km.v_2 = kotlin.text.StringsKt (part StringsKt__StringsJVMKt): Z = endsWith, h0 = startsWith
    # Km.m_2 = kotlin.text.Regex; Km.p_2.Q(int, DurationUnit) = kotlin.time.DurationKt.toDuration
    members = {"o_2.z0": "isBlank", "o_2.b1": "trim", "v_2.Z": "endsWith", "v_2.h0": "startsWith"}
    arity = {"isBlank": 1, "trim": 1, "endsWith": 3, "startsWith": 3}
    for old, real in members.items():
        def build(args, real=real):
            if len(args) != arity[real]:
                return None
            if java:
                return "kotlin.text.StringsKt.%s(%s)" % (real, ", ".join(args))
            return "%s.%s(%s)" % (receiver(args[0]), real, ", ".join(args[1:]))
        text = rewrite_calls(text, NB + r"Km\." + re.escape(old), build)
    text = re.sub(NB + r"Km\.m_2\b", "kotlin.text.Regex", text)
    if java and re.search(r"^import Km\.p_2;", text, re.M):
        text = re.sub(NB + r"p_2\.Q\(", "DurationKt.toDuration(", text)
        if not re.search(r"\bp_2\b", re.sub(r"^import Km\.p_2;", "", text, flags=re.M)):
            text = re.sub(r"^import Km\.p_2;", "import kotlin.time.DurationKt;", text, flags=re.M)
    return text


def math(text, java):
    # rl.a_2.J(Float) / rl.a_2.I(Double) = kotlin.math.roundToInt (rl.a_2 also holds Compose members: kept)
    if java:
        return text
    before = text
    for old in ("J", "I"):
        text = rewrite_calls(text, NB + r"rl\.a_2\." + old,
                             lambda a: receiver(a[0]) + ".roundToInt()" if len(a) == 1 else None)
    text = text.replace("through rl.a_2.J,", "through roundToInt,")
    if text != before:
        text = add_kotlin_import(text, "kotlin.math.roundToInt")
    return text


def compose_text(text, java):
    # c2.h_2 = androidx.compose.ui.text.AnnotatedString
    return re.sub(NB + r"c2\.h_2\b", "androidx.compose.ui.text.AnnotatedString", text)


def datetime(text, java):
    # dates.Birthdate = kotlinx.datetime.LocalDate; its serializer = LocalDateIso8601Serializer
    if re.search(r"^import dates\.Birthdate;?$", text, re.M):
        text = re.sub(r"^import dates\.Birthdate\b", "import kotlinx.datetime.LocalDate", text, flags=re.M)
        text = re.sub(r"(?<![\w.])Birthdate\b", "LocalDate", text)
    if re.search(r"^import dates\.serializers\.BirthdateSerializer;?$", text, re.M):
        text = re.sub(r"^import dates\.serializers\.BirthdateSerializer\b",
                      "import kotlinx.datetime.serializers.LocalDateIso8601Serializer", text, flags=re.M)
        text = re.sub(r"(?<![\w.])BirthdateSerializer\b", "LocalDateIso8601Serializer", text)
    return text


RULES = [kotlin_enums, lazy_and_dagger, collections, strings, math, compose_text, datetime]


def main():
    T.report(T.rewrite(SRC, T.off_list_files(ROOT), T.apply_rules(RULES, fixed_point=False)))


if __name__ == "__main__":
    main()
