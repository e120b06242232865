#!/usr/bin/env python3
"""Points renamed Kotlin standard library and kotlin-reflect names at the served classes/members (family
stdlib).

Run as: python3 build/renames/leftovers5-stdlib.py <repo-root>
Rewrites src/main/java in place (first-commit files on or off the build lists, and the files added earlier that stood in
for a library class). It matches the renamed names only, so a second run changes nothing. Each mapping was checked
against the real jar of the version the build uses (kotlin-stdlib / kotlin-reflect 2.2.21, javap). Its mappings are
the rows under `# leftovers5-stdlib.py` in mapping.tsv.
"""
import os, re, sys
import renametools as T

ROOT = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else ".")
SRC = os.path.join(ROOT, "src", "main", "java")

L3 = T.load("leftovers3")
L2 = L3.L2
# L3.rewrite_calls: L2's, with the split_call that drops the empty argument a Kotlin trailing comma leaves
NB, receiver, add_kotlin_import, rewrite_calls = L2.NB, L2.receiver, L2.add_kotlin_import, L3.rewrite_calls
body_sub, drop_import = T.code_sub, T.drop_import


def imported(text, fq):
    return re.search(r"^import " + re.escape(fq) + r"\s*;?[ \t]*$", text, re.M) is not None


def drop_unused_import(text, fq):
    simple = fq.rsplit(".", 1)[1]
    rest = drop_import(text, fq)
    if rest != text and not re.search(r"(?<![\w.$])" + re.escape(simple) + r"\b", body_sub(rest, r"^$", "")):
        return rest
    return text


def set_import(text, old, new):
    """`import old` -> `import new` (the `;` of a Java import stays)."""
    return re.sub(r"^import " + re.escape(old) + r"(\s*;?)[ \t]*$", lambda m: "import " + new + m.group(1), text,
                  flags=re.M)


def java_import(text, fq):
    if imported(text, fq):
        return text
    imports = list(re.finditer(r"^import [^\n]*$", text, re.M))
    anchor = imports[-1] if imports else re.search(r"^package [^\n]*$", text, re.M)
    return text[:anchor.end()] + "\nimport " + fq + ";" + text[anchor.end():]


def rename_class(text, old_fq, new_fq, java):
    """Import of old_fq -> new_fq, and the simple name in the file's other lines when it changes."""
    if not imported(text, old_fq):
        return text
    text = set_import(text, old_fq, new_fq)
    old_s, new_s = old_fq.rsplit(".", 1)[1], new_fq.rsplit(".", 1)[1]
    if old_s != new_s:
        text = body_sub(text, NB + re.escape(old_s) + r"\b", new_s)
    return text


# ---------------------------------------------------------------- kotlin (time)

PAYMENT_DATE = ["datetime.PaymentDate", "time.PaymentDate", "app.date.PaymentDate", "date.PaymentDate",
                "dates.PaymentDate", "app.defaults.PaymentDate"]


def payment_date(text, java):
    # PaymentDate (all its packages) = kotlinx.datetime.Instant of 0.6, which 0.7.1 moved to kotlin.time.Instant
    # (the data-models part already points its DTOs there): built from a java.time.Instant (PaymentDate(x) ->
    # x.toKotlinInstant()), PaymentDate.now() = Clock.System.now(), plus(Duration), compared with <.
    # app/date/PaymentDate.kt (a file written for AuthCodeState) was this class; it goes.
    old = [fq for fq in PAYMENT_DATE if imported(text, fq)]
    if java or not old:
        return text
    java_instant = imported(text, "java.time.Instant")
    t = "kotlin.time.Instant" if java_instant else "Instant"
    for i, fq in enumerate(old):
        text = drop_import(text, fq) if java_instant or i else set_import(text, fq, "kotlin.time.Instant")
    before = text
    text = body_sub(text, NB + r"PaymentDate\.now\(\)", "kotlin.time.Clock.System.now()")
    text = body_sub(text, r"(?<![\w.$])::PaymentDate\b", "java.time.Instant::toKotlinInstant")
    text = rewrite_calls(text, NB + r"PaymentDate",
                         lambda a: receiver(a[0]) + ".toKotlinInstant()" if len(a) == 1 else None)
    if "toKotlinInstant" in text and "toKotlinInstant" not in before:
        text = add_kotlin_import(text, "kotlin.time.toKotlinInstant")
    return body_sub(text, NB + r"PaymentDate\b", t)


def to_duration(text, java):
    # app.durations.toDuration (x.toDuration(DurationUnit.DAYS)) = kotlin.time.toDuration
    return text if java else set_import(text, "app.durations.toDuration", "kotlin.time.toDuration")


# ---------------------------------------------------------------- kotlin.collections / kotlin.text / kotlin.ranges

def maps(text, java):
    # bl.B_2 = kotlin.collections.MapsKt (k0 linkedMapOf, j0 mapOf are rows of leftovers4.py); its h0(key, map) =
    # MapsKt.getValue(map, key), written key first like collections.Maps.getValue(tabId, tabIconRes) ("throws if
    # the tab id has no icon entry"): faq/FaqViewModel reads a StateConfig out of ContainerConfig.states
    # (Map<String, StateConfig>), then .content (Map<VersionedKey, StateItem>), as getValue does.
    if not java and imported(text, "bl.B_2"):
        def build(a):
            if len(a) != 2:
                return None
            return receiver(rw(a[1])) + ".getValue(" + rw(a[0]) + ")"

        def rw(s):
            return rewrite_calls(s, NB + r"(?:bl\.)?B_2\.h0", build)
        text = rw(text)
        text = drop_unused_import(text, "bl.B_2")
    if java and imported(text, "collections.Maps"):
        text = rewrite_calls(text, NB + r"Maps\.getValue",
                             lambda a: "MapsKt.getValue(%s, %s)" % (a[1], a[0]) if len(a) == 2 else None)
        text = rename_class(text, "collections.Maps", "kotlin.collections.MapsKt", java)
    if java and imported(text, "app.eldania.MapHelpers"):
        # MapHelpers.linkedMapOf(Pair[]) = MapsKt.linkedMapOf(Pair...)
        text = rename_class(text, "app.eldania.MapHelpers", "kotlin.collections.MapsKt", java)
    if not java and imported(text, "shared.SessionHolder"):
        # shared.SessionHolder merges MapsKt's putAll(Map, Pair[]) and toMap(Map) with the app's flagValue:
        # SessionHolder.putAll(params, arrayOf(a to b)) = params.putAll(arrayOf(...)); toMap(map) = map.toMap()
        text = rewrite_calls(text, NB + r"SessionHolder\.putAll",
                             lambda a: receiver(a[0]) + ".putAll(" + a[1] + ")" if len(a) == 2 else None)
        text = rewrite_calls(text, NB + r"SessionHolder\.toMap",
                             lambda a: receiver(a[0]) + ".toMap()" if len(a) == 1 else None)
    if java and imported(text, "common.SessionHolder"):
        # common.SessionHolder.toMap(mapOf(params)) = MapsKt.toMap(Map) (toText stays the app's)
        text = re.sub(NB + r"SessionHolder\.toMap\(", "kotlin.collections.MapsKt.toMap(", text)
    return text


def strings(text, java):
    if java and imported(text, "strings.StringUtil"):
        # StringUtil.isBlank(errorMessage) = StringsKt.isBlank(CharSequence)
        text = rename_class(text, "strings.StringUtil", "kotlin.text.StringsKt", java)
    if java and imported(text, "app.helpers.StringReplacer"):
        # StringReplacer.repeat(10, "H") = StringsKt.repeat(CharSequence, int), count written first
        text = rewrite_calls(text, NB + r"StringReplacer\.repeat",
                             lambda a: "StringsKt.repeat(%s, %s)" % (a[1], a[0]) if len(a) == 2 else None)
        text = rename_class(text, "app.helpers.StringReplacer", "kotlin.text.StringsKt", java)
    return text


def ranges_math_io(text, java):
    if java:
        return text
    if imported(text, "ranges.Ranges"):
        # Ranges.coerceIn(value, min, max) = RangesKt.coerceIn(int, int, int): value.coerceIn(min, max)
        new = rewrite_calls(text, NB + r"Ranges\.coerceIn",
                            lambda a: receiver(a[0]) + ".coerceIn(" + a[1] + ", " + a[2] + ")" if len(a) == 3 else None)
        if new != text:
            text = drop_unused_import(add_kotlin_import(new, "kotlin.ranges.coerceIn"), "ranges.Ranges")
    if imported(text, "app.util.MathUtils") and re.search(NB + r"MathUtils\.round\(", text):
        # MathUtils.round(w0) on a Float giving the Int size = MathKt.roundToInt(float): w0.roundToInt()
        new = rewrite_calls(text, NB + r"MathUtils\.round",
                            lambda a: receiver(a[0]) + ".roundToInt()" if len(a) == 1 else None)
        text = drop_unused_import(add_kotlin_import(new, "kotlin.math.roundToInt"), "app.util.MathUtils")
    if imported(text, "utils.FileHelper"):
        # FileHelper.deleteRecursively(cacheDir) = FilesKt.deleteRecursively(File): cacheDir.deleteRecursively()
        new = rewrite_calls(text, NB + r"FileHelper\.deleteRecursively",
                            lambda a: receiver(a[0]) + ".deleteRecursively()" if len(a) == 1 else None)
        if new != text:
            text = drop_unused_import(add_kotlin_import(new, "kotlin.io.deleteRecursively"), "utils.FileHelper")
    if imported(text, "lazyvalue.LazyValue") and re.search(r"as LazyValue<\*>\)\.value", text):
        # (x as LazyValue<*>).value (androidx/lifecycle/K_2.kt) = kotlin.Lazy
        text = rename_class(text, "lazyvalue.LazyValue", "kotlin.Lazy", java)
    return text


def small_names(text, java):
    if not java:
        # app.collections.toList (dates.toList() on an ArrayList) = kotlin.collections.toList
        text = set_import(text, "app.collections.toList", "kotlin.collections.toList")
        # numbers.checkRadix(radix) in the copy of parseUnsignedIntOrNull = kotlin.text.checkRadix (@PublishedApi
        # internal; the build's -Xfriend-paths holds the stdlib jar)
        text = set_import(text, "numbers.checkRadix", "kotlin.text.checkRadix")
        # kotlinx.datetime.Instant / Clock of 0.6 (0.7.1 keeps only deprecated typealiases to these), as the
        # data-models part already points them; the build opts in to kotlin.time.ExperimentalTime
        text = set_import(text, "kotlinx.datetime.Instant", "kotlin.time.Instant")
        text = set_import(text, "kotlinx.datetime.Clock", "kotlin.time.Clock")
        # vl = kotlin.ranges; vl.g_2 is IntRange (R8 merged it into IntProgression, hence the three-int constructor):
        # a pager's nearest-range state value and a collection's indices (vl.g_2(0, size - 1, 1) = IntRange(0, size - 1))
        text = rewrite_calls(text, NB + r"vl\.g_2", lambda a: "IntRange(%s, %s)" % (a[0], a[1])
                             if len(a) == 3 and a[2] == "1" else None)
        text = body_sub(text, NB + r"vl\.g_2\b", "IntRange")
        # functions.TriFunction (a lambda class's invoke(scope, composer, flags): Any?) / functions.UnaryFunction (the
        # remembered StateUpdater, a Function1<Any?, Unit>, passed as a value callback) = kotlin.jvm.functions
        # Function3 / Function1, written as Kotlin's function types with the arguments the classes declare
        for old, new in (("functions.TriFunction", "Function3<Any?, Any?, Any?, Any?>"),
                         ("functions.UnaryFunction", "Function1<Any?, Unit>")):
            if imported(text, old):
                text = drop_import(text, old)
                text = body_sub(text, NB + old.split(".")[1] + r"\b(?!<)", new)
        if imported(text, "pairs.ValuePair"):
            # pairs.ValuePair (its first/second read as Numbers; pairs.FormattedResult is kotlin.Pair already) = kotlin.Pair
            text = drop_import(text, "pairs.ValuePair")
            text = body_sub(text, NB + r"ValuePair\b(?!<)", "Pair<*, *>")
        if imported(text, "result.FormattedResult"):
            # result.FormattedResult(ShopDimension.DIM_1, authState): an analytics dimension pair, as
            # Pair(ShopDimension.DIM_6, ...) and `DIM_7 to name` are elsewhere = kotlin.Pair
            text = drop_import(text, "result.FormattedResult")
            text = body_sub(text, r"(?<=\): )FormattedResult\b", "Pair<ShopDimension, String>")
            text = body_sub(text, NB + r"FormattedResult\(", "Pair(")
        # the empty map R8 names app.eldania.EmptyPayload (a volatile map field's first value, later read as a Map) and
        # collections.EmptyValueMap (a layout's alignment lines) = kotlin.collections.EmptyMap: Kotlin emptyMap()
        for fq, new in (("app.eldania.EmptyPayload", "emptyMap<Any?, Any?>()"), ("collections.EmptyValueMap", "emptyMap()")):
            if imported(text, fq):
                text = drop_import(text, fq)
                text = body_sub(text, NB + fq.rsplit(".", 1)[1] + r"\b(?![.(])", new)
        # markers.ConstructorMarker (the marker parameter of a synthetic constructor) = kotlin.jvm.internal.DefaultConstructorMarker
        text = rename_class(text, "markers.ConstructorMarker", "kotlin.jvm.internal.DefaultConstructorMarker", java)
        # kotlin.jvm.internal keeps its package name, its classes are R8-named in the order of their real names
        # (x, y, z: ... < Ref.ObjectRef < Reflection < ReflectionFactory, z_2 = ReflectionFactory a row of leftovers4):
        # n(arity) as a compiled lambda's base beside FunctionN = Lambda; v_2 read as .a for "Only found N digits in a
        # row" (a counter a parser lambda captured) = Ref.IntRef (.a = element); x, a continuation's saved captured
        # variable = Ref.ObjectRef (v IntRef < w LongRef < x ObjectRef)
        text = body_sub(text, NB + r"kotlin\.jvm\.internal\.n\((?=\d+\), Function\d)", "kotlin.jvm.internal.Lambda<Any?>(")
        text = body_sub(text, NB + r"\(target as kotlin\.jvm\.internal\.v_2\)\.a\b", "(target as kotlin.jvm.internal.Ref.IntRef).element")
        if imported(text, "kotlin.jvm.internal.x"):
            text = set_import(text, "kotlin.jvm.internal.x", "kotlin.jvm.internal.Ref")
            text = body_sub(text, r"(?<=: )x\?", "Ref.ObjectRef<Any?>?")
    elif "cl.b_2" in text:
        # cl = kotlin.collections.builders, cl.b_2 = ListBuilder: AppUtilKt.newCollectionBuilder() (= ListBuilder(10))
        # and buildOrEmpty(builder) (sealed, or the shared Empty) are CollectionsKt's createListBuilder() and
        # build(List) behind buildList { }; the local holds the List they return
        text = body_sub(text, NB + r"cl\.b_2\b", "List")
        text = body_sub(text, NB + r"AppUtilKt\.newCollectionBuilder\(\)", "CollectionsKt.createListBuilder()")
        text = body_sub(text, NB + r"AppUtilKt\.buildOrEmpty\(", "CollectionsKt.build(")
        if "CollectionsKt." in text:
            text = java_import(text, "kotlin.collections.CollectionsKt")
            text = drop_unused_import(text, "app.ui.accessibility.AppUtilKt")
    return text


def function_marker(text, java):
    # core.Function (implemented by the functions/ copies of FunctionN, Function0..) = kotlin.Function
    return rename_class(text, "core.Function", "kotlin.Function", java)


# ---------------------------------------------------------------- kotlin-reflect (the build holds 2.2.21)

RI = "kotlin.reflect.jvm.internal.impl."
REFLECT = {
    # name as the tree writes it: real class (simple names equal unless said); each checked on its uses
    "types.KotlinType": RI + "types.KotlinType",
    "annotations.Annotations": RI + "descriptors.annotations.Annotations",
    "annotations.Annotated": RI + "descriptors.annotations.Annotated",
    "app.text3.Name": RI + "name.Name",
    "names.Name": RI + "name.Name",
    "names.ClassId": RI + "name.ClassId",
    "names.FqName": RI + "name.FqName",
    "names.ClassRef": RI + "name.ClassId",  # ClassRef(fqName.parent(), fqName.shortName()), as ClassId is built
    "javaresolve.JavaResolverComponents": RI + "load.java.lazy.JavaResolverComponents",
    "javaresolve.TypeParameterResolver": RI + "load.java.lazy.TypeParameterResolver",
    "resolver.TypeParameterResolver": RI + "load.java.lazy.TypeParameterResolver",
    "primitives.JvmPrimitiveType": RI + "resolve.jvm.JvmPrimitiveType",
    "types.TypeUtils": RI + "types.TypeUtils",
    "app.names.JvmAnnotationNames": RI + "load.java.JvmAnnotationNames",
    "app.reflect.FunctionDescriptor": RI + "descriptors.FunctionDescriptor",
    "app.reflect.PropertyDescriptor": RI + "descriptors.PropertyDescriptor",
    "descriptors.FunctionDescriptor": RI + "descriptors.FunctionDescriptor",
    "functions.FunctionDescriptor": RI + "descriptors.FunctionDescriptor",
    "descriptors.CallableDescriptor": RI + "descriptors.CallableDescriptor",
    "descriptors.ClassKind": RI + "descriptors.ClassKind",
    "descriptors.Modality": RI + "descriptors.Modality",
    "descriptors.Visibilities": RI + "descriptors.Visibilities",
    "descriptorimpl.TypeAliasDescriptor": RI + "descriptors.TypeAliasDescriptor",
    "parameters.ValueParameterDescriptor": RI + "descriptors.ValueParameterDescriptor",
    "app.scope3.ClassDescriptorBase": RI + "descriptors.impl.ClassDescriptorBase",
    "checks.Check": RI + "util.Check",
    "deserialization.ClassDeserializer": RI + "serialization.deserialization.ClassDeserializer",
    "deserialization.DeserializationComponents": RI + "serialization.deserialization.DeserializationComponents",
    "deserialized.DeserializedMemberScope": RI + "serialization.deserialization.descriptors.DeserializedMemberScope",
    "jvmtype.JvmType": RI + "load.kotlin.JvmType",
    "lazyjava.JavaClassDescriptor": RI + "load.java.descriptors.JavaClassDescriptor",
    "lazyjava.JavaMethodDescriptor": RI + "load.java.descriptors.JavaMethodDescriptor",
    "literals.ClassLiteralValue": RI + "resolve.constants.ClassLiteralValue",
    "lookup.LookupLocation": RI + "incremental.components.LookupLocation",
    "mapping.JavaToKotlinClassMap": RI + "builtins.jvm.JavaToKotlinClassMap",
    "metadata.Flags": RI + "metadata.deserialization.Flags",
    "metadata.NameResolver": RI + "metadata.deserialization.NameResolver",
    "receivers.ReceiverValue": RI + "resolve.scopes.receivers.ReceiverValue",
    "scopes.SubstitutingScope": RI + "resolve.scopes.SubstitutingScope",
    "types.Supertypes": RI + "types.AbstractTypeConstructor.Supertypes",
    "visitors.AnnotationArgumentVisitor": RI + "load.kotlin.KotlinJvmBinaryClass.AnnotationArgumentVisitor",
    "names.SymbolName": RI + "name.Name",  # SymbolName.identifier(s), .asString()
    "constants.EnumConstantValue": RI + "resolve.constants.EnumValue",  # EnumConstantValue(classId, name)
    # files written for holders/TaggedHolder.kt's array-argument visitor, which is kotlin-reflect's:
    # visitClassLiteral(value) adds KClassValue(value) (ClassValue(LiteralClass(value)) = KClassValue(NormalClass(value))),
    # visitEnum(classId, name) adds EnumValue(classId, name); the four files go
    "constants.ClassLiteral": RI + "resolve.constants.ClassLiteralValue",
    "constants.ClassValue": RI + "resolve.constants.KClassValue",
    "constants.LiteralClass": RI + "resolve.constants.KClassValue.Value.NormalClass",
    "constants.EnumConstant": RI + "resolve.constants.EnumValue",
    # AnnotationArrayArgumentVisitor.visitAnnotation(ClassId) returns an AnnotationArgumentVisitor
    "binaryclass.AnnotationVisitor": RI + "load.kotlin.KotlinJvmBinaryClass.AnnotationArgumentVisitor",
}
# used beside visitClassLiteral/visitEnum(ClassId, Name) of AnnotationArrayArgumentVisitor only there
REFLECT_IN = {"constants.ClassLiteralValue": (RI + "resolve.constants.ClassLiteralValue",
                                              "app/playback/attributes/BaseUseCase.kt")}


def reflect(text, java, rel):
    for old, new in REFLECT.items():
        text = rename_class(text, old, new, java)
    for old, (new, only) in REFLECT_IN.items():
        if rel == only:
            text = rename_class(text, old, new, java)
    if imported(text, RI + "name.Name"):
        # Name.of("clone") / Name.of("getFirst"): Name's factory for a plain identifier is Name.identifier
        text = body_sub(text, NB + r"Name\.of\(", "Name.identifier(")
    # kotlin-reflect's classes carry no Kotlin metadata: Kotlin calls its utils CollectionsKt.compact(ArrayList) as
    # a Java static method
    compact = RI + "utils.CollectionsKt.compact("
    if not java and (imported(text, "listutils.CompactLists") or imported(text, "scopeutil.ScopeListUtils")):
        # CompactLists/ScopeListUtils.compact(list) = kotlin-reflect's utils CollectionsKt.compact(ArrayList)
        for fq in ("listutils.CompactLists", "scopeutil.ScopeListUtils"):
            s = fq.rsplit(".", 1)[1]
            new = re.sub(NB + s + r"\.compact\(", compact, text)
            if new != text:
                text = drop_unused_import(new, fq)
    if not java and imported(text, "arrays.compact"):
        # arrays.compact (a file written for holders/TaggedHolder.kt) = the same kotlin-reflect compact
        text = drop_import(text, "arrays.compact")
        text = body_sub(text, r"(?<![\w.$:])compact\(", compact)
    return text


# R8 packages of kotlin-reflect: cm = the metadata ProtoBuf's nested classes, ym = impl.types, Fl = impl.descriptors,
# bm = load.kotlin(.header). Enums are told apart by their constants (each set is one enum's, checked with javap);
# the WhenMappings copies name their $SwitchMap$ fields after the enum, so those follow.
PB = RI + "metadata.ProtoBuf."
REFLECT_ENUMS = [
    # (R8 name, real nested class, constants seen)
    ("cm.d_2", PB + "Annotation.Argument.Value.Type", "BYTE SHORT INT LONG CHAR FLOAT DOUBLE BOOLEAN STRING CLASS ENUM ANNOTATION ARRAY"),
    ("cm.r_2", PB + "Effect.EffectType", "RETURNS_CONSTANT CALLS RETURNS_NOT_NULL"),
    ("cm.s_2", PB + "Effect.InvocationKind", "AT_MOST_ONCE EXACTLY_ONCE AT_LEAST_ONCE"),
    ("cm.x", PB + "Expression.ConstantValue", "TRUE FALSE NULL"),
    ("cm.P_2", PB + "Type.Argument.Projection", "IN OUT INV STAR"),
    ("cm.X_2", PB + "TypeParameter.Variance", "IN OUT INV"),
    ("cm.e0_2", PB + "VersionRequirement.VersionKind", "LANGUAGE_VERSION COMPILER_VERSION API_VERSION"),
    ("ym.b0_2", RI + "types.Variance", "INVARIANT IN_VARIANCE OUT_VARIANCE"),
    ("bm.b_2", RI + "load.kotlin.header.KotlinClassHeader.Kind", "CLASS FILE_FACADE MULTIFILE_CLASS_PART"),
]
# classes told by use: kotlin-reflect's TypeArgument copy (typeprojection/TypeParameterProjection.kt: typeParameter,
# inProjection, outProjection) and the same names beside it (a type constructor's descriptor `as? V_2`; a
# Collection<ym.w_2> of types intersected)
REFLECT_SHORT = {"Fl.V_2": RI + "descriptors.TypeParameterDescriptor", "ym.w_2": RI + "types.KotlinType"}


def binary(fq):
    """javac's $SwitchMap$ suffix for a class: its binary name with every dot and $ as $."""
    return fq.replace(".", "$")


def function_type_kinds(text, java):
    # app/reflect/types/*ClassId.java copy kotlin-reflect's FunctionTypeKind.Function/SuspendFunction/KFunction/
    # KSuspendFunction: Dl.l_2 = FunctionTypeKind, app.text3.c_2 its packageFqName's FqName, Cl.q = StandardNames with
    # q.l "kotlin" (Function), q.f "kotlin.coroutines" (SuspendFunction), q.i "kotlin.reflect" (both KFunction kinds)
    if not (java and imported(text, "Dl.l_2") and imported(text, "Cl.q")):
        return text
    text = rename_class(text, "Dl.l_2", RI + "builtins.functions.FunctionTypeKind", java)
    text = rename_class(text, "app.text3.c_2", RI + "name.FqName", java)
    text = set_import(text, "Cl.q", RI + "builtins.StandardNames")
    for old, new in (("l", "BUILT_INS_PACKAGE_FQ_NAME"), ("f", "COROUTINES_PACKAGE_FQ_NAME"), ("i", "KOTLIN_REFLECT_FQ_NAME")):
        text = body_sub(text, NB + r"q\." + old + r"\b", "StandardNames." + new)
    return text


def reflect_stand_in_names(text, java):
    # names.ClassKey ("the id of a class") and names.Identifier ("a declaration name") were files written for
    # holders/TaggedHolder.kt, whose annotation-argument visitors are kotlin-reflect's (R8 merged them there):
    # they are kotlin-reflect's name.ClassId and name.Name (Identifier.text() = Name.asString()). Only passed on,
    # never built from a String, so the types change and those files go.
    if imported(text, "names.Identifier") and re.search(r"(?<![\w.])Identifier\.?\w*\(", text) is None:
        text = rename_class(text, "names.Identifier", RI + "name.Name", java)
        text = body_sub(text, NB + r"propertyDescriptor\.text\(\)", "propertyDescriptor.asString()")
    if imported(text, "names.ClassKey"):
        text = rename_class(text, "names.ClassKey", RI + "name.ClassId", java)
        # ClassKey.qualifiedName ("a.b.Outer.Container") = ClassId.asSingleFqName().asString()
        text = body_sub(text, NB + r"classId\.qualifiedName\b", "classId.asSingleFqName().asString()")
    return text


def reflect_enums(text, java):
    for old, new, consts in REFLECT_ENUMS:
        pk, cls = old.split(".")
        new_s = new.rsplit(".", 1)[1]
        members = r"(?=(?:values\(|valueOf\(|(?:%s)\b))" % "|".join(consts.split())
        text = text.replace("$SwitchMap$%s$%s" % (pk, cls), "$SwitchMap$" + binary(new))
        # fully qualified uses (types too), but no R8-named member call
        text = body_sub(text, NB + re.escape(old) + r"\b(?!\.(?!values\(|valueOf\()\w+\()", new)
        if imported(text, old):
            text = set_import(text, old, new)
            if cls.endswith("_2"):  # a name no other identifier has: every use, comments too
                text = body_sub(text, NB + re.escape(cls) + r"\b", new_s)
            else:
                text = body_sub(text, NB + re.escape(cls) + r"\." + members, new_s + ".")
    for old, new in REFLECT_SHORT.items():
        pk, cls = old.split(".")
        text = body_sub(text, NB + re.escape(old) + r"\b", new)
        if imported(text, old):
            text = set_import(text, old, new)
            text = body_sub(text, NB + re.escape(cls) + r"\b", new.rsplit(".", 1)[1])
    return text


# ---------------------------------------------------------------- round 2

KM = RI + "km."
KMA = KM + "KmAnnotationArgument"


def swap_import(text, old, new, java):
    """rename_class, but a file that imports `new` already only loses `old`'s import."""
    if imported(text, old) and imported(text, new):
        text = drop_import(text, old)
        old_s, new_s = old.rsplit(".", 1)[1], new.rsplit(".", 1)[1]
        return text if old_s == new_s else body_sub(text, NB + re.escape(old_s) + r"\b", new_s)
    return rename_class(text, old, new, java)


def round2_stdlib(text, java, rel):
    if not java and "X7.a_2.N0(" in text:
        # X7.a_2.N0(result) (R8 moved ResultKt.throwOnFailure into X7.a_2, which Java files already call as
        # kotlin.ResultKt.throwOnFailure) = result.throwOnFailure() (@PublishedApi internal, -Xfriend-paths)
        new = rewrite_calls(text, NB + r"X7\.a_2\.N0", lambda a: receiver(a[0]) + ".throwOnFailure()" if len(a) == 1 else None)
        if new != text:
            text = add_kotlin_import(new, "kotlin.throwOnFailure")
    if java and imported(text, "coroutinecontext.ExecutionContext"):
        # ((ExecutionContext) ctx).minusKey(InterceptorKey.INSTANCE) (Room's transaction thread) = CoroutineContext
        # .minusKey(ContinuationInterceptor.Key): the interceptor's companion Key, read from Java as a static field
        text = rename_class(text, "coroutinecontext.ExecutionContext", "kotlin.coroutines.CoroutineContext", java)
        if imported(text, "coroutinecontext.InterceptorKey"):
            text = set_import(text, "coroutinecontext.InterceptorKey", "kotlin.coroutines.ContinuationInterceptor")
            text = body_sub(text, NB + r"InterceptorKey\.INSTANCE\b", "ContinuationInterceptor.Key")
    if not java and re.search(NB + r"DispatcherKey\(ContinuationInterceptor\)", text) and "class DispatcherKey" not in text:
        # coroutines/BaseDispatcher.kt (a copy of CoroutineDispatcher): its Key is built as CoroutineDispatcher.Key is,
        # AbstractCoroutineContextKey(ContinuationInterceptor) { it as? CoroutineDispatcher } (kotlin.coroutines);
        # its baseKey/safeCast are the class's private topmostKey/safeCast (left)
        text = body_sub(text, r"(?<=: )DispatcherKey\b", "AbstractCoroutineContextKey<ContinuationInterceptor, BaseDispatcher>")
        text = body_sub(text, NB + r"DispatcherKey\(", "AbstractCoroutineContextKey(")
        text = body_sub(text, r"(?<=\bis )DispatcherKey\b", "AbstractCoroutineContextKey<*, *>")
        text = add_kotlin_import(text, "kotlin.coroutines.AbstractCoroutineContextKey")
    if not java:
        # pl = kotlin.jvm.functions (a_2 Function0 < k Function1 < n Function2 < o_2 Function3): p_2, next after Function3,
        # is Function4, a composable lambda's invoke(scope, dismissAnimate, composer, changed) that R8 named j
        F4 = "Function4<Any?, Any?, Any?, Any?, Any?>"
        text = body_sub(text, NB + r"pl\.p_2\b", F4)
        if imported(text, "pl.p_2"):
            text = drop_import(text, "pl.p_2")
            text = body_sub(text, r"(?<=\) : )p_2\b(?= \{)", F4)
            text = re.sub(r"(?<=\n    override fun )j(?=\(\n        scope: Any\?,\n        dismissAnimate: Any\?,)", "invoke", text)
        # el = kotlin.coroutines (c_2 Continuation < h_2 CoroutineContext, its inner classes first): g_2, implemented with no
        # member by a class R8 merged many interfaces into, is the member-less CoroutineContext.Key
        text = body_sub(text, r"(?<=, )el\.g_2(?=, )", "kotlin.coroutines.CoroutineContext.Key<kotlin.coroutines.CoroutineContext.Element>")
        # bl.t_2.e0(items, predicate): material3 SnackbarHost's FadeInFadeOutWithScale, `state.items.removeAll { it.key == key }`
        # = CollectionsKt.removeAll(MutableList, Function1)
        text = rewrite_calls(text, NB + r"bl\.t_2\.e0",
                             lambda a: receiver(a[0]) + ".removeAll(" + a[1] + ")" if len(a) == 2 else None)
        # wl = kotlin.reflect (d_2 KClass, g_2 KFunction): s_2 is the remembered `itemProviderState::value` (a property
        # reference built as PropertyReference0Impl(state, State::class.java, "value", "getValue()Ljava/lang/Object;")) = KProperty0
        text = body_sub(text, r"(?<=as )wl\.s_2\b", "kotlin.reflect.KProperty0<*>")
    if not java and imported(text, "app.ui5.ClassifierDescriptor"):
        if re.search(NB + r"clazz\.matchesKey\(", text):
            # app/params/DefinitionParameters.kt is Koin's ParametersHolder: findNext(clazz) takes the value the
            # KClass accepts (clazz.isInstance(value)) = kotlin.reflect.KClass
            text = set_import(text, "app.ui5.ClassifierDescriptor", "kotlin.reflect.KClass")
            text = body_sub(text, NB + r"ClassifierDescriptor\b", "KClass<*>")
            text = body_sub(text, NB + r"clazz\.matchesKey\(", "clazz.isInstance(")
        elif re.search(r"\(classifierDescriptor: ClassifierDescriptor, arguments: List<\*>, outerType: ", text):
            # the constructor of kotlin-reflect's PossiblyInnerType(classifierDescriptor, arguments, outerType)
            text = rename_class(text, "app.ui5.ClassifierDescriptor", RI + "descriptors.ClassifierDescriptorWithTypeParameters", java)
    return text


# kotlin-reflect's copy of kotlin-metadata's readAnnotation/readAnnotationArgument (ReadUtilsKt) merged into
# app/product/util/ComposeUtils.kt: the values are KmAnnotationArgument's, built from a ProtoBuf.Annotation(.Argument.Value)
KM_NAMES = [
    ("constants.AnnotationData", KM + "KmAnnotation"),          # (className, arguments map)
    ("constants.ConstantValue", KMA),
    ("constants.BooleanValue", KMA + ".BooleanValue"),
    ("constants.StringValue", KMA + ".StringValue"),
    ("constants.ClassLiteralValue", KMA + ".KClassValue"),      # (className)
    ("constants.ArrayClassLiteralValue", KMA + ".ArrayKClassValue"),  # (className, arrayDimensionCount)
    ("constants.EnumEntryValue", KMA + ".EnumValue"),           # (enumClassName, enumEntryName)
    ("constants.AnnotationValue", KMA + ".AnnotationValue"),    # (KmAnnotation)
]
# written through ProtoBuf (Value.Type's simple name alone would read as any Type)
KM_PROTO = [("proto.ProtoAnnotation", "ProtoBuf.Annotation"), ("proto.ProtoValue", "ProtoBuf.Annotation.Argument.Value"),
            ("proto.ProtoValueType", "ProtoBuf.Annotation.Argument.Value.Type")]
KM_INLINE = "UByteValue UShortValue UIntValue ULongValue ByteValue ShortValue IntValue LongValue CharValue FloatValue DoubleValue ArrayValue"


def round2_reflect(text, java, rel):
    if not java and imported(text, "constants.AnnotationData") and imported(text, "proto.ProtoValue"):
        for old, new in KM_NAMES:
            text = swap_import(text, old, new, java)
        for old, new in KM_PROTO:
            if imported(text, old):
                text = drop_import(text, old)
                text = body_sub(text, NB + old.split(".")[1] + r"\b", new)
                text = add_kotlin_import(text, RI + "metadata.ProtoBuf")
        new = body_sub(text, NB + r"metadata\.(%s)\(" % "|".join(KM_INLINE.split()), r"KmAnnotationArgument.\1(")
        if new != text:
            text = add_kotlin_import(new, KMA)
    if not java and (imported(text, "jvmtype.PrimitiveJvmType") or imported(text, "jvmtype.ObjectJvmType")):
        # kotlin-reflect's forceSingleValueParameterBoxing copy: JvmType.Primitive (.jvmPrimitiveType) / JvmType.Object,
        # TypeMappingMode.DEFAULT, BuiltinMethodsWithSpecialGenericSignature's erased-parameter override lookup
        for old, new in (("jvmtype.PrimitiveJvmType", "JvmType.Primitive"), ("jvmtype.ObjectJvmType", "JvmType.Object")):
            if imported(text, old):
                text = drop_import(text, old)
                text = body_sub(text, NB + old.split(".")[1] + r"\b", new)
        text = body_sub(text, r"(?<=as\? JvmType\.Primitive\)\?)\.primitiveType\b", ".jvmPrimitiveType")
        text = add_kotlin_import(text, RI + "load.kotlin.JvmType")
        text = rename_class(text, "jvmtype.JvmMappingMode", RI + "load.kotlin.TypeMappingMode", java)
        if imported(text, "overrides.BuiltinOverrides"):
            text = body_sub(text, NB + r"BuiltinOverrides\.findOverriddenBuiltin\(",
                            "BuiltinMethodsWithSpecialGenericSignature.getOverriddenBuiltinFunctionWithErasedValueParametersInJava(")
            text = rename_class(text, "overrides.BuiltinOverrides", RI + "load.java.BuiltinMethodsWithSpecialGenericSignature", java)
    if not java and imported(text, "builtins.BuiltIns"):
        # BuiltIns.isBuiltIn(descriptor) / primitiveTypeOf(classDescriptor) = KotlinBuiltIns.isBuiltIn / getPrimitiveType
        text = body_sub(text, NB + r"BuiltIns\.primitiveTypeOf\(", "BuiltIns.getPrimitiveType(")
        text = rename_class(text, "builtins.BuiltIns", RI + "builtins.KotlinBuiltIns", java)
    if not java and imported(text, "builtins.BuiltInTypes"):
        # for (supertype in defaultType...supertypes) if (BuiltInTypes.isAny(supertype)) continue: getSuperClassNotAny's
        # KotlinBuiltIns.isAnyOrNullableAny(KotlinType)
        text = body_sub(text, NB + r"BuiltInTypes\.isAny\(", "KotlinBuiltIns.isAnyOrNullableAny(")
        text = swap_import(text, "builtins.BuiltInTypes", RI + "builtins.KotlinBuiltIns", java)
    if not java and imported(text, "builtins.BuiltinNames"):
        # BuiltinNames.mutableCollection / .unit = StandardNames.FqNames' fields
        text = set_import(text, "builtins.BuiltinNames", RI + "builtins.StandardNames")
        text = body_sub(text, NB + r"BuiltinNames\.", "StandardNames.FqNames.")
    if not java and ("names.QualifiedName" in text or RI + "name.FqName" in text or RI + "builtins.StandardNames" in text):
        # FqName's .unsafe (ClassId(fq.parent(), fq.unsafe.shortName()), javaToKotlin[fqName.unsafe]) = FqName.toUnsafe()
        text = body_sub(text, r"(?<=\w)\.unsafe\b(?!\s*\()", ".toUnsafe()")
    if not java and imported(text, "names.ClassIdentifier"):
        # ClassIdentifier(QualifiedName(packageName), QualifiedName(className), isLocal), classIdFromString(string,
        # isLocal) = ClassId(FqName, FqName, boolean) / FqName(String)
        text = swap_import(text, "names.ClassIdentifier", RI + "name.ClassId", java)
        text = swap_import(text, "names.QualifiedName", RI + "name.FqName", java)
    if imported(text, "names.ElementName") and re.search(r"\b(?:AnnotatedElementBase|super)\(", text):
        # app/reflect/*: kotlin-reflect's ReflectJavaAnnotationArgument(name: Name?) and its subclasses
        # (annotation/class/enum/literal arguments) = name.Name
        text = rename_class(text, "names.ElementName", RI + "name.Name", java)
    if not java and imported(text, "versioning.Version") and re.search(r"\(vararg numbers: Int\) : Version\(\*numbers\)", text):
        # AppVersion(1, 0, 7) LATEST, AppVersion() = BuiltInsBinaryVersion's copy: its base is BinaryVersion(vararg Int)
        text = rename_class(text, "versioning.Version", RI + "metadata.deserialization.BinaryVersion", java)
    if java and imported(text, "metadata.ClassHeaderKind"):
        # the only enum of the build with MULTIFILE_CLASS_PART and FILE_FACADE: KotlinClassHeader.Kind
        text = text.replace("$SwitchMap$metadata$ClassHeaderKind", "$SwitchMap$" + binary(RI + "load.kotlin.header.KotlinClassHeader$Kind"))
        text = set_import(text, "metadata.ClassHeaderKind", RI + "load.kotlin.header.KotlinClassHeader")
        text = body_sub(text, NB + r"ClassHeaderKind\b", "KotlinClassHeader.Kind")
    if not java and imported(text, "builtins.PlatformBuiltIns"):
        # Al/DispatchThunk.kt (R8-merged kotlin-reflect lambdas): JvmBuiltIns' settingsComputation ("JvmBuiltins
        # instance has not been initialized properly"), TypeAliasConstructorDescriptor's TypeSubstitutor.create(expandedType),
        # AbstractTypeParameterDescriptor's TypeIntersectionScope.create("Scope for type parameter " + name, upperBounds)
        text = rename_class(text, "builtins.PlatformBuiltIns", RI + "builtins.jvm.JvmBuiltIns", java)
        text = rename_class(text, "types.TypeSubstitution", RI + "types.TypeSubstitutor", java)
        text = rename_class(text, "typescopes.TypeIntersectionScopes", RI + "resolve.scopes.TypeIntersectionScope", java)
        text = rename_class(text, "descriptorimpl.TypeParameter", RI + "descriptors.impl.AbstractTypeParameterDescriptor", java)
    for f in ("app/product/util/ComposeUtils.kt", "app/ui/compose2/ComposeUiKt.kt"):
        if rel == f:
            # their descriptors are kotlin-reflect's (a FunctionDescriptor's containingDeclaration, Annotations' elements)
            text = swap_import(text, "descriptors.ClassDescriptor", RI + "descriptors.ClassDescriptor", java)
            text = swap_import(text, "annotations.AnnotationDescriptor", RI + "descriptors.annotations.AnnotationDescriptor", java)
    return text


# app/version/ExtensionDescriptors.java is kotlin-reflect's BuiltInsProtoBuf: its twelve extensions in the same order
# (packageFqName 151 INT32 on Package, the annotation lists (150) of Class, Constructor, Function, Property, the property
# getter/setter annotations 152/153, compileTimeValue 151 (an Annotation.Argument.Value), then EnumEntry, ValueParameter,
# Type, TypeParameter) and registerAllExtensions. The cm names follow R8's order of ProtoBuf's nested classes (inner before
# outer: d_2 Value.Type < e_2 Value < h_2 Annotation < k Class < n Constructor < v_2 EnumEntry < A_2 Function < E Package <
# I_2 Property < T_2 Type < Y_2 TypeParameter (right after X_2 its Variance) < b0_2 ValueParameter < e0_2 VersionKind);
# im (protobuf): h_2 ExtensionRegistryLite (.a = add), p_2 GeneratedExtension < q GeneratedMessageLite (h = the singular
# factory: a default value and a message default before the number; g = the repeated one), M_2 WireFormat.FieldType.
# The default-instance fields R8 read in place of getDefaultInstance() are written as that call; the arguments R8 dropped stay.
BIP_MSG = {"E": ("Package", "k"), "h_2": ("Annotation", "g"), "k": ("Class", "L"), "n": ("Constructor", "k"),
           "A_2": ("Function", "y"), "I_2": ("Property", "C"), "e_2": ("Annotation.Argument.Value", "p"),
           "v_2": ("EnumEntry", "h"), "b0_2": ("ValueParameter", "n"), "T_2": ("Type", "t"), "Y_2": ("TypeParameter", "m")}


def builtins_protobuf(text, java):
    if not (java and imported(text, "cm.h_2") and imported(text, "im.q") and "registerAllExtensions" in text):
        return text
    for cls, (real, field) in BIP_MSG.items():
        text = drop_import(text, "cm." + cls)
        text = body_sub(text, NB + re.escape(cls) + r"\.class\b", "ProtoBuf." + real + ".class")
        text = body_sub(text, NB + re.escape(cls) + r"\." + field + r"\b(?!\()", "ProtoBuf." + real + ".getDefaultInstance()")
    text = java_import(text, RI + "metadata.ProtoBuf")
    for old, new in (("im.M_2", "WireFormat"), ("im.p_2", "GeneratedMessageLite"), ("im.q", "GeneratedMessageLite")):
        text = drop_import(text, old)
        text = java_import(text, RI + "protobuf." + new)
    text = body_sub(text, NB + r"M_2\.(?=[A-Z])", "WireFormat.FieldType.")
    text = body_sub(text, NB + r"p_2\b", "GeneratedMessageLite.GeneratedExtension")
    text = body_sub(text, NB + r"q\.h\(", "GeneratedMessageLite.newSingularGeneratedExtension(")
    text = body_sub(text, NB + r"q\.g\(", "GeneratedMessageLite.newRepeatedGeneratedExtension(")
    if re.search(NB + r"im\.h_2 registry\)", text):
        text = body_sub(text, NB + r"im\.h_2(?= registry\))", RI + "protobuf.ExtensionRegistryLite")
        text = body_sub(text, r"(?<=^        )registry\.a\(", "registry.add(")
    return text



def reflect_types_round2(text, java):
    if java:
        return text
    if imported(text, RI + "types.Variance") and re.search(NB + r"Bm\.j_2\.(?:INV|IN|OUT)\b", text):
        # toVarianceKind(Variance): INVARIANT -> INV, IN_VARIANCE -> IN, OUT_VARIANCE -> OUT is kotlin-reflect's
        # Variance.convertVariance(): the only enum of the build outside ProtoBuf (cm) with IN, INV and OUT = types.model.TypeVariance
        text = body_sub(text, NB + r"Bm\.j_2\b", RI + "types.model.TypeVariance")
    if imported(text, "ym.M_2") and imported(text, "ym.L_2") and re.search(r"override fun g\(key: L_2\): O_2\?", text):
        # typeprojection/CapturedTypeApproximator.kt: kotlin-reflect's substitution of captured types
        # (object : TypeConstructorSubstitution() { override fun get(key: TypeConstructor): TypeProjection? ... a star
        # projection gives TypeProjectionImpl(OUT_VARIANCE, type) }): ym = impl.types; the R8 members of the captured
        # constructor (d, c, b) stay
        for old, new in (("ym.M_2", "TypeConstructorSubstitution"), ("ym.L_2", "TypeConstructor"),
                         ("ym.O_2", "TypeProjection"), ("ym.F_2", "TypeProjectionImpl")):
            text = rename_class(text, old, RI + "types." + new, java)
        text = text.replace("override fun g(key: TypeConstructor): TypeProjection?", "override fun get(key: TypeConstructor): TypeProjection?")
    if imported(text, "ym.a0_2") and re.search(r": \(a0_2\) -> Boolean", text):
        # typeprojection/CapturedTypeCheck.kt: the `constructor is CapturedTypeConstructor` predicate over an
        # UnwrappedType (ym: a0_2 just before b0_2 Variance)
        text = rename_class(text, "ym.a0_2", RI + "types.UnwrappedType", java)
    return text



def reflect_descriptors_round2(text, java):
    if not java and imported(text, "naming.ClassKey") and "ClassDeserializer.EXCLUDED_CLASSES" in text:
        # app/login/LazyValueProvider.kt (R8-merged kotlin-reflect lambdas): the package scope's class names
        # (!classId.isNestedClass && classId !in ClassDeserializer.BLACK_LIST, mapped to shortClassName), member names read
        # from the class proto with the context's nameResolver.getName(index) (NameResolverUtilKt), a type parameter's
        # annotations loaded with that nameResolver, DescriptorRenderer's excluded extensionFunctionType /
        # contextFunctionTypeParams annotations (StandardNames.FqNames); kotlin-reflect has no Kotlin metadata, so its
        # Kotlin functions are Java statics here
        text = rename_class(text, "naming.ClassKey", RI + "name.ClassId", java)
        text = body_sub(text, NB + r"classKey\.isNested\(\)", "classKey.isNestedClass()")
        text = body_sub(text, r"(?<=visible\.map \{ )it\.getShortName\(\)", "it.getShortClassName()")
        text = body_sub(text, NB + r"ClassDeserializer\.EXCLUDED_CLASSES\b", "ClassDeserializer.Companion.getBLACK_LIST()")
        text = rename_class(text, "naming.SimpleName", RI + "name.Name", java)
        text = rename_class(text, "tables.StringTable", RI + "metadata.deserialization.NameResolver", java)
        if imported(text, "names.NameLookup"):
            text = body_sub(text, NB + r"NameLookup\.getName\(", "NameResolverUtilKt.getName(")
            text = rename_class(text, "names.NameLookup", RI + "serialization.deserialization.NameResolverUtilKt", java)
        if imported(text, "builtins.BuiltinAnnotations"):
            text = body_sub(text, NB + r"BuiltinAnnotations\.FUNCTION_TYPE_ANNOTATION\b", "StandardNames.FqNames.extensionFunctionType")
            text = body_sub(text, NB + r"BuiltinAnnotations\.CONTEXT_TYPE_ANNOTATION\b", "StandardNames.FqNames.contextFunctionTypeParams")
            text = swap_import(text, "builtins.BuiltinAnnotations", RI + "builtins.StandardNames", java)
    if java and imported(text, "app.reflect.TypeParameter") and "surely belongs to class" in text:
        # resolution/DeferredTypeParameters.java: LazyJavaClassDescriptor's declared type parameters,
        # jClass.typeParameters.map { c.typeParameterResolver.resolveTypeParameter(it) ?: throw AssertionError(...) }
        text = rename_class(text, "app.reflect.TypeParameter", RI + "load.java.structure.JavaTypeParameter", java)
        text = rename_class(text, "descriptors.ParentNode", RI + "descriptors.TypeParameterDescriptor", java)
        text = body_sub(text, r"(?<=\(\(TypeParameterResolver\) context\.memberContext\.typeParameterResolver\))\.resolve\(", ".resolveTypeParameter(")
    if java and imported(text, "descriptors.MemberKind") and re.search(NB + r"MemberKind\.DECLARATION\b", text):
        # builtins/ArrayCloneClassDescriptor.java: the clone function built as SimpleFunctionDescriptorImpl.create(owner,
        # [Annotations.EMPTY dropped by R8], CLONE_NAME, CallableMemberDescriptor.Kind.DECLARATION, SourceElement.NO_SOURCE)
        text = set_import(text, "descriptors.MemberKind", RI + "descriptors.CallableMemberDescriptor")
        text = body_sub(text, NB + r"MemberKind\.", "CallableMemberDescriptor.Kind.")
        if imported(text, "descriptors.Element"):
            text = set_import(text, "descriptors.Element", RI + "descriptors.SourceElement")
            text = body_sub(text, NB + r"Element\.NONE\b", "SourceElement.NO_SOURCE")
        text = rename_class(text, "model.ScanTimer", RI + "descriptors.impl.SimpleFunctionDescriptorImpl", java)
    return text



def builders_round2(text, java):
    if java:
        return text
    # cl = kotlin.collections.builders: b_2 ListBuilder (cl.b_2(10) = ListBuilder(initialCapacity)), h_2 SetBuilder (its
    # build(): backing MapBuilder built, the shared Empty when empty): internal classes, public in bytecode. The merged
    # files copy their build() bodies; the private members R8 named there (the Empty instances .d / .b, the fields) stay
    for old, new in (("cl.b_2", "kotlin.collections.builders.ListBuilder"), ("cl.h_2", "kotlin.collections.builders.SetBuilder")):
        text = body_sub(text, NB + re.escape(old) + r"(?=\(|\.\w+\(\): )", new + "<Any?>")
        text = body_sub(text, NB + re.escape(old) + r"(?=\.\w)", new)
        text = body_sub(text, NB + re.escape(old) + r"\b", new + "<Any?>")
    return text


def duration_round2(text, java):
    # DurationKt.R(seconds, DurationUnit.SECONDS) = DurationKt.toDuration(int, DurationUnit), a legal JVM name
    if java and imported(text, "kotlin.time.DurationKt"):
        text = rewrite_calls(text, NB + r"DurationKt\.R", lambda a: "DurationKt.toDuration(%s, %s)" % (a[0], a[1].lstrip())
                             if len(a) == 2 and "DurationUnit." in a[1] else None)
    return text



def random_round2(text, java):
    if java:
        return text
    if imported(text, "app.random.XorShiftRandom") and re.search(r"random\.addend = ", text):
        # createRandom(seed)'s XorShiftRandom with fields x, y, z, w, v, addend = kotlin.random.XorWowRandom (internal,
        # public in bytecode; its private fields and the constructor shape stay)
        text = rename_class(text, "app.random.XorShiftRandom", "kotlin.random.XorWowRandom", java)
    if re.search(r"^internal class RandomPoolProvider : RandomSource\(\) \{$", text, re.M) and "class RandomSource" not in text:
        # app/random/RandomPoolProvider.kt is the stdlib's FallbackThreadLocalRandom: its base RandomSource (getRandom() gives
        # the java.util.Random of a ThreadLocal) = kotlin.random.AbstractPlatformRandom, whose member is `abstract val impl`
        text = body_sub(text, r"(?<=: )RandomSource\(\)", "kotlin.random.AbstractPlatformRandom()")
        text = body_sub(text, r"^    override fun getRandom\(\): Random \{$", "    override val impl: Random get() {")
    return text



# Fl = kotlin-reflect's impl.descriptors (V_2 TypeParameterDescriptor is a row of the first round), by R8's order of its
# classes (a CallableDescriptor.UserDataKey < b CallableDescriptor < .. ClassDescriptor < .. ConstructorDescriptor < ..
# FunctionDescriptor) and the copies' bodies: computeJvmSignature(callable: CallableDescriptor) (containingDeclaration
# as? ClassDescriptor, its name's isSpecial), computeJvmDescriptor(function: FunctionDescriptor) ("<init>" for a
# ConstructorDescriptor; hasVoidReturnType's TypeUtils.isNullableType: ym.Y_2, right before a0_2 UnwrappedType), and the
# classDescriptor parameters of the signature helpers
FL_NAMES = {"Fl.b_2": RI + "descriptors.CallableDescriptor", "Fl.f_2": RI + "descriptors.ClassDescriptor",
            "Fl.k": RI + "descriptors.ConstructorDescriptor", "Fl.v_2": RI + "descriptors.FunctionDescriptor",
            "ym.Y_2": RI + "types.TypeUtils",
            # Cl = impl.builtins (q StandardNames, a row of the first round, right after p_2 its inner FqNames): i_2
            # KotlinBuiltIns (hasVoidReturnType's unit test), e_2 DefaultBuiltIns (its lazily held shared Instance)
            "Cl.i_2": RI + "builtins.KotlinBuiltIns", "Cl.p_2": RI + "builtins.StandardNames.FqNames",
            "Cl.e_2": RI + "builtins.DefaultBuiltIns",
            # El = impl.builtins.jvm (a CloneableClassScope.Companion < b CloneableClassScope < c its PlatformMutabilityMapping
            # < d_2 JavaToKotlinClassMap: the signature helper's mapKotlinToJava(fqName)); om = impl.resolve (a
            # DescriptorEquivalenceForOverrides < b DescriptorFactory.DefaultClassConstructorDescriptor < c DescriptorFactory <
            # d_2 DescriptorUtils: its static fq-name getter on a class descriptor)
            "El.d_2": RI + "builtins.jvm.JavaToKotlinClassMap", "om.d_2": RI + "resolve.DescriptorUtils",
            # Il = impl.descriptors.impl (R8 narrowed the interfaces to the classes that define the members read): N_2
            # SimpleFunctionDescriptorImpl (the callable's original) and V_2 ValueParameterDescriptorImpl (the parameters'
            # types) at the jar's own positions, L_2 PropertyGetterDescriptorImpl (hasVoidReturnType's getter test), v_2
            # FunctionDescriptorImpl (a constructor's valueParameters), n DeclarationDescriptorImpl (its name)
            "Il.N_2": RI + "descriptors.impl.SimpleFunctionDescriptorImpl", "Il.V_2": RI + "descriptors.impl.ValueParameterDescriptorImpl",
            "Il.L_2": RI + "descriptors.impl.PropertyGetterDescriptorImpl", "Il.v_2": RI + "descriptors.impl.FunctionDescriptorImpl",
            "Il.n": RI + "descriptors.impl.DeclarationDescriptorImpl"}


def fl_descriptors(text, java):
    for old, new in FL_NAMES.items():
        if java and not old.startswith("Cl."):
            continue
        text = body_sub(text, NB + re.escape(old) + r"\b(?!\()", new)
    return text


RULES = [payment_date, to_duration, maps, strings, ranges_math_io, small_names, function_marker]

# files that stood in for a library class: they go once nothing names them
STAND_INS = {"app/date/PaymentDate.kt": r"^import app\.date\.PaymentDate\b", "arrays/Compact.kt": r"^import arrays\.compact\b",
        "names/ClassKey.kt": r"^import names\.ClassKey\b|^package names\b[\s\S]*\bClassKey\b",
        "names/Identifier.kt": r"^import names\.Identifier\b|^package names\b[\s\S]*\bIdentifier\b",
        "constants/ClassLiteral.kt": r"^import constants\.ClassLiteral\b", "constants/ClassValue.kt": r"^import constants\.ClassValue\b",
        "constants/LiteralClass.kt": r"^import constants\.LiteralClass\b", "constants/EnumConstant.kt": r"^import constants\.EnumConstant\b"}


def fix(text, rel):
    java = rel.endswith(".java")
    text = T.apply_rules(RULES, fixed_point=False)(text, rel)
    text = reflect(text, java, rel)
    text = reflect_enums(text, java)
    text = function_type_kinds(text, java)
    text = reflect_stand_in_names(text, java)
    text = round2_stdlib(text, java, rel)
    text = round2_reflect(text, java, rel)
    text = builtins_protobuf(text, java)
    text = reflect_types_round2(text, java)
    text = reflect_descriptors_round2(text, java)
    text = builders_round2(text, java)
    text = duration_round2(text, java)
    text = random_round2(text, java)
    return fl_descriptors(text, java)


def main():
    changed = T.rewrite(SRC, [rel for rel in T.tree_files(SRC) if rel not in STAND_INS], fix)
    for stand_in, rx in STAND_INS.items():
        path = os.path.join(SRC, stand_in)
        if not os.path.exists(path):
            continue
        for rel in T.tree_files(SRC):
            if rel != stand_in:
                with open(os.path.join(SRC, rel), encoding="utf-8", errors="replace") as fh:
                    if re.search(rx, fh.read(), re.M):
                        break
        else:
            os.remove(path)
            changed.append(stand_in + " (removed)")
    T.report(changed)


if __name__ == "__main__":
    main()
