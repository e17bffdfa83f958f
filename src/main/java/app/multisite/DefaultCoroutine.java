package app.multisite;

import app.settings.AppDatabaseCompanionKt;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that runs database task kind (app.settings.runDatabaseTask; kind 2 deletes the
 * cached pages of the previous site).
 */
public final class DefaultCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int kind;
    // 0 before the task is started, 1 while it is suspended.
    private int label;

    public DefaultCoroutine(int kind, Continuation continuation) {
        super(2, continuation);
        this.kind = kind;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                this.label = 1;
                Object outcome = AppDatabaseCompanionKt.runDatabaseTask(this.kind, this);
                if (outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return outcome;
                }
                break;
            case 1:
                // Resumed with the task's outcome.
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new DefaultCoroutine(this.kind, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((DefaultCoroutine) this.create((CoroutineScope) p1, (Continuation) p2))
                .invokeSuspend(Unit.INSTANCE);
    }
}
