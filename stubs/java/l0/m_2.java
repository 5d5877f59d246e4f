// Stands in for androidx.core.provider.FontsContractCompat.FontInfo with field access.
package l0;

import android.net.Uri;

import androidx.core.provider.FontsContractCompat;

public class m_2 extends FontsContractCompat.FontInfo {
    public final Uri a;
    public final int e;

    public m_2(Uri a, int ttcIndex, int weight, boolean italic, int e) {
        super(a, ttcIndex, weight, italic, e);
        this.a = a;
        this.e = e;
    }
}
