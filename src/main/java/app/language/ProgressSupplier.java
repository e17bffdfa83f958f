package app.language;

import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;

/**
 * Supplies the current progress as a Float. Both kinds return the same value.
 */
public final class ProgressSupplier implements Function0 {

    public final int kind;
    public final State progressState;

    public ProgressSupplier(State state, int kind) {
        this.kind = kind;
        this.progressState = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                State state = this.progressState;
                // Throws if the state holds something other than a Number.
                return Float.valueOf(((Number) state.getValue()).floatValue());
            default:
                State state2 = this.progressState;
                return Float.valueOf(((Number) state2.getValue()).floatValue());
        }
    }
}
