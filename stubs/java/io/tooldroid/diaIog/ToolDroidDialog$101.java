// Stand-in for the injected third-party io.tooldroid dialog class: its constructor does nothing.
package io.tooldroid.diaIog;

import android.app.Activity;

public class ToolDroidDialog$101 {
    public ToolDroidDialog$101(Activity activity) {
    }
}
