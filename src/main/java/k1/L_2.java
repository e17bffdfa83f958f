package k1;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/** Stands for Dispatchers.IO. */
public final class L_2 {
    private L_2() {
    }

    public static final CoroutineDispatcher c = Dispatchers.getIO();
}
