/*
 * Suspend lambda whose body writes the captured AttributeValues into the view model's
 * attributeValues holder. invoke uses create to build a fresh instance bound to the caller's
 * continuation, then runs its body once. The body has no suspension points, so it completes in one
 * step.
 */
package app.paging2;

import au.com.obvavio.app.network.models.AttributeValues;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

// Coroutine body that publishes the given attribute values to the view model.
public final class AttributeValuesSetter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NetworkViewModel viewModel;
    public final AttributeValues attributeValues;

    public AttributeValuesSetter(NetworkViewModel viewModel, AttributeValues attributeValues, Continuation continuation) {
        // Arity 2 matches Function2, which takes the coroutine scope and the continuation.
        super(2, continuation);
        this.viewModel = viewModel;
        this.attributeValues = attributeValues;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failed resume before the view model is touched.
        ResultKt.throwOnFailure(result);
        this.viewModel.attributeValues.setValue(this.attributeValues);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The value argument (the scope) is ignored; only the captured fields carry over to the
        // new instance.
        return new AttributeValuesSetter(this.viewModel, this.attributeValues, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        AttributeValuesSetter setter = (AttributeValuesSetter) this.create((CoroutineScope) p1, (Continuation) p2);
        // The body's result is discarded and Unit is always returned.
        setter.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }
}
