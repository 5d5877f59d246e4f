// Stands in for material's textfield EndIconDelegate (package-private there).
package k4;

public abstract class f_2 {
    public abstract void t(boolean visible);
}
