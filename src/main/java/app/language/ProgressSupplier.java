/*
 * Reads a Compose state holding a number and returns its current value as a Float, so each call
 * sees the latest progress rather than a copy taken at construction.
 */
package app.language;

import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;

public final class ProgressSupplier implements Function0 {

    public final int kind;
    public final State progressState;

    public ProgressSupplier(State progressState, int kind) {
        this.kind = kind;
        this.progressState = progressState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Both branches return the same value, so kind does not change the result.
        switch (this.kind) {
            case 0:
                return Float.valueOf(((Number) this.progressState.getValue()).floatValue());
            default:
                return Float.valueOf(((Number) this.progressState.getValue()).floatValue());
        }
    }
}
