package app.language;

import au.com.obvavio.app.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Retry of the language download dialog: shows the dialog again for the same language, which
 * downloads it afresh and reports to the same result callback.
 */
public final class RetryCallback implements Function0 {
    /** Which of the dialog's lambdas this is; the dialog has one, 0. */
    public final int kind;
    public final MainActivity activity;
    public final LanguageDownloadResultCallback onResult;

    public RetryCallback(int kind, MainActivity activity, LanguageDownloadResultCallback onResult) {
        this.kind = kind;
        this.activity = activity;
        this.onResult = onResult;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        activity.showLanguageDownloadProgress(activity.getPendingLanguage(), onResult);
        return Unit.INSTANCE;
    }
}
