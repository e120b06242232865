/*
 * Describes a class whose member-function list always holds one entry: a public, open declaration
 * named clone that returns the builder's default type. getFunctions builds a new
 * SimpleFunctionDescriptorImpl on every call, initialises it with a null first argument and three
 * empty lists, and wraps it in a one-element list. The builtins it uses come from
 * OwnerResolver.resolve, called on the same builder that was given to the constructor.
 */
package builtins;

import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.Modality;
import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities;

import model.AppEnvironmentBuilder;
import model.FooterItem;
import kotlin.reflect.jvm.internal.impl.descriptors.impl.SimpleFunctionDescriptorImpl;

import kotlin.reflect.jvm.internal.impl.descriptors.impl.ClassDescriptorBase;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.collections.EmptyList;
import app.ui.accessibility.AppUtilKt;

import resolve.OwnerResolver;

import java.util.List;

public final class ArrayCloneClassDescriptor extends ClassDescriptorBase {

    public ArrayCloneClassDescriptor(storage.StorageManager storageManager, AppEnvironmentBuilder appEnvironmentBuilder) {
        super(storageManager, appEnvironmentBuilder);
    }

    @Override
    public final List getFunctions() {
        AppEnvironmentBuilder appEnvironmentBuilder = this.builder;
        // A fresh descriptor is created per call, so two calls return lists holding different
        // objects, even though the two descriptors are alike.
        var cloneFuncDescriptor = SimpleFunctionDescriptorImpl.create(
            appEnvironmentBuilder,
            CLONE_NAME,
            CallableMemberDescriptor.Kind.DECLARATION,
            SourceElement.NO_SOURCE
        );

        FooterItem propertyReturnType = appEnvironmentBuilder.getDefaultType();
        EmptyList emptyList = EmptyList.INSTANCE;
        cloneFuncDescriptor.initialize(
            null,
            propertyReturnType,
            emptyList,
            emptyList,
            emptyList,
            OwnerResolver.resolve(appEnvironmentBuilder).getBuiltIns(),
            Modality.OPEN,
            Visibilities.PUBLIC
        );

        return AppUtilKt.singletonListOf(cloneFuncDescriptor);
    }

    // Имя функции для клонирования
    public final static Name CLONE_NAME = Name.identifier("clone");

}
