/*
 * Compose content that shows the language download dialog. On each composition it either skips,
 * when the runtime reports no changes, or builds two callbacks from the activity and the result
 * callback. It keeps each callback in the composition's remembered slots and passes both with the
 * title to LanguageDownloadDialog. The two remember blocks are read in a fixed order, so adding or
 * reordering slots between them changes which stored value each one gets.
 */
package app.language;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import au.com.obvavio.app.MainActivity;
import au.com.obvavio.app.dao.BranchedLambda;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LanguageProgressContent implements Function2 {
    public final MainActivity activity;
    public final String title;
    public final LanguageDownloadResultCallback onResult;

    public LanguageProgressContent(MainActivity activity, String title, LanguageDownloadResultCallback onResult) {
        this.activity = activity;
        this.title = title;
        this.onResult = onResult;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // Skips only when the two low bits of changed equal 2 and the composer allows skipping.
        // For example, changed 2 while skipping jumps to the group end, whereas changed 3 or 0
        // always runs the body.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1201543391, changed, -1,
                        "au.com.obvavio.app.MainActivity.showLanguageDownloadProgress.<anonymous> (MainActivity.kt:512)");
            }
            composer.startReplaceableGroup(2095052335);
            boolean changedInstance = composer.changedInstance(this.activity) | composer.changed(this.onResult);
            Object rememberedValue = composer.rememberedValue();
            // Rebuilt only when the activity or onResult changed, or nothing is stored yet.
            // Otherwise the same instance is reused, so the dialog does not get a new lambda on
            // every pass.
            if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new BranchedLambda(3, this.activity, this.onResult);
                composer.updateRememberedValue(rememberedValue);
            }
            Function1 onDownloadResult = (Function1) rememberedValue;
            composer.endReplaceableGroup();
            composer.startReplaceableGroup(2095057420);
            // Uses the same keys as the first group, so both callbacks are rebuilt together when
            // the activity or onResult instance changes.
            boolean changedInstance2 = composer.changedInstance(this.activity) | composer.changed(this.onResult);
            Object rememberedValue2 = composer.rememberedValue();
            if (changedInstance2 || rememberedValue2 == Composer.Companion.getEmpty()) {
                rememberedValue2 =
                        new RetryCallback(
                                0, this.activity, this.onResult);
                composer.updateRememberedValue(rememberedValue2);
            }
            Function0 onRetry = (Function0) rememberedValue2;
            composer.endReplaceableGroup();
            this.activity.LanguageDownloadDialog(this.title, onDownloadResult, onRetry, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return Unit.INSTANCE;
        }
        // Nothing is drawn here; the runtime keeps what the previous composition produced for this
        // group.
        composer.skipToGroupEnd();
        return Unit.INSTANCE;
    }
}
