// Stands in for androidx.concurrent.futures.CallbackToFutureAdapter.Completer (package-private fields there).
package t;

public final class b_2<T> {
    public Object a;
    public d_2<T> b;

    public boolean set(T value) {
        // Throws with no future attached, where the library's Completer returns false.
        return b.c.complete(value);
    }

    public boolean setCancelled() {
        return b.c.cancel(true);
    }

    public boolean setException(Throwable error) {
        return b.c.i(error);
    }
}
