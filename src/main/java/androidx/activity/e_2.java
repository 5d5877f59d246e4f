package androidx.activity;

public final class e_2 implements k6.a_2 {
    public final ComponentActivity b;

    public e_2(ComponentActivity componentActivity) {
        this.b = componentActivity;
    }

    /**
     * Reports the activity as fully drawn. Always returns null.
     */
    @Override
    public final Object a() {
        ComponentActivity componentActivity = this.b;
        componentActivity.reportFullyDrawn();
        return null;
    }
}
