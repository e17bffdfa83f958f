package app.language;

import androidx.room.support.c_2;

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
    public final c_2 callback;

    public RetryCallback(int kind, MainActivity mainActivity, c_2 callback) {
        this.kind = kind;
        this.activity = mainActivity;
        this.callback = callback;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        activity.showLanguageDownloadProgress(activity.getPendingLanguage(), callback);
        return Unit.INSTANCE;
    }
}
