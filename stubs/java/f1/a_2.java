// Stands in for the tag class of androidx.work's ListenableFuture adapter.
package f1;

public final class a_2 {
}
