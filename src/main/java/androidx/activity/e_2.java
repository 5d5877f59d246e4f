package androidx.activity;

import kotlin.jvm.functions.Function0;

public final class e_2 implements Function0<Object> {
    public final ComponentActivity b;

    public e_2(ComponentActivity componentActivity) {
        this.b = componentActivity;
    }

    /**
     * Reports the activity as fully drawn. Always returns null.
     */
    @Override
    public final Object invoke() {
        ComponentActivity componentActivity = this.b;
        componentActivity.reportFullyDrawn();
        return null;
    }
}
