/*
 * Coroutine body that checks the two phone permissions and reacts once. On API 26 and above, it
 * calls onGranted when READ_PHONE_NUMBERS and READ_PHONE_STATE are both granted, and otherwise
 * asks for both through permissionLauncher. On older releases it sets state to null. invoke runs
 * the body at once without suspending and always returns Unit.
 */
package app.login.sms;

import kotlin.Unit;

import android.content.Context;

import android.os.Build;


import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import androidx.compose.runtime.MutableState;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import androidx.activity.compose.ManagedActivityResultLauncher;

import androidx.core.content.PermissionChecker;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

public final class PhonePermissionTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final ManagedActivityResultLauncher permissionLauncher;
    public final MutableState state;
    public final Function0 onGranted;

    public PhonePermissionTask(Context context, Function0 function0, ManagedActivityResultLauncher authInfoCompanion, MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.onGranted = function0;
        this.permissionLauncher = authInfoCompanion;
        this.state = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ManagedActivityResultLauncher authInfoCompanion = this.permissionLauncher;
        MutableState mutableState = this.state;
        return new PhonePermissionTask(this.context, this.onGranted, authInfoCompanion, mutableState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PhonePermissionTask phonePermissionTask = (PhonePermissionTask) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        phonePermissionTask.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // READ_PHONE_NUMBERS exists only from API 26, so older devices skip both the check and the
        // request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Context context = this.context;
            // Both permissions must be granted; if only one is, the request below still asks for
            // both.
            if (PermissionChecker.checkSelfPermission(context, "android.permission.READ_PHONE_NUMBERS") == PermissionChecker.PERMISSION_GRANTED && PermissionChecker.checkSelfPermission(context, "android.permission.READ_PHONE_STATE") == PermissionChecker.PERMISSION_GRANTED) {
                this.onGranted.invoke();
            } else {
                String[] strArr = {"android.permission.READ_PHONE_NUMBERS", "android.permission.READ_PHONE_STATE"};
                ManagedActivityResultLauncher authInfoCompanion = this.permissionLauncher;
                // The outcome of the request goes to the launcher's own result callback, not to
                // this body, so onGranted is not run here on this path.
                authInfoCompanion.launch(strArr);
            }
        } else {
            this.state.setValue(null);
        }
        return Unit.INSTANCE;
    }
}
