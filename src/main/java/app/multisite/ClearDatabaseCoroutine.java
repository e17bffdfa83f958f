package app.multisite;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that wipes the local database when a site is chosen on the multi-site screen
 * (see clearDatabase in ClearDatabaseCoroutine.kt).
 */
public final class ClearDatabaseCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MultiSiteFragment fragment;

    public ClearDatabaseCoroutine(MultiSiteFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        ClearDatabaseCoroutineKt.clearDatabase(this.fragment);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ClearDatabaseCoroutine(this.fragment, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ClearDatabaseCoroutine) this.create((CoroutineScope) p1, (Continuation) p2))
                .invokeSuspend(Unit.INSTANCE);
    }
}
