// Stands in for material's MaterialShapeDrawable (its state fields are private there).
package g4;

public abstract class f_2 {
    public final b_2 b = new b_2();

    public abstract void r();

    public static final class b_2 {
        public v3.a_2 b;
        public float m;
    }
}
