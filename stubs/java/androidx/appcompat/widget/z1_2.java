// Stands in for androidx.appcompat.widget.TooltipCompatHandler (package-private there).
package androidx.appcompat.widget;

public abstract class z1_2 {
    public abstract void a();
}
