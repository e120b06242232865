/*
 * Turns one stored target into a value chosen by an integer kind, so a single zero-argument
 * function class can stand in for many different lazy computations. Every call casts the target to
 * the type its kind expects, so a wrong pairing fails with ClassCastException only when the
 * function is invoked. The branches hash a map by content, take the JVM built-in settings once,
 * build type alias constructors, scopes and annotation argument maps, and fetch navigation
 * back-stack entries or fragment arguments. Any kind above 27 falls through to the PartnerWebView
 * arguments branch.
 */
package Al

import android.os.Bundle
import androidx.fragment.app.Fragment
import annotated.AnnotatedBase
import annotations.AnnotationDefaults
import annotations.BuiltInAnnotation
import builtinnames.BuiltInNames
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JvmBuiltIns
import com.valvotra.bnpl.R
import com.valvotra.bnpl.brand.presentation.view.BrandFlowFragment
import com.valvotra.bnpl.brand.presentation.view.BrandFragment
import com.valvotra.bnpl.debugscreen.presentation.view.root.DebugScreenFragment
import com.valvotra.bnpl.presentation.main.update.LoadingAppDialogFragment
import com.valvotra.bnpl.presentation.module.captcha.CaptchaFragment
import com.valvotra.bnpl.presentation.module.chat.ChatImageFragment
import com.valvotra.bnpl.presentation.module.orderdetails.fragment.BaseOrderFragment
import com.valvotra.bnpl.presentation.module.orderdetails.fragment.BaseOrderModalView
import com.valvotra.bnpl.presentation.module.orderdetails.fragment.alfa.SyroDorSuccessfullyDialogFragment
import com.valvotra.bnpl.presentation.module.orderdetails.fragment.discount.DiscountAlfaDialogFragment
import com.valvotra.bnpl.presentation.module.orderdetails.fragment.special.SpecialDialogFragment
import com.valvotra.bnpl.presentation.module.partnersdirectory.PartnerWebView
import com.valvotra.bnpl.productcard.presentation.view.GalleryFragment
import com.valvotra.bnpl.productcard.presentation.view.LandingFragment
import com.valvotra.bnpl.shops.presentation.detailedstore.DetailedStoreFlowFragment
import kotlin.reflect.jvm.internal.impl.resolve.constants.EnumValue
import descriptorimpl.EnumEntryMemberScope
import descriptorimpl.FunctionDescriptorBase
import descriptorimpl.LazyListHolder
import descriptorimpl.ReceiverParameter
import descriptorimpl.TypeAliasConstructor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeAliasDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.impl.AbstractTypeParameterDescriptor
import descriptors.LazyScopeOwner
import descriptors.ModalityKind
import deserialization.DeserializedTypeAlias
import javaannotations.AnnotationArgumentMapper
import javaannotations.JavaAnnotationNames
import javaannotations.RetentionAnnotation
import javaannotations.TargetAnnotation
import javapackage.JavaPackageScope
import kotlin.reflect.jvm.internal.impl.load.java.lazy.JavaResolverComponents
import lookup.LookupKind
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.Name
import names.SyntheticNames
import app.product.util.ComposeUtils
import receivers.ContextReceiverValue
import reflectjava.ArrayArgument
import reflectjava.EnumArgument
import refinement.DefaultTypeRefiner
import reportlevel.ReportLevelSettings
import resolveutil.ResolveHelpers
import scopes.MemberScopeBase
import types.ProjectionKind
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor
import kotlin.reflect.jvm.internal.impl.types.TypeUtils
import kotlin.reflect.jvm.internal.impl.resolve.scopes.TypeIntersectionScope

/**
 * Both fields are fixed at construction and exposed as plain JVM fields; kind selects the branch
 * in invoke and target is the object that branch reads.
 */
class DispatchThunk(@JvmField val target: Any?, @JvmField val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {

            0 -> {
                // Hash of the map's entries, with array values hashed by content
                var result = 0
                // Because each entry's contribution is added, the result does not depend on
                // iteration order. For the entry "a" to 1, "a".hashCode() is 97, 97 * 127 is
                // 12319, and 1 xor 12319 adds 12318; the sum wraps silently on Int overflow.
                for ((key, value) in target as Map<String, Any>) {
                    // Arrays are hashed by their contents so that maps holding equal arrays hash
                    // alike; plain hashCode on an array would give identity-based values instead.
                    val valueHash = when (value) {
                        is BooleanArray -> value.contentHashCode()
                        is CharArray -> value.contentHashCode()
                        is ByteArray -> value.contentHashCode()
                        is ShortArray -> value.contentHashCode()
                        is IntArray -> value.contentHashCode()
                        is FloatArray -> value.contentHashCode()
                        is LongArray -> value.contentHashCode()
                        is DoubleArray -> value.contentHashCode()
                        is Array<*> -> value.contentHashCode()
                        else -> value.hashCode()
                    }
                    result += valueHash xor (key.hashCode() * 127)
                }
                result
            }
            1 -> {
                val builtIns = target as JvmBuiltIns
                // The settings computation is single-use. A second call after success finds the
                // field null and throws this AssertionError.
                val computation = builtIns.settingsComputation
                    ?: throw AssertionError("JvmBuiltins instance has not been initialized properly")
                val settings = computation.invoke()
                // The field is cleared only after invoke returns, so if the computation throws,
                // the field stays set and a later call runs it again.
                builtIns.settingsComputation = null
                settings
            }
            // The lazily built scope is created with the default type refiner, not a
            // module-specific one.
            2 -> (target as LazyScopeOwner).scopeFactory.invoke(DefaultTypeRefiner)
            // Looks up the annotation's class by its fully qualified name among the built-ins and
            // returns that class's default type.
            3 -> (target as BuiltInAnnotation).let { annotation ->
                annotation.builtIns.getClassByFqName(annotation.fqName).getDefaultType()
            }
            4 -> {
                // Type alias constructors built from the constructors of the expanded class
                val typeAlias = target as TypeAliasDescriptor
                // The alias must be a deserialized one; any other TypeAliasDescriptor throws here.
                val deserializedAlias = typeAlias as DeserializedTypeAlias
                val classDescriptor = deserializedAlias.getClassDescriptor()
                var constructors: List<Any?> = emptyList()
                // An alias with no class descriptor for its expansion yields an empty list.
                if (classDescriptor != null) {
                    val result = ArrayList<TypeAliasConstructor>()
                    for (constructor in classDescriptor.getConstructors()) {
                        val storageManager = typeAlias.storageManager
                        // The substitutor is rebuilt from the expanded type on every iteration. It
                        // maps the class's type parameters onto the alias's arguments.
                        val substitutor = if (deserializedAlias.getClassDescriptor() == null) {
                            null
                        } else {
                            TypeSubstitutor.create(deserializedAlias.getExpandedType())
                        }
                        var aliasConstructor: TypeAliasConstructor? = null
                        if (substitutor != null) {
                            val substituted = constructor.substitute(substitutor)
                            // Constructors whose substitution returns null are dropped, and so are
                            // those whose value parameters fail to substitute. The result can
                            // therefore be shorter than the class's constructor list.
                            if (substituted != null) {
                                val annotations = (constructor as AnnotatedBase).annotations
                                val function = constructor as FunctionDescriptorBase
                                val constructorKind = function.getKind()
                                val source = typeAlias.getSource()
                                val candidate = TypeAliasConstructor(
                                    storageManager, typeAlias, substituted, null, annotations, constructorKind, source
                                )
                                val valueParameters = FunctionDescriptorBase.substituteValueParameters(
                                    candidate, function.getValueParameters(), substitutor, false, false, null
                                )
                                if (valueParameters != null) {
                                    // The return type is the lower bound of the substituted return
                                    // type when that type is flexible, abbreviated by the alias's
                                    // default type, so it carries the alias as its abbreviation.
                                    val returnType = TypeUtils.withAbbreviation(
                                        TypeUtils.lowerIfFlexible((substituted as FunctionDescriptorBase).returnType.unwrap()),
                                        deserializedAlias.getDefaultType()
                                    )
                                    val extensionReceiver = function.extensionReceiverParameter
                                    val emptyAnnotations = AnnotationDefaults.EMPTY
                                    val substitutedReceiver = if (extensionReceiver != null) {
                                        ResolveHelpers.createExtensionReceiver(
                                            candidate,
                                            substitutor.safeSubstitute(extensionReceiver.getType(), ProjectionKind.INVARIANT),
                                            emptyAnnotations
                                        )
                                    } else {
                                        null
                                    }
                                    val owner = deserializedAlias.getClassDescriptor()
                                    // Context receivers get synthetic names built from the prefix
                                    // and their position, so the second one ends in "_1". Each
                                    // keeps its original label, and each is owned by the expanded
                                    // class.
                                    val contextReceivers = if (owner != null) {
                                        function.getContextReceiverParameters().mapIndexed { index, parameter ->
                                            val substitutedType =
                                                substitutor.safeSubstitute(parameter.getType(), ProjectionKind.INVARIANT)
                                            val label = (parameter.getValue() as ContextReceiverValue).getLabel()
                                            val value = ContextReceiverValue(owner, substitutedType, label)
                                            val name = Name.identifier(SyntheticNames.CONTEXT_RECEIVER_PREFIX + "_" + index)
                                            ReceiverParameter(owner, value, emptyAnnotations, name)
                                        }
                                    } else {
                                        emptyList()
                                    }
                                    // The finished constructor takes the alias's declared type
                                    // parameters and visibility, and is always FINAL.
                                    candidate.initialize(
                                        substitutedReceiver,
                                        null,
                                        contextReceivers,
                                        typeAlias.getDeclaredTypeParameters(),
                                        valueParameters,
                                        returnType,
                                        ModalityKind.FINAL,
                                        typeAlias.visibility
                                    )
                                    aliasConstructor = candidate
                                }
                            }
                        }
                        if (aliasConstructor != null) {
                            result.add(aliasConstructor)
                        }
                    }
                    constructors = result
                }
                constructors
            }
            // The scope's upper bounds are those of the type parameter; the debug name is built
            // from the arguments' name.
            5 -> (target as ScopeArguments).let { arguments ->
                TypeIntersectionScope.create(
                    "Scope for type parameter " + (arguments.name as Name).asString(),
                    (arguments.typeParameter as AbstractTypeParameterDescriptor).getUpperBounds()
                )
            }
            // Functions and variables for every member name of the enum class are gathered into a
            // HashSet, so a descriptor returned more than once appears only once. The set carries
            // no order.
            6 -> (target as EnumEntryMemberScope).let { scope ->
                val members = HashSet<Any?>()
                for (name in scope.enumClass.memberNames.invoke()) {
                    // Lookups use the non-tracked location, so no lookup is recorded for these
                    // name queries.
                    val location = LookupKind.FOR_NON_TRACKED_SCOPE
                    members.addAll(scope.getContributedFunctions(name, location))
                    members.addAll(scope.getContributedVariables(name, location))
                }
                members
            }
            // Returns the target itself, cast to a list.
            7 -> target as List<*>
            // Reading value forces the holder's lazy list on first access.
            8 -> (target as LazyListHolder).items.value as List<*>
            // Returns the navigation back-stack entry of the loading-app dialog destination for
            // this order fragment's controller.
            9 -> ComposeUtils.findNavController(target as BaseOrderFragment)
                .delegate.getBackStackEntry(R.id.loadingAppDialogFragment)
            // This branch and the other fragment branches return the fragment's arguments bundle,
            // or throw when none was set.
            10 -> argumentsOf(target as BaseOrderModalView)
            11 -> ComposeUtils.findNavController(target as Fragment)
                .delegate.getBackStackEntry(R.id.loadingAppDialogFragment)
            12 -> argumentsOf(target as SyroDorSuccessfullyDialogFragment)
            13 -> argumentsOf(target as DebugScreenFragment)
            14 -> argumentsOf(target as DiscountAlfaDialogFragment)
            15 -> argumentsOf(target as SpecialDialogFragment)
            16 -> argumentsOf(target as LoadingAppDialogFragment)
            17 -> argumentsOf(target as BrandFlowFragment)
            18 -> argumentsOf(target as BrandFragment)
            // Each report level becomes one string: the global level's description,
            // "under-migration:" plus the migration level's description when one is set, and
            // "@key:" plus the description for each user-defined entry. buildSet keeps insertion
            // order and drops duplicates.
            19 -> (target as ReportLevelSettings).let { settings ->
                buildSet {
                    add(settings.globalLevel.description)
                    settings.migrationLevel?.let { add("under-migration:${it.description}") }
                    for ((key, value) in settings.userDefinedLevels) {
                        add("@$key:${value.description}")
                    }
                }.toTypedArray()
            }
            20 -> {
                val argument = (target as RetentionAnnotation).argument
                // Only an enum-valued argument is considered; any other argument shape yields an
                // empty map.
                val enumArgument = if (argument is EnumArgument) argument else null
                val retention = if (enumArgument != null) {
                    // The enum entry's name is looked up in the retention table; a name missing
                    // from the table also ends in an empty map.
                    AnnotationArgumentMapper.retentionByName[Name.identifier(enumArgument.entry.name).asString()]
                } else {
                    null
                }
                val enumValue = if (retention != null) {
                    val topLevelFqName = BuiltInNames.RETENTION_ENUM
                    // The class id splits the retention enum's fully qualified name into its
                    // parent package and its short name.
                    val classRef = ClassId(topLevelFqName.parent(), topLevelFqName.unsafe.shortName())
                    EnumValue(classRef, Name.identifier(retention.name))
                } else {
                    null
                }
                val map = if (enumValue != null) {
                    mapOf(JavaAnnotationNames.RETENTION_ARGUMENT to enumValue)
                } else {
                    null
                }
                // On success the result is a single-entry map from the retention argument name to
                // the mapped enum value.
                map ?: emptyMap<Any?, Any?>()
            }
            21 -> {
                val argument = (target as TargetAnnotation).argument
                // An array argument maps all of its elements. A single enum argument is wrapped in
                // a one-item list so both shapes go through the same mapping.
                val targets = if (argument is ArrayArgument) {
                    AnnotationArgumentMapper.mapTargets(argument.getElements())
                } else if (argument is EnumArgument) {
                    AnnotationArgumentMapper.mapTargets(listOf(argument))
                } else {
                    null
                }
                val map = if (targets != null) {
                    mapOf(JavaAnnotationNames.TARGET_ARGUMENT to targets)
                } else {
                    null
                }
                // Any other argument shape gives an empty map instead of a null one.
                map ?: emptyMap<Any?, Any?>()
            }
            // Same back-stack lookup as the loading dialog branches, but keyed by the captcha
            // destination.
            22 -> ComposeUtils.findNavController(target as CaptchaFragment)
                .delegate.getBackStackEntry(R.id.captchaFragment)
            23 -> (target as JavaPackageScope).let { scope ->
                val partScopes = ArrayList<MemberScopeBase>()
                // Each part class of the package fragment gets its own member scope from the
                // deserialized resolver. Parts for which no scope is created are skipped.
                for (partClass in scope.packageFragment.partClasses.values) {
                    val components = scope.context.components as JavaResolverComponents
                    val packageFragment = scope.packageFragment
                    val partScope = components.deserializedResolver.createPackagePartScope(packageFragment, partClass)
                    if (partScope != null) {
                        partScopes.add(partScope)
                    }
                }
                // The scope list is compacted before being turned into an array.
                kotlin.reflect.jvm.internal.impl.utils.CollectionsKt.compact(partScopes).toTypedArray()
            }
            24 -> argumentsOf(target as GalleryFragment)
            25 -> argumentsOf(target as LandingFragment)
            26 -> argumentsOf(target as ChatImageFragment)
            27 -> argumentsOf(target as DetailedStoreFlowFragment)
            else -> argumentsOf(target as PartnerWebView)
        }
    }

    /**
     * Shared by every arguments branch, so a fragment opened without arguments fails with a
     * message that names the fragment.
     */
    private fun argumentsOf(fragment: Fragment): Bundle =
        fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
