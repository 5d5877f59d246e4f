// Stands in for androidx.core.view.ViewPropertyAnimatorCompat.
package o0;

public final class g0_2 {
}
