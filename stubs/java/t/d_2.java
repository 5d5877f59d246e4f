// Stands in for androidx.concurrent.futures.CallbackToFutureAdapter.SafeFuture (package-private fields there).
package t;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;

public final class d_2<T> {
    public final b_2<T> b;
    public final a_2<T> c = new a_2<>();

    public d_2(b_2<T> completer) {
        this.b = completer;
    }

    public T get() throws InterruptedException, ExecutionException {
        return c.get();
    }

    public static final class a_2<T> extends CompletableFuture<T> {
        public boolean i(Throwable error) {
            return completeExceptionally(error);
        }
    }
}
