/*
 * Handles the yes/no outcome of an explicit language download. Nothing happens once the activity's
 * languageDownloadCancelled flag is set. On success it fills the progress to 1.0, marks the
 * language downloaded, records it and asks for the language model, handing onResult on through a
 * BranchedLambda built with the coroutine scope. On failure it reports false to onResult straight
 * away.
 */
package app.language;

import kotlin.Unit;

import androidx.compose.runtime.MutableState;

import au.com.obvavio.app.MainActivity;
import au.com.obvavio.app.dao.BranchedLambda;

import com.appmysite.baselibrary.utils.AMSLanguageUtils;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

public final class LanguageDownloadCallback implements Function1 {
    public final MainActivity activity;
    public final MutableState isDownloadedState;
    public final String languageCode;
    public final Function1 onResult;
    public final MutableState progressState;
    public final CoroutineScope scope;

    public LanguageDownloadCallback(
            MainActivity activity,
            MutableState isDownloadedState,
            String languageCode,
            Function1 onResult,
            MutableState progressState,
            CoroutineScope scope) {
        this.activity = activity;
        this.isDownloadedState = isDownloadedState;
        this.languageCode = languageCode;
        this.onResult = onResult;
        this.progressState = progressState;
        this.scope = scope;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        boolean downloaded = (Boolean) obj;
        // A cancelled download is dropped silently, so onResult is not called for either outcome.
        if (!this.activity.languageDownloadCancelled) {
            if (downloaded) {
                // Progress and the downloaded flag are set before the model request starts, so
                // observers of these two states already see the download as complete.
                this.progressState.setValue(Float.valueOf(1.0f));
                this.isDownloadedState.setValue(Boolean.TRUE);
                AMSLanguageUtils.INSTANCE.setDownloadedLanguage(this.languageCode);
                AMSLanguageUtils.INSTANCE.downloadLanguageModelIfNeeded(
                        "Success", new BranchedLambda(2, this.scope, this.onResult));
            } else {
                this.onResult.invoke(Boolean.FALSE);
            }
        }
        return Unit.INSTANCE;
    }
}
