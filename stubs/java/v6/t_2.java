// Stands in for a kotlinx.coroutines internal class read only for its initialisation.
package v6;

public final class t_2 {
    public static int a;
}
