// Stands in for kotlinx's ServiceLoader lookup of CoroutineExceptionHandler services.
package androidx.activity.result;

import java.util.Iterator;
import java.util.ServiceLoader;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class d_2 {
    public static Iterator g() {
        return ServiceLoader.load(CoroutineExceptionHandler.class, CoroutineExceptionHandler.class.getClassLoader()).iterator();
    }
}
