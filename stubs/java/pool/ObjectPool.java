// Stands in for androidx.core.util.Pools.SimplePool with the (max, unused) constructor.
package pool;

import androidx.core.util.Pools;

public class ObjectPool<T> extends Pools.SimplePool<T> {
    public ObjectPool(int maxPoolSize, int unused) {
        super(maxPoolSize);
    }
}
