// Stands in for kotlin.jvm.functions.Function0.
package k6;

public interface a_2 {
    Object a();
}
