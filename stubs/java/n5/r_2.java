// Stands in for Gson's ObjectConstructor.
package n5;

public interface r_2 {
    Object c();
}
