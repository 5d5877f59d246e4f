// Stands in for ComponentActivity.ReportFullyDrawnExecutorApi16Impl (activity 1.7+; activity 1.2.4 has none).
package androidx.activity;

public final class ComponentActivity$e_2 {
    public Runnable c;
}
