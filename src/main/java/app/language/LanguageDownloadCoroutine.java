/*
 * Coroutine body that starts an explicit download of one language. It captures the language code,
 * activity, two Compose states, the result callback and a scope. When it runs, it passes all of
 * them to a new LanguageDownloadCallback given to AMSLanguageUtils.downloadExplicitly. It never
 * suspends: invokeSuspend returns as soon as the download has been requested, and the outcome
 * arrives later through the callback.
 */
package app.language;

import kotlin.Unit;

import androidx.compose.runtime.MutableState;

import au.com.obvavio.app.MainActivity;

import com.appmysite.baselibrary.utils.AMSLanguageUtils;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

public final class LanguageDownloadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;
    public final MutableState isDownloadedState;
    public final String languageCode;
    public final Function1 onResult;
    public final MutableState progressState;
    public final CoroutineScope scope;

    public LanguageDownloadCoroutine(
            String languageCode,
            MainActivity activity,
            MutableState isDownloadedState,
            Function1 onResult,
            MutableState progressState,
            CoroutineScope scope,
            Continuation continuation) {
        // Arity 2 matches the (scope, continuation) pair that invoke receives.
        super(2, continuation);
        this.languageCode = languageCode;
        this.activity = activity;
        this.isDownloadedState = isDownloadedState;
        this.onResult = onResult;
        this.progressState = progressState;
        this.scope = scope;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each start gets a fresh instance with the same captured values and the new continuation,
        // so one object is never shared between runs.
        return new LanguageDownloadCoroutine(
                this.languageCode,
                this.activity,
                this.isDownloadedState,
                this.onResult,
                this.progressState,
                this.scope,
                continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((LanguageDownloadCoroutine) create((CoroutineScope) obj, (Continuation) obj2))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure result, before any download is
        // requested.
        ResultKt.throwOnFailure(obj);
        AMSLanguageUtils.INSTANCE.downloadExplicitly(
                this.languageCode,
                new LanguageDownloadCallback(
                        this.activity, this.isDownloadedState, this.languageCode, this.onResult,
                        this.progressState, this.scope));
        return Unit.INSTANCE;
    }
}
