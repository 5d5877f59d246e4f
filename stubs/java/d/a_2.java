// Stands in for androidx.activity.result.contract.ActivityResultContract and its SynchronousResult.
package d;

public final class a_2 {
    public static final class a_3 {
        public final Object a;

        public a_3(Object a) {
            this.a = a;
        }
    }
}
