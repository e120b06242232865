/*
 * Runs one of thirteen numbered bodies, or a final fallback for any other kind, each time it is
 * invoked with a single argument. The bodies fall into three groups. One resumes a coroutine with
 * a push token. One places measured items using cached layout frames. Several bind dialog, promo
 * and bank-list views from screen configuration. The rest resolve classes, enum entries,
 * annotation checks and qualifiers for a reflection-based class model. Every body casts arg,
 * target and captured to the types it expects, so a kind paired with values of other types fails
 * at the first cast. Side-effect bodies return Unit, while lookup bodies return what they found or
 * null.
 */
package app.push

import android.content.Context
import android.content.res.ColorStateList
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.button.MaterialButton
import com.google.crypto.tink.shaded.protobuf.t0_2
import com.valvotra.bnpl.core.view.AppTextView
import com.valvotra.bnpl.data.local.entity.option.OptionSpecialAlfa
import com.valvotra.bnpl.data.local.entity.ui.config.modern.ActionConfig
import com.valvotra.bnpl.data.local.entity.ui.config.modern.ButtonConfig
import com.valvotra.bnpl.data.local.entity.ui.config.modern.ImageConfig
import com.valvotra.bnpl.presentation.module.loyalty.LoyaltyPromoFragment
import com.valvotra.bnpl.presentation.module.orderdetails.fragment.alfa.SyroDorSuccessfullyDialogFragment
import com.valvotra.bnpl.presentation.module.orderdetails.fragment.special.SpecialDialogFragment
import com.valvotra.bnpl.presentation.module.sbp.SbpBanksFragment
import com.valvotra.bnpl.screenconfig.api.domain.model.TextConfig
import lookupresults.ClassLookupResult
import timber.log.Timber
import uilayout.MeasuredItem
import uilayout.PlacementReceiver
import androidx.compose.ui.layout.layoutId

/**
 * Several lambda bodies merged into one class: [kind] selects the body to run,
 * [target] and [captured] hold the values it captured.
 */
class ActionDispatcher(
    val kind: Int,
    val target: Any?,
    val captured: Any?
) : Function1<Any?, Any?> {

    /**
     * Reads target and captured once into locals, then picks the body by kind. result starts null,
     * and the lookup branches return it unchanged when nothing matches, so null means "not found"
     * rather than an error.
     */
    override fun invoke(arg: Any?): Any? {
        var result: Any? = null
        // Used as 0 in two roles: as View.VISIBLE when kind 2 sets button visibility, and as the
        // false value kind 7 turns into its Boolean answer.
        var flag = 0
        val unit = Unit
        val capturedValue = captured
        val targetValue = target

        when (kind) {

            // Push-token callback: arg is the token string, target supplies the tracer and
            // captured is the continuation waiting for the token.
            0 -> {
                val token = arg as String
                val tracer = (targetValue as ObtainPushTokenUseCase).tracer
                val category = tracing.TraceCategory.TRACE_PUSH_PROCESSING
                // Logging happens only when the tracer's toggles enable the push-processing
                // category; the continuation below is resumed either way.
                if ((tracer.toggles as traceconfig.TraceToggles).isEnabled(category)) {
                    Timber.Forest.i("PPL ObtainPushTokenUseCase " + textutil.Concat.join("Obtain push token: ", token))
                }
                (capturedValue as coroutine.ResumableContinuation).resumeWith(Result.success(token))
                // The caller waiting on the continuation receives the token whether or not the log
                // line was written.
                return unit
            }

            // Places each measurable inside the placement scope, using frames cached per
            // measurable and placeables the measurer already holds.
            1 -> {
                val scope = arg as PlacementReceiver
                val measurer = targetValue as constraintmeasure.ConstraintMeasurer
                val measurables = capturedValue as List<uilayout.MeasurableItem>
                val frameCache = measurer.frameCache
                // frameCache is filled only while it is empty, so frames captured on the first
                // pass are reused on later passes until something empties the cache.
                val empty = frameCache.isEmpty()
                val root = measurer.root
                if (empty) {
                    val children = root.children
                    val size = children.size
                    // Only root children with a measurable get a cache entry; children without
                    // one, such as guidelines, are left out of the cache.
                    for (index in 0 until size) {
                        val widget = children[index] as widgets.LayoutWidget
                        val measurable = widget.measurable
                        if (measurable != null) {
                            val frame = widget.frame
                            val frameWidget = frame.widget
                            if (frameWidget != null) {
                                // Copies the widget's bounds into the frame, with right and bottom
                                // derived from size: left 10 and widthValue 40 give right 50.
                                frame.left = frameWidget.left()
                                frame.top = frameWidget.top()
                                frame.right = frameWidget.left() + frameWidget.widthValue
                                frame.bottom = frameWidget.top() + frameWidget.heightValue
                                // After the bounds are set, the frame also takes the widget's own
                                // frame attributes.
                                frame.copyAttributesFrom(frameWidget.frame)
                            }
                            // The cache key is the measurable, so later lookups by the same
                            // measurable find this frame directly.
                            frameCache[measurable] = frames.LayoutFrame(frame)
                        }
                    }
                }
                // Second pass: each measurable passed in is placed, whether or not it was a root
                // child when the cache was built.
                val size = measurables.size
                for (index in 0 until size) {
                    val measurable = measurables[index] as uilayout.MeasurableItem
                    val key: uilayout.MeasurableItem?
                    if (!frameCache.containsKey(measurable)) {
                        // Fall back to a cached measurable with the same layout id
                        key = frameCache.keys.firstOrNull { other ->
                            other.layoutId != null &&
                                other.layoutId ==
                                measurable.layoutId
                        }
                        // A measurable that is neither cached itself nor shares a non-null
                        // layoutId with a cached one is skipped and not placed; a null layoutId
                        // never matches.
                        if (key == null) continue
                    } else {
                        key = measurable
                    }
                    // A missing frame or placeable for the chosen key returns from the branch, so
                    // no later measurables in the list are placed on this call.
                    val frame = frameCache[key] as frames.LayoutFrame? ?: return unit
                    val placeable = measurer.placeables[key] as MeasuredItem? ?: return unit
                    // Reached when the measurable was matched only by layoutId. It has no
                    // placeable of its own, so it is measured here with exact constraints copied
                    // from the matched placeable. For example, a measured size of 120 by 48 gives
                    // min and max width 120 and min and max height 48.
                    if (!frameCache.containsKey(measurable)) {
                        val width = placeable.measuredWidth
                        val height = placeable.measuredHeight
                        // A negative measured width or height is reported through SizeChecks.fail
                        // before any constraints are built from it.
                        if (!(width >= 0 && height >= 0)) {
                            sizing.SizeChecks.fail("width and height must be >= 0")
                        }
                        placement.FramePlacer.placeWithFrame(
                            scope,
                            measurable.measure(sizing.SizeConstraints.of(width, width, height, height)),
                            frame
                        )
                    } else {
                        // For a measurable that is cached under itself, the measurer's existing
                        // placeable is placed without measuring again.
                        placement.FramePlacer.placeWithFrame(scope, placeable, frame)
                    }
                }
                // Debug dump of widget frames and anchors
                if (constraintmeasure.DebugInfoMode.BOUNDS == null) {
                    val builder = StringBuilder("{   root: {interpolated: { left:  0,  top:  0,")
                    builder.append("  right:   " + root.width() + " ,")
                    builder.append("  bottom:  " + root.height() + " ,")
                    builder.append(" } }")
                    val iterator = root.children.iterator()
                    while (iterator.hasNext()) {
                        val widget = iterator.next() as widgets.LayoutWidget
                        val measurable = widget.measurable
                        if (measurable == null) {
                            if (widget is widgets.GuidelineWidget) {
                                builder.append(" " + widget.stringId + ": {")
                                if (widget.orientation == 0) {
                                    builder.append(" type: 'hGuideline', ")
                                } else {
                                    builder.append(" type: 'vGuideline', ")
                                }
                                builder.append(" interpolated: ")
                                val left = widget.left()
                                val top = widget.top()
                                val baseLeft = widget.left()
                                val right = widget.width() + baseLeft
                                val baseTop = widget.top()
                                builder.append(
                                    " { left: " + left + ", top: " + top +
                                        ", right: " + right + ", bottom: " + (widget.height() + baseTop) + " }"
                                )
                                builder.append("}, ")
                            }
                            continue
                        }
                        if (widget.stringId == null) {
                            var layoutId = measurable.layoutId
                            if (layoutId == null) {
                                measurable.readParentData()
                                layoutId = null
                            }
                            widget.stringId = layoutId?.toString()
                        }
                        val cached = frameCache[measurable] as frames.LayoutFrame?
                        val cachedWidget = cached?.widget
                        val frame = cachedWidget?.frame ?: continue
                        builder.append(" " + widget.stringId + ": {")
                        builder.append(" interpolated : ")
                        builder.append("{\n")
                        frames.LayoutFrame.appendInt(frame.left, "left", builder)
                        frames.LayoutFrame.appendInt(frame.top, "top", builder)
                        frames.LayoutFrame.appendInt(frame.right, "right", builder)
                        frames.LayoutFrame.appendInt(frame.bottom, "bottom", builder)
                        frames.LayoutFrame.appendFloat(builder, "pivotX", frame.pivotX)
                        frames.LayoutFrame.appendFloat(builder, "pivotY", frame.pivotY)
                        frames.LayoutFrame.appendFloat(builder, "rotationX", frame.rotationX)
                        frames.LayoutFrame.appendFloat(builder, "rotationY", frame.rotationY)
                        frames.LayoutFrame.appendFloat(builder, "rotationZ", frame.rotationZ)
                        frames.LayoutFrame.appendFloat(builder, "translationX", frame.translationX)
                        frames.LayoutFrame.appendFloat(builder, "translationY", frame.translationY)
                        frames.LayoutFrame.appendFloat(builder, "translationZ", frame.translationZ)
                        frames.LayoutFrame.appendFloat(builder, "scaleX", frame.scaleX)
                        frames.LayoutFrame.appendFloat(builder, "scaleY", frame.scaleY)
                        frames.LayoutFrame.appendFloat(builder, "alpha", frame.alpha)
                        frames.LayoutFrame.appendInt(frame.visibility, "visibility", builder)
                        frames.LayoutFrame.appendFloat(builder, "interpolatedPos", Float.NaN)
                        val frameWidget = frame.widget
                        if (frameWidget != null) {
                            for (type in widgets.AnchorType.entries) {
                                val anchor = frameWidget.anchor(type)
                                if ((anchor?.target) == null) continue
                                builder.append("Anchor")
                                builder.append(type.name)
                                builder.append(": ['")
                                val targetAnchor = anchor.target!!
                                var targetId = targetAnchor.owner.stringId
                                if (targetId == null) targetId = "#PARENT"
                                builder.append(targetId)
                                builder.append("', '")
                                val targetAnchorAgain = anchor.target!!
                                builder.append(targetAnchorAgain.type.name)
                                builder.append("', '")
                                builder.append(anchor.margin)
                                builder.append("'],\n")
                            }
                        }
                        frames.LayoutFrame.appendFloat(builder, "phone_orientation", Float.NaN)
                        frames.LayoutFrame.appendFloat(builder, "phone_orientation", Float.NaN)
                        val custom = frame.customAttributes
                        if (custom.size != 0) {
                            builder.append("custom : {\n")
                            for (key in custom.keys) {
                                val name = key as String
                                val attribute = custom[name]!! as customattrs.CustomAttribute
                                builder.append(name)
                                builder.append(": ")
                                when (attribute.type) {
                                    900 -> { builder.append(attribute.intValue); builder.append(",\n") }
                                    901 -> { builder.append(attribute.floatValue); builder.append(",\n") }
                                    902 -> { builder.append("'"); builder.append(t0_2.q(attribute.intValue)); builder.append("',\n") }
                                    903 -> { builder.append("'"); builder.append(null as String?); builder.append("',\n") }
                                }
                            }
                            builder.append("}\n")
                        }
                        builder.append("}\n")
                        builder.append("}, ")
                    }
                    builder.append(" }")
                }
                return unit
            }

            // Binds the success dialog only once the screen state is ReadyState; any other state
            // leaves the binding untouched.
            2 -> {
                val binding = arg as bindings.SyroDorBinding
                val state = targetValue as screenstate.ScreenState
                if (state is screenstate.ReadyState) {
                    val screensConfig = state.data as screens.ScreensConfig
                    val subtitleArgs = arrayOfNulls<Any>(1)
                    val titleArgs = arrayOfNulls<Any>(1)
                    val fragment = capturedValue as SyroDorSuccessfullyDialogFragment
                    // The view model's placeholder text becomes the single TextArgument in the
                    // replacement list used to build the title, subtitle and button keys.
                    val placeholder = (fragment.viewModel.value as alfacard.AlfaCardViewModel).placeholderText()
                    // The option is stored in titleArgs here and in subtitleArgs below, so title
                    // and subtitle are formatted with the same option value.
                    val alfa = (fragment.args.value as alfacard.AlfaCardArgs).option.also { titleArgs[0] = it } as OptionSpecialAlfa
                    val sections = listutil.ListFactory.singletonOf(configsections.DefaultSection(0))
                    // The reader looks values up through a single default section over the ready
                    // screens config.
                    val reader = support.ScreenConfigReader(sections, screensConfig, null, null, 12)
                    val replacements = ArrayList<Any?>()
                    replacements.add(textargs.TextArgument(placeholder, 1, 2))
                    val title: AppTextView = binding.title
                    // Title and subtitle each get their own copy of the replacement list; the
                    // button key gets a fresh ArrayList filled from the same entries.
                    val titleReplacements = listcopy.ListCopies.copy(replacements)
                    val titleKey = configkeys.ConfigKeys.key("title", 1, titleReplacements, titleReplacements)
                    subtitleArgs[0] = alfa
                    viewconfig.ViewConfigBinder.bindText(title, reader.text(titleKey, titleArgs), null, 126)
                    val subtitle: AppTextView = binding.subtitle
                    val subtitleReplacements = listcopy.ListCopies.copy(replacements)
                    viewconfig.ViewConfigBinder.bindText(
                        subtitle,
                        reader.text(configkeys.ConfigKeys.key("subTitle", 1, subtitleReplacements, subtitleReplacements), subtitleArgs),
                        null,
                        126
                    )
                    val buttonReplacements = ArrayList<Any?>()
                    buttonReplacements.addAll(replacements)
                    val config: ButtonConfig? =
                        reader.button(configkeys.ConfigKeys.key("firstButton", 1, buttonReplacements, buttonReplacements))
                    // The first button is configured only when the config holds a button for the
                    // key; otherwise it keeps the values from its layout.
                    if (config != null) {
                        val button: MaterialButton = binding.firstButton
                        val handler = ButtonActionHandler(4, config, fragment)
                        button.text = config.label()
                        val context: Context = button.context
                        // Text color is set only when the config resolves one for this context;
                        // the context is needed to resolve it.
                        val textColor = config.textColor(context)
                        if (textColor != null) {
                            button.setTextColor(textColor.toInt())
                        }
                        val backgroundColor = config.backgroundColor
                        if (backgroundColor != null) {
                            val intValue = backgroundColor.toInt()
                            val disabledColor = config.disabledBackgroundColor
                            // With a disabled color, the tint becomes a two-state list.
                            // ColorStateList uses the first matching state set, so an enabled
                            // button gets the background color and any other button gets the
                            // disabled color. Without a disabled color, one tint applies in every
                            // state.
                            if (disabledColor != null) {
                                val colors = intArrayOf(intValue, disabledColor.toInt())
                                val states = arrayOf(
                                    intArrayOf(android.R.attr.state_enabled),
                                    intArrayOf(-android.R.attr.state_enabled)
                                )
                                button.backgroundTintList = ColorStateList(states, colors)
                            } else {
                                button.backgroundTintList = ColorStateList.valueOf(intValue)
                            }
                        }
                        // A config that is not visible gets 8 (View.GONE), which removes the
                        // button from layout; a visible config gets flag, still 0 (View.VISIBLE).
                        button.visibility = if (!config.visible) 8 else flag
                        // Clicks go to a handler built from the button config and the fragment.
                        button.setOnClickListener(clicks.ClickListenerAdapter(handler, 15))
                    }
                }
                return unit
            }

            // Binds the special-offer dialog from ready config; non-ready states change nothing.
            3 -> {
                val binding = arg as bindings.SpecialDialogBinding
                val state = targetValue as screenstate.ScreenState
                if (state is screenstate.ReadyState) {
                    val screensConfig = state.data as screens.ScreensConfig
                    val fragment = capturedValue as SpecialDialogFragment
                    val placeholder = fragment.viewModel().specialText()
                    val option = fragment.args().option
                    // Image, texts and both button configs below are all read from this one
                    // content object, built from the view model's text, the config and the
                    // fragment's option.
                    val content = specialdialog.SpecialDialogContent(placeholder, screensConfig, option)
                    val image: AppCompatImageView = binding.image
                    val config = content.imageConfig()
                    val integer = 2131231039
                    // bindImage receives the content's image config together with a second
                    // ImageConfig built from fixed values.
                    images.ImageConfigBinder.bindImage(image, config, ImageConfig(null, 0, null, null, integer, 31))
                    viewconfig.ViewConfigBinder.bindText(binding.title, content.titleText(), null, 126)
                    viewconfig.ViewConfigBinder.bindText(binding.subtitle, content.subtitleText(), null, 126)
                    viewconfig.ViewConfigBinder.bindText(binding.description, content.descriptionText(), null, 126)
                    // A button is bound whenever its config exists, but it gets a click listener
                    // only when both the action config and its action are non-null, so a bound
                    // button can have no click handling.
                    val primaryConfig: ButtonConfig? = content.primaryButtonConfig()
                    if (primaryConfig != null) {
                        val primaryButton: MaterialButton = binding.primaryButton
                        viewconfig.ViewConfigBinder.bindButton(primaryButton, primaryConfig)
                        val actionConfig: ActionConfig? = primaryConfig.actionConfig
                        if (actionConfig != null) {
                            val action = actionConfig.action
                            if (action != null) {
                                primaryButton.setOnClickListener(app.card.flow.ActionClickListener(0, action, fragment))
                            }
                        }
                    }
                    // The secondary button follows the same rules as the primary one, with an
                    // independent config.
                    val secondaryConfig: ButtonConfig? = content.secondaryButtonConfig()
                    if (secondaryConfig != null) {
                        val secondaryButton: MaterialButton = binding.secondaryButton
                        viewconfig.ViewConfigBinder.bindButton(secondaryButton, secondaryConfig)
                        val actionConfig: ActionConfig? = secondaryConfig.actionConfig
                        if (actionConfig != null) {
                            val action = actionConfig.action
                            if (action != null) {
                                secondaryButton.setOnClickListener(app.card.flow.ActionClickListener(0, action, fragment))
                            }
                        }
                    }
                    // The close button is wired on every ready state, whether or not either action
                    // button was configured.
                    val closeListener = clicks.ClickListenerAdapter(fragment, 9)
                    binding.closeButton.setOnClickListener(closeListener)
                }
                return unit
            }

            // Resolves a nested class by name in a Java class scope. Three sources are checked in
            // order: declared nested class names, generated names, and enum entries. The first
            // source that lists the name decides the outcome, even when it yields null.
            4 -> {
                val name = arg as names.Identifier
                val scope = targetValue as javascope.JavaClassMemberScope
                val contains = (scope.nestedClassNames.invoke() as Set<*>).contains(name)
                val owner = scope.owner
                val context = capturedValue as resolve.ResolverContext
                if (contains) {
                    val components = context.components as resolvercomponents.ResolverComponents
                    // The owner must have a class id; the !! throws if it has none.
                    val ownerId = descriptorutil.DescriptorIds.classIdOf(owner)!!
                    val nestedId = ownerId.nested(name)
                    val javaClassFinder = components.javaClassFinder
                    // Turns the nested class id into a binary name by replacing dots in the
                    // relative name with '$'. For example, Outer.Inner in package a.b gives
                    // "a.b.Outer$Inner"; in the root package it gives "Outer$Inner".
                    val relative = charreplace.CharReplacer.replace(nestedId.relativeName.raw.text, '.', '$')
                    val packageName = nestedId.packageName
                    // The binary name and the Java class finder's class loader are passed to Q; a
                    // non-null result is wrapped as a ReflectedJavaClass.
                    val loaded = io.sentry.config.a_2.Q(
                        if (!packageName.raw.isRoot()) packageName.raw.text + "." + relative else relative,
                        javaClassFinder.classLoader
                    )
                    val reflectedClass = if (loaded != null) reflectjava.ReflectedJavaClass(loaded) else null
                    // When Q returns null, the result stays null even though the nested name was
                    // listed.
                    if (reflectedClass != null) {
                        val descriptor = javascope.LazyJavaClass(context, owner, reflectedClass, null)
                        result = descriptor
                    }
                } else if ((scope.generatedClassNames.invoke() as Set<*>).contains(name)) {
                    val listBuilder = listutil.ListFactory.newBuilder()
                    ((context.components as resolvercomponents.ResolverComponents).syntheticParts as synthetic.SyntheticPartsProvider)
                        .generateNestedClass(owner, name, listBuilder, context)
                    val generated = listutil.ListFactory.build(listBuilder)
                    val count = generated.count()
                    // No generated class gives null, more than one throws IllegalStateException
                    // listing them all, and exactly one is returned.
                    if (count != 0) {
                        if (count != 1) {
                            val message = ("Multiple classes with same name are generated: " + generated).toString()
                            throw IllegalStateException(message)
                        }
                        result = collectionutil.CollectionOps.only(generated)
                    }
                } else {
                    // Last source: an enum field of that name produces an enum-entry class; with
                    // no such field the result stays null.
                    val enumField = (scope.enumEntries.invoke() as Map<*, *>)[name] as reflectjava.ReflectedJavaField?
                    if (enumField != null) {
                        val storageManager = (context.components as resolvercomponents.ResolverComponents).storageManager
                        val memberLambda = javascope.MemberScopeLambda(scope, 2)
                        // lazyValue is created from the storage manager and a MemberScopeLambda
                        // over this scope, then handed to EnumEntryClasses.create; nothing in this
                        // branch computes it.
                        val lazyValue = storagecore.LazyStoredValue(storageManager, memberLambda, 0)
                        val components = context.components as resolvercomponents.ResolverComponents
                        val entryStorage = components.storageManager
                        val entryAnnotations = io.sentry.config.a_2.M(context, enumField)
                        val source = components.sourceElementFactory.sourceFor(enumField)
                        // The entry class is created with annotations and a source element derived
                        // from the enum field itself.
                        result = descriptorimpl.EnumEntryClasses.create(entryStorage, scope.owner, name, lazyValue, entryAnnotations, source)
                    }
                }
                return result
            }

            // Collects callables for an accessor name. If the accessor member's own name matches,
            // only that member is returned; otherwise the result is the union of the scope's
            // functions and synthetic functions with that name.
            5 -> {
                val accessorName = arg as names.Identifier
                val member = targetValue as descriptorimpl.AccessorMember
                var collection: Collection<*>
                if (member.getName() == accessorName) {
                    collection = listutil.ListFactory.singletonOf(member)
                } else {
                    val scope = capturedValue as javascope.JavaClassMemberScope
                    collection = collectionutil.CollectionOps.union(
                        scope.functionsNamed(accessorName),
                        scope.syntheticFunctionsNamed(accessorName)
                    )
                }
                return collection
            }

            // Resolves a class requested from a package scope. It first looks for a Kotlin binary
            // class and deserializes it when its header is a class. If none is found, it falls
            // back to a Java class in the same package.
            6 -> {
                val request = arg as javascope.ClassRequest
                val packageScope = targetValue as javascope.JavaPackageScope
                val packageName = packageScope.packageFragment.qualifiedName
                val className = request.name
                val classId = names.ClassIdentifier(packageName, className)
                val context = capturedValue as resolve.ResolverContext
                val components = context.components as resolvercomponents.ResolverComponents
                val requestedClass = request.javaClass
                val found: results.FinderResult?
                if (requestedClass != null) {
                    val version = packageScope.metadataVersion()
                    val finder = components.kotlinClassFinder
                    val fqName = requestedClass.qualifiedName()
                    if (fqName != null) {
                        val text = fqName.raw.text
                        if (text != null) {
                            val loaded = io.sentry.config.a_2.Q(text, finder.classLoader)
                            if (loaded != null) {
                                val loadedKotlinClass = reflectclasses.ReflectKotlinClassFactory.create(loaded)
                                found = if (loadedKotlinClass != null) results.FinderResult(loadedKotlinClass, 6) else null
                            } else {
                                found = null
                            }
                        } else {
                            found = null
                        }
                    } else {
                        found = null
                    }
                } else {
                    val version = packageScope.metadataVersion()
                    found = components.kotlinClassFinder.findKotlinClass(classId, version)
                }
                val kotlinClass = if (found != null) found.value as reflectfinder.ReflectedKotlinClass? else null
                val kotlinClassId = if (kotlinClass != null) reflectjava.ReflectClassIds.classIdOf(kotlinClass.klass) else null
                // A Kotlin class whose id is nested or local makes this branch return null. Only a
                // missing Kotlin class, or a top-level non-local one, goes on to the lookup below.
                if (kotlinClassId == null || (!kotlinClassId.isNested() && !kotlinClassId.isLocal)) {
                    // Starts as MissingClass and becomes FoundClass only when the class data and
                    // the deserialized descriptor are both non-null. It becomes SkippedClass when
                    // the header kind is not CLASS.
                    var lookupResult: ClassLookupResult = javascope.MissingClass.INSTANCE
                    if (kotlinClass != null) {
                        val header = kotlinClass.header
                        if (header.kind == headerkind.HeaderKind.CLASS) {
                            val deserializer = (packageScope.context.components as resolvercomponents.ResolverComponents).descriptorResolver
                            val classData = deserializer.readClassData(kotlinClass)
                            val descriptor = if (classData == null) null else {
                                val deserializationParts = deserializer.deserializationComponents()
                                val id = reflectjava.ReflectClassIds.classIdOf(kotlinClass.klass)
                                deserializationParts.classDeserializer.deserialize(id, classData)
                            }
                            if (descriptor != null) {
                                lookupResult = javascope.FoundClass(descriptor)
                            }
                        } else {
                            lookupResult = javascope.SkippedClass.INSTANCE
                        }
                    }
                    // FoundClass returns its descriptor, SkippedClass returns null, and
                    // MissingClass goes on to the Java fallback.
                    if (lookupResult is javascope.FoundClass) {
                        result = lookupResult.descriptor
                    } else if (lookupResult !is javascope.SkippedClass) {
                        if (lookupResult !is javascope.MissingClass) {
                            // Any other lookup result subtype is rejected with an exception.
                            throw errors.UnmatchedBranchException(0)
                        }
                        // The request's Java class is used when present; otherwise one is looked
                        // up by the class id's binary name, the same way kind 4 builds it.
                        var reflectedClass = requestedClass
                        if (reflectedClass == null) {
                            val javaClassFinder = components.javaClassFinder
                            val relative = charreplace.CharReplacer.replace(classId.relativeName.raw.text, '.', '$')
                            val classPackage = classId.packageName
                            val loaded = io.sentry.config.a_2.Q(
                                if (!classPackage.raw.isRoot()) classPackage.raw.text + "." + relative else relative,
                                javaClassFinder.classLoader
                            )
                            reflectedClass = if (loaded != null) reflectjava.ReflectedJavaClass(loaded) else null
                        }
                        if (classorigin.ClassOrigin.BINARY == null) {
                            val builder = StringBuilder(
                                "Couldn't find kotlin binary class for light class created by kotlin binary file\nJavaClass: "
                            ).append(reflectedClass).append("\nClassId: ").append(classId).append("\nfindKotlinClass(JavaClass) = ")
                            val version = packageScope.metadataVersion()
                            val finder = components.kotlinClassFinder
                            val fqName = reflectedClass!!.qualifiedName()
                            var retried: results.FinderResult? = null
                            if (fqName != null) {
                                val text = fqName.raw.text
                                if (text != null) {
                                    val loaded = io.sentry.config.a_2.Q(text, finder.classLoader)
                                    if (loaded != null) {
                                        val loadedKotlinClass = reflectclasses.ReflectKotlinClassFactory.create(loaded)
                                        if (loadedKotlinClass != null) retried = results.FinderResult(loadedKotlinClass, 6)
                                    }
                                }
                            }
                            val classBuilder = builder.append(
                                if (retried != null) retried.value as reflectfinder.ReflectedKotlinClass? else result
                            ).append("\nfindKotlinClass(ClassId) = ")
                            val versionAgain = packageScope.metadataVersion()
                            val message = classBuilder
                                .append(classlookup.KotlinClassLookup.find(components.kotlinClassFinder, classId, versionAgain))
                                .append('\n')
                                .toString()
                            throw IllegalStateException(message)
                        }
                        val fqName = reflectedClass?.qualifiedName()
                        // A LazyJavaClass is made only when the class's qualified name is not root
                        // and its parent is exactly this package. For example, a.b.C in package
                        // a.b qualifies, but a.b.Outer.Inner has parent a.b.Outer and leaves the
                        // result null.
                        if (fqName != null && !fqName.raw.isRoot()) {
                            val parent = fqName.parent()
                            val fragment = packageScope.packageFragment
                            if (parent == fragment.qualifiedName) {
                                val descriptor = javascope.LazyJavaClass(context, fragment, reflectedClass, null)
                                result = descriptor
                            }
                        }
                    }
                }
                return result
            }

            // Returns a Boolean saying whether the annotation counts for this type under the
            // enhancement context's rules.
            7 -> {
                val typeInfo = capturedValue as enhancement.TypeWithQualifiers
                val enhancementContext = targetValue as enhancement.EnhancementContext
                val annotation = arg as annotationmodel.AnnotationModel
                if (annotation is javaannotations.JavaAnnotationModel) {
                    val javaAnnotation = annotation as javaannotations.JavaAnnotationModel
                }
                val isLazy = annotation is javascope.LazyAnnotation
                val resolverContext = enhancementContext.resolverContext
                // A lazy annotation answers true at once if it is type-use, or if the context
                // position is type-parameter bounds.
                if (isLazy) {
                    if ((annotation as javascope.LazyAnnotation).typeUse) {
                        flag = 1
                        return flag != 0
                    }
                    val boundsPosition = qualifiers.TypePosition.TYPE_PARAMETER_BOUNDS
                    if (enhancementContext.position == boundsPosition) {
                        flag = 1
                        return flag != 0
                    }
                }
                val type = typeInfo.type
                // A null type, a null classifier or a non-primitive classifier leaves flag at 0,
                // so the answer is false.
                if (type != null) {
                    val resolvedType = type as types.ResolvedType
                    val rootName = builtins.BuiltInNames.defaultName
                    val classifier = resolvedType.typeConstructor().declaration()
                    if (classifier != null) {
                        if (builtins.BuiltInNames.primitiveTypeOf(classifier) != null) {
                            val targetArgument = qualifiers.AnnotationArgs.argument(annotation, builtins.AnnotationNames.targetName)
                            // For primitive classifiers the annotation's target argument decides.
                            // With no target argument, or an empty list of entry names, the answer
                            // stays false.
                            if (targetArgument != null) {
                                val entryNames = qualifiers.AnnotationArgs.enumNames(targetArgument, false)
                                if (!entryNames.isEmpty()) {
                                    var found = false
                                    val iterator = entryNames.iterator()
                                    while (iterator.hasNext()) {
                                        if (iterator.next() == "TYPE") { found = true; break }
                                    }
                                    // Entry names without "TYPE" give false; a list such as
                                    // ["FIELD", "TYPE"] sets flag and gives true.
                                    if (!found) return flag != 0
                                    flag = 1
                                }
                            }
                        }
                    }
                }
                return flag != 0
            }

            // Looks up type qualifiers for a position index. The indexed map is checked first,
            // then the captured array. NONE is the answer for anything else.
            8 -> {
                val index = (arg as Number).toInt()
                val indexed = targetValue as enhancement.IndexedQualifiers?
                var typeQualifiers: enhancement.TypeQualifiers?
                if (indexed != null) {
                    typeQualifiers = indexed.byIndex[index] as enhancement.TypeQualifiers?
                    if (typeQualifiers != null) return typeQualifiers
                }
                // The array is used only when the index is within bounds. With an array of size 2,
                // index 1 returns all[1], while index 2 or -1 falls through to NONE.
                if (index >= 0) {
                    val all = capturedValue as Array<enhancement.TypeQualifiers>
                    if (index < all.size) return all[index]
                }
                typeQualifiers = enhancement.TypeQualifiers.NONE
                return typeQualifiers
            }

            // Hands a pair of callables to the override collector: the captured one as the first
            // argument and arg as the second.
            9 -> {
                val second = arg as descriptormodel.CallableModel
                val collector = targetValue as overrides.OverrideCollector
                val first = capturedValue as descriptormodel.CallableModel
                collector.record(first, second)
                return unit
            }

            // Binds the loyalty promo screen from content passed as target and the fragment passed
            // as captured.
            10 -> {
                val binding = arg as bindings.LoyaltyPromoBinding
                val fragment = capturedValue as LoyaltyPromoFragment
                val closeListener = listeners.FragmentClickListener(fragment, 4)
                binding.closeButton.setOnClickListener(closeListener)
                val title: AppCompatTextView = binding.title
                val content = targetValue as app.loyalty2.LoyaltyPromoContent
                viewconfig.ViewConfigBinder.bindText(title, content.title, null, 126)
                val description: AppCompatTextView = binding.description
                val descriptionConfig: TextConfig? = content.description
                viewconfig.ViewConfigBinder.bindText(description, descriptionConfig, null, 126)
                val extraText: CharSequence? = descriptionConfig?.extraText
                if (extraText != null) {
                    // Measures the description with zero measure specs (UNSPECIFIED, size 0), then
                    // posts a task with the extra text. The task runs later on the view's message
                    // queue, after the current binding finishes.
                    description.measure(0, 0)
                    description.post(tasks.TextLayoutTask(3, description, extraText))
                }
                viewconfig.ViewConfigBinder.bindText(binding.benefitsTitle, content.benefitsTitle, null, 126)
                viewconfig.ViewConfigBinder.bindText(binding.firstNote, content.firstNote, null, 126)
                viewconfig.ViewConfigBinder.bindText(binding.secondNote, content.secondNote, null, 126)
                viewconfig.ViewConfigBinder.bindText(binding.thirdNote, content.thirdNote, null, 126)
                val actionText: AppTextView = binding.actionText
                val actionHandler = loyaltyactions.LoyaltyActionHandler(fragment, 2)
                // Unlike the other texts, the action text is bound with a click handler created
                // for the fragment.
                viewconfig.ViewConfigBinder.bindText(actionText, content.action, actionHandler, 62)
                val itemsController = fragment.itemsController
                // The adapter is attached to the list before the items are submitted to the
                // controller that backs it.
                val adapter = adapterfactory.AdapterFactory.create(itemsController)
                binding.list.adapter = adapter
                itemsController.submit(content.items)
                return unit
            }

            // Prepares the banks web view. The client is set and JavaScript and DOM storage are
            // enabled before loadUrl, so the first page load already runs with them. The fragment
            // then keeps a reference to the view.
            11 -> {
                val binding = arg as bindings.SbpBanksBinding
                val fragment = targetValue as SbpBanksFragment
                val client = webclients.BanksWebViewClient(fragment, binding, 1)
                val webView: WebView = binding.webView
                webView.webViewClient = client
                val settings: WebSettings = webView.settings
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                webView.loadUrl((capturedValue as sbp.SbpBanksArgs).source.url())
                fragment.webView = webView
                return unit
            }

            // Attaches an adapter built from the screen's items controller, then submits the items
            // from the captured ready state's data.
            12 -> {
                val binding = arg as bindings.BanksListBinding
                val itemsController = (targetValue as bankslist.BanksListScreen).itemsController
                val adapter = adapterfactory.AdapterFactory.create(itemsController)
                binding.list.adapter = adapter
                itemsController.submit(((capturedValue as screenstate.ReadyState).data as bankslist.BanksListData).items)
                return unit
            }

            else -> {
                // Fallback for every other kind: finds an enum entry by name in a deserialized
                // class. A name with no entry proto returns null.
                val name = arg as names.Identifier
                val entryIndex = targetValue as support.EnumEntryIndex
                val entry = (entryIndex.entriesByName as LinkedHashMap<*, *>)[name] as protos.EnumEntryProto?
                if (entry != null) {
                    val owner = capturedValue as deserialized.DeserializedClass
                    // The entry class uses the owner's storage and the index's memberNames. Its
                    // annotations are wrapped in DeserializedAnnotations over a lambda for this
                    // owner and entry, and it has no source element.
                    result = descriptorimpl.EnumEntryClasses.create(
                        (owner.deserializationContext.components as deserializationcore.DeserializationComponents).storage,
                        owner,
                        name,
                        entryIndex.memberNames as storagecore.LazyStoredValue,
                        deserialized.DeserializedAnnotations(
                            (owner.deserializationContext.components as deserializationcore.DeserializationComponents).storage,
                            lambdas.DeserializedLambda(19, owner, entry)
                        ),
                        descriptormodel.SourceElements.NONE
                    )
                }
                return result
            }
        }
    }
}
