// Stands in for androidx.concurrent.futures.CallbackToFutureAdapter.Completer (package-private fields there).
package t;

public final class b_2<T> {
    public Object a;
    public d_2<T> b;
}
