// Stands in for material's DropdownMenuEndIconDelegate (package-private there).
package k4;

import android.widget.AutoCompleteTextView;

public abstract class p_2 {
    public AutoCompleteTextView h;
    public boolean m;

    public abstract void t(boolean popupShowing);
}
