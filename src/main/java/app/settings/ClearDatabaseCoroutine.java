/*
 * Coroutine body that wipes every table of the app database obtained for the captured context. It
 * does the work inside invokeSuspend without suspending, so it runs on whatever dispatcher the
 * caller launches it with, and it returns once clearAllTables returns.
 */
package app.settings;

import android.content.Context;

import au.com.obvavio.app.base.AppDatabase;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

public final class ClearDatabaseCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;

    public ClearDatabaseCoroutine(Context context, Continuation continuation) {
        super(2, continuation);
        this.context = context;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ClearDatabaseCoroutine(this.context, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ClearDatabaseCoroutine) create((CoroutineScope) obj, (Continuation) obj2))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume result is rethrown before any table is touched.
        ResultKt.throwOnFailure(obj);
        AppDatabase.Companion.getInstance(this.context).clearAllTables();
        return Unit.INSTANCE;
    }
}
