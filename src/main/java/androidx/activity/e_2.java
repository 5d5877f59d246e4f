package androidx.activity;

import kotlin.jvm.functions.Function0;

public final class e_2 implements Function0<Object> {
    public final ComponentActivity activity;

    public e_2(ComponentActivity activity) {
        this.activity = activity;
    }

    /**
     * Reports the activity as fully drawn. Always returns null.
     */
    @Override
    public final Object invoke() {
        activity.reportFullyDrawn();
        return null;
    }
}
