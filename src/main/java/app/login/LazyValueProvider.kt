/*
 * Acts as a zero-argument function whose invoke picks one computation by caseId and casts source
 * to the type that case expects; a source of the wrong type fails with ClassCastException. Many
 * cases return a fragment's arguments bundle and fail loudly when it is null. The rest build
 * kotlin-reflect values: a locked copy of renderer options, member declarations with resolved
 * overrides, member and class names, annotations, supertypes, default and error types, and
 * property accessors. Any caseId not listed, including negative ones, falls to the last branch,
 * which treats source as a ReflectedTypeParameter.
 */
package app.login

import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import classdata.ClassDataSource
import com.valvotra.bnpl.R
import com.valvotra.bnpl.paymentcheckout.presentation.view.PaymentCheckoutFragment
import com.valvotra.bnpl.presentation.module.login.LoginPhoneInputFragment
import com.valvotra.bnpl.presentation.module.login.LoginSmsFragment
import com.valvotra.bnpl.presentation.module.login.confirm.AuthDataConfirmationFragment
import com.valvotra.bnpl.presentation.module.result.ResultFragment
import com.valvotra.bnpl.presentation.module.result.redesign.RedesignResultFragment
import com.valvotra.bnpl.presentation.module.resultUI.ResultScreenUIFragment
import com.valvotra.bnpl.presentation.module.webview.BaseWebViewFragment
import com.valvotra.bnpl.presentation.module.webview.DocumentWebViewDialogWrapper
import com.valvotra.bnpl.profile.presentation.editdata.view.ProfileEditDataFragment
import com.valvotra.bnpl.seller.presentation.view.SellerFlowFragment
import com.valvotra.bnpl.seller.presentation.view.SellerFragment
import declarations.FunctionDeclaration
import declarations.MemberDeclaration
import declarations.PropertyDeclaration
import declarations.TypeParameterDeclaration
import delegates.ObservableValue
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ClassDeserializer
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.DeserializationComponents
import deserialized.DeserializedClass
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedMemberScope
import deserialized.DeserializedTypeParameter
import errors.ErrorKind
import errors.ErrorTypes
import holders.UnavailableValueHolder
import implementations.SimpleFunctionDeclarationImpl
import lookup.ScopeLookup
import members.MemberNameSource
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.NameResolverUtilKt
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.Name
import options.OptionProperty
import overrides.OverrideResolver
import reflection.PropertyAccessor0
import reflection.PropertyAccessor1
import reflection.PropertyAccessor2
import reflection.PropertyHandle0
import reflection.PropertyHandle1
import reflection.PropertyHandle2
import reflection.ReflectedElement
import reflection.ReflectedType
import reflection.ReflectedTypeParameter
import reflection.ReflectionSupport
import render.Renderer
import render.RendererOptions
import ru.mellelor.android.sdk.impl.backend.ErasureRequest
import scopes.ClassMembersScope
import scopes.OverrideCollector
import kotlin.reflect.jvm.internal.impl.resolve.scopes.SubstitutingScope
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver
import types.LazySupertypes
import types.ResolvedType
import types.Substitutor
import kotlin.reflect.jvm.internal.impl.types.AbstractTypeConstructor.Supertypes
import types.TypeArgument
import types.TypeParameterHolder
import kotlin.reflect.jvm.internal.impl.types.TypeUtils
import app.product.util.ComposeUtils
import java.lang.reflect.Modifier
import java.util.ArrayList
import java.util.HashSet
import java.util.LinkedHashMap

// Computes one lazily requested value; caseId selects which one.
class LazyValueProvider(
    @JvmField val source: Any?,
    @JvmField val caseId: Int,
) : Function0<Any?> {
    /**
     * Nothing is cached here, so every call repeats the work and builds a new result.
     */
    override fun invoke(): Any? {
        when (caseId) {
            // Kinds 0 and 1 (the sign-in graph's back stack entry) are app/login/LoginBackStackEntry.kt.
            2 -> {
                val f = source as SellerFlowFragment
                // The fragment cases (2, 3, 4, 6, 8 and 10 to 14) all follow this pattern. A null
                // bundle raises IllegalStateException, and its message names the fragment through
                // its toString.
                return f.getArguments() ?: throw IllegalStateException("Fragment $f has null arguments")
            }

            3 -> {
                val f2 = source as SellerFragment
                return f2.getArguments() ?: throw IllegalStateException("Fragment $f2 has null arguments")
            }

            4 -> {
                val f3 = source as PaymentCheckoutFragment
                return f3.getArguments() ?: throw IllegalStateException("Fragment $f3 has null arguments")
            }

            5 -> {
                // Copies every non-static delegated option into a fresh options object,
                // then excludes the two function type annotations and locks the copy.
                val renderer = source as Renderer
                val options = renderer.options
                val copy = RendererOptions()
                // declaredFields covers only fields declared in RendererOptions itself, not those
                // of any superclass.
                for (field in RendererOptions::class.java.declaredFields) {
                    // Static fields belong to the class and not to the options instance, so they
                    // are left out of the per-instance copy.
                    if (field.modifiers and Modifier.STATIC != 0) {
                        continue
                    }
                    // get and set below need access to private fields, so access is enabled before
                    // either is called.
                    field.isAccessible = true
                    // Fields that are not ObservableValue are skipped, so they keep the defaults
                    // of the freshly built copy.
                    val property = field.get(options) as? ObservableValue ?: continue
                    // The copied value gets a new OptionProperty whose owner is copy, so the two
                    // option objects share no property holder.
                    field.set(copy, OptionProperty(property.value, copy))
                }
                // The two names are appended to the copied exclusions, so any exclusions carried
                // over from the source stay in place.
                copy.excludedAnnotations = copy.excludedAnnotations +
                    listOf(StandardNames.FqNames.extensionFunctionType, StandardNames.FqNames.contextFunctionTypeParams)
                // locked is set only after every write to the copy above has been made.
                copy.locked = true
                return Renderer(copy)
            }

            6 -> {
                val f4 = source as AuthDataConfirmationFragment
                return f4.getArguments() ?: throw IllegalStateException("Fragment $f4 has null arguments")
            }

            7 -> {
                return (source as TypeArgument).type
            }

            8 -> {
                val f5 = source as ResultFragment
                return f5.getArguments() ?: throw IllegalStateException("Fragment $f5 has null arguments")
            }

            9 -> {
                // Always fails; this source yields no value.
                source as UnavailableValueHolder
                throw NullPointerException()
            }

            10 -> {
                val f6 = source as RedesignResultFragment
                return f6.getArguments() ?: throw IllegalStateException("Fragment $f6 has null arguments")
            }

            11 -> {
                val f7 = source as ResultScreenUIFragment
                return f7.getArguments() ?: throw IllegalStateException("Fragment $f7 has null arguments")
            }

            12 -> {
                val f8 = source as ProfileEditDataFragment
                return f8.getArguments() ?: throw IllegalStateException("Fragment $f8 has null arguments")
            }

            13 -> {
                val f9 = source as BaseWebViewFragment
                return f9.getArguments() ?: throw IllegalStateException("Fragment $f9 has null arguments")
            }

            14 -> {
                val f10 = source as DocumentWebViewDialogWrapper
                return f10.getArguments() ?: throw IllegalStateException("Fragment $f10 has null arguments")
            }

            15 -> {
                // Declared functions plus the overrides generated from the supertypes' members.
                val f11 = source as ClassMembersScope
                // kDeclarations holds the class's own functions; result is filled by the override
                // resolution below.
                val kDeclarations = f11.declaredFunctions()
                val result = ArrayList<MemberDeclaration>(3)
                val supertypes = f11.ownerClass.getTypeConstructor().getSupertypes()
                // Gathers every MemberDeclaration that any supertype's member scope contributes;
                // other declarations are dropped.
                val typeNames = ArrayList<MemberDeclaration>()
                val iterator = supertypes.iterator()
                while (iterator.hasNext()) {
                    val memberScope = iterator.next().getMemberScope()
                    val contributed = ScopeLookup.contributedDeclarations(memberScope, null, 3)
                    for (declaration in contributed) {
                        if (declaration is MemberDeclaration) {
                            typeNames.add(declaration)
                        }
                    }
                }
                // Groups the gathered members by name. LinkedHashMap keeps the order in which each
                // name was first seen. For example, supertype members foo, bar, foo give the
                // groups foo with two entries and bar with one.
                val mapP = LinkedHashMap<Name, MutableList<MemberDeclaration>>()
                for (typeName in typeNames) {
                    mapP.getOrPut(typeName.name) { ArrayList() }.add(typeName)
                }
                val names = mapP.keys
                for (fName in names) {
                    val declarations = mapP.get(fName)!!
                    val typeAliases = (declarations as Iterable<*>)
                    // Inside one name, functions and non-functions are split by the Boolean key,
                    // and each side is resolved on its own.
                    val mapP1 = LinkedHashMap<Boolean, MutableList<MemberDeclaration>>()
                    for (kind in typeAliases) {
                        mapP1.getOrPut(kind is FunctionDeclaration) { ArrayList() }.add(kind as MemberDeclaration)
                    }
                    val keys = mapP1.keys
                    for (isFunction in keys) {
                        val list = mapP1.getValue(isFunction)
                        OverrideResolver.DEFAULT.resolveOverrides(
                            fName,
                            list,
                            if (isFunction) {
                                val typeAliases2 = (kDeclarations as Iterable<*>)
                                val typeAliases3 = mutableListOf<FunctionDeclaration>()
                                for (kind2 in typeAliases2) {
                                    val function = kind2 as FunctionDeclaration
                                    if (function.name == fName) {
                                        typeAliases3.add(function)
                                    }
                                }
                                typeAliases3
                            } else {
                                emptyList()
                            }, f11.ownerClass, OverrideCollector(result, f11))
                    }
                }
                // Declared functions come first, followed by the compacted list of resolved
                // members.
                return kDeclarations + kotlin.reflect.jvm.internal.impl.utils.CollectionsKt.compact(result)
            }

            16 -> {
                // Builds a new Substitutor over the same substitution, not over the source object
                // itself.
                return Substitutor((source as Substitutor).getSubstitution())
            }

            17 -> {
                val scope = source as SubstitutingScope
                // Substitutes the whole set of declarations from the wrapped worker scope in a
                // single call.
                return scope.substitute(ScopeLookup.contributedDeclarations(scope.workerScope, null, 3))
            }

            18 -> {
                // The cast needs dataByKey to be a LinkedHashMap, so the names come out in
                // insertion order.
                val keys = ((source as ClassDataSource).classIndex.dataByKey as LinkedHashMap<*, *>).keys
                val visible = ArrayList<ClassId>()
                for (key in keys) {
                    val classKey = key as ClassId
                    // Drops nested classes and blacklisted ids. Only short names are returned, so
                    // two top-level classes in different packages with the same simple name both
                    // show up under that name.
                    if (!classKey.isNestedClass() && !ClassDeserializer.Companion.getBLACK_LIST().contains(classKey)) {
                        visible.add(classKey)
                    }
                }
                return visible.map { it.getShortClassName() }
            }

            19 -> {
                // Names of functions and properties from the supertypes and from the class proto.
                val nameSource = source as MemberNameSource
                // A HashSet, so a name found in several supertypes, or in both a supertype and the
                // proto, is kept only once.
                val memberNames = HashSet<Name>()
                val owner = nameSource.owner as DeserializedClass
                for (supertype in owner.supertypes.compute() as Collection<*>) {
                    for (declaration in ScopeLookup.contributedDeclarations((supertype as ResolvedType).getMemberScope(), null, 3)) {
                        // Only simple functions and properties add names; any other kind of
                        // declaration from a supertype scope is ignored.
                        if (declaration is SimpleFunctionDeclarationImpl || declaration is PropertyDeclaration) {
                            memberNames.add((declaration as MemberDeclaration).name)
                        }
                    }
                }
                val classProto = owner.classProto
                val context = owner.context
                for (function in classProto.functionList) {
                    // Names in the proto are indices into the string table; NameResolverUtilKt turns each
                    // index into a Name.
                    memberNames.add(NameResolverUtilKt.getName(context.strings as NameResolver, function.nameIndex))
                }
                // Property names are resolved from the string table in the same way as the
                // function names above.
                for (property in classProto.propertyList) {
                    memberNames.add(NameResolverUtilKt.getName(context.strings as NameResolver, property.nameIndex))
                }
                return memberNames + memberNames
            }

            20 -> {
                val scope = source as DeserializedMemberScope
                // If the non-declared names are null, the whole result is null instead of a
                // partial set; otherwise it is the union of all three name sets.
                val nonDeclared = scope.getNonDeclaredNames()
                return if (nonDeclared != null) {
                    scope.getDeclaredNames() + scope.members.byName.keys + nonDeclared
                } else {
                    null
                }
            }

            21 -> {
                val typeParameter = source as DeserializedTypeParameter
                val context = typeParameter.context
                // Annotations are read from the type parameter's proto using its own string table,
                // then copied into a list.
                return (context.components as DeserializationComponents).annotationLoader
                    .loadAnnotations(typeParameter.proto, context.strings as NameResolver).toList()
            }

            22 -> {
                return Supertypes((source as LazySupertypes).computeSupertypes())
            }

            23 -> {
                return TypeUtils.defaultType((source as TypeParameterHolder).parameter as TypeParameterDeclaration)
            }

            24 -> {
                // Gives back an error type instead of throwing; the request's toString becomes the
                // error text.
                return ErrorTypes.create(ErrorKind.CANNOT_COMPUTE_ERASED_BOUND, (source as ErasureRequest).toString())
            }

            25 -> {
                return ReflectionSupport.resolve((source as ReflectedElement).getDescriptor())
            }

            26 -> {
                return PropertyAccessor0(source as PropertyHandle0)
            }

            27 -> {
                return PropertyAccessor1(source as PropertyHandle1)
            }

            28 -> {
                return PropertyAccessor2(source as PropertyHandle2)
            }

            else -> {
                // Each upper bound of the parameter's descriptor is wrapped in a ReflectedType
                // with null as its second argument, keeping the bounds' order.
                val upperBounds = (source as ReflectedTypeParameter).descriptor.upperBounds
                return upperBounds.map { ReflectedType(it, null) }
            }
        }
    }
}
