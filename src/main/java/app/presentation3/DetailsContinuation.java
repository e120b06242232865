/*
 * Frame for a suspended LocationReceiver.onLocation call. It keeps the AuthInfo, RegistrationData,
 * resumed result and step label across suspensions.
 */
package app.presentation3;

import app.auth.AuthInfo;

import data.model.RegistrationData;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DetailsContinuation extends ContinuationImpl {
    public AuthInfo viewModel;
    public final LocationReceiver owner;
    public RegistrationData fragment;
    public Object result;
    public int label;
    public DetailsContinuation(LocationReceiver locationReceiverImpl, ContinuationImpl continuation) {
          super(continuation);
          this.owner = locationReceiverImpl;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
          this.result = $result;
          // Setting the sign bit marks this as a resumption, so onLocation reuses this frame
          // instead of wrapping a new one.
          this.label |= Integer.MIN_VALUE;
          return owner.onLocation(null, this);
    }
}
