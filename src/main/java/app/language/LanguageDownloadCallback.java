package app.language;

import kotlin.Unit;

import androidx.compose.runtime.MutableState;

import au.com.obvavio.app.MainActivity;
import au.com.obvavio.app.dao.BranchedLambda;

import com.appmysite.baselibrary.utils.AMSLanguageUtils;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

/**
 * Receives the download result. Once the user has cancelled, it does nothing.
 */
public final class LanguageDownloadCallback implements Function1 {
    public final MainActivity activity;
    public final MutableState isDownloadedState;
    public final String languageCode;
    public final Function1 onResult;
    public final MutableState progressState;
    public final CoroutineScope scope;

    public LanguageDownloadCallback(
            MainActivity mainActivity,
            MutableState mutableState,
            String str,
            Function1 function1,
            MutableState mutableState2,
            CoroutineScope coroutineScope) {
        this.activity = mainActivity;
        this.isDownloadedState = mutableState;
        this.languageCode = str;
        this.onResult = function1;
        this.progressState = mutableState2;
        this.scope = coroutineScope;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        MainActivity mainActivity = this.activity;
        // After a cancel, neither the progress state nor onResult is touched, so the caller gets
        // no callback at all.
        if (!mainActivity.languageDownloadCancelled) {
            Function1 function1 = this.onResult;
            if (booleanValue) {
                // Progress is set to full (1.0) and the language is stored as downloaded before
                // the model step. The success report to onResult is left to BranchedLambda.
                this.progressState.setValue(Float.valueOf(1.0f));
                this.isDownloadedState.setValue(Boolean.TRUE);
                AMSLanguageUtils aMSLanguageUtils = AMSLanguageUtils.INSTANCE;
                aMSLanguageUtils.setDownloadedLanguage(this.languageCode);
                aMSLanguageUtils.downloadLanguageModelIfNeeded(
                        "Success", new BranchedLambda(2, this.scope, function1));
            } else {
                // On failure, false is reported right away.
                function1.invoke(Boolean.FALSE);
            }
        }
        return Unit.INSTANCE;
    }
}
