// Stands in for androidx.activity.ComponentDialog (activity 1.5+): its back-press fallback.
package androidx.activity;

import android.app.Dialog;
import android.content.Context;

public class m_2 extends Dialog {
    public m_2(Context context) {
        super(context);
    }

    public static void b(m_2 dialog) {
        dialog.onBackPressed();
    }
}
