package androidx.activity;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

public final class h_2 implements j5.f_2.a_2 {
    public static String c(String prefix, int number, String suffix) {
        return new StringBuilder(prefix).append(number).append(suffix).toString();
    }

    public static String d(StringBuilder sb, String first, String second) {
        sb.append(first);
        sb.append(second);
        return sb.toString();
    }

    /**
     * Computes (v1 - v2) * v3 + v4. For example, (5 - 1) * 2 + 3 = 11.
     */
    public static float a(float v1, float v2, float v3, float v4) {
        return (v1 - v2) * v3 + v4;
    }

    /**
     * Values outside the named codes return the literal text "null".
     */
    public static String e(int i) { return i == 1 ? "OK" : i == 2 ? "BAD_CONFIG" : "null"; }

    public static String f(int i) { return i == 1 ? "EXPONENTIAL" : i == 2 ? "LINEAR" : "null"; }

    public static String g(int i) { return i == 1 ? "IDLE" : i == 2 ? "QUEUING" : i == 3 ? "QUEUED" : i == 4 ? "RUNNING" : "null"; }

    @Override
    public String b(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        if(applicationInfo != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return String.valueOf(applicationInfo.minSdkVersion);
        }
        return "";
    }
}
