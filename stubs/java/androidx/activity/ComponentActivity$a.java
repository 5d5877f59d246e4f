// Stands in for ComponentActivity's result registry (an anonymous class there).
package androidx.activity;

public class ComponentActivity$a extends androidx.activity.result.g_2 {
}
