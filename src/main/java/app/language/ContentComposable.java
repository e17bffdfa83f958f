/*
 * Holds the arguments of one LanguageDownloadDialog call so that call can be made again later:
 * when invoked with a Composer, it passes the captured title, value-change and click callbacks
 * straight back to the activity's dialog method. The second argument is ignored, and the flags
 * come from the stored changedFlags instead.
 */
package app.language;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import au.com.obvavio.app.MainActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContentComposable implements Function2 {
    public final MainActivity activity;
    public final String title;
    public final Function1 onValueChange;
    public final Function0 onClick;
    public final int changedFlags;

    public ContentComposable(
            MainActivity activity,
            String title,
            Function1 onValueChange,
            Function0 onClick,
            int changedFlags) {
        this.activity = activity;
        this.title = title;
        this.onValueChange = onValueChange;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Sets the lowest bit of the stored flags before updateChangedFlags adjusts them, so with
        // changedFlags of 4 the value handed on is derived from 5.
        this.activity.LanguageDownloadDialog(
                this.title,
                this.onValueChange,
                this.onClick,
                composer,
                RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
