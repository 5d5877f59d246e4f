package androidx.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.LocaleList;

import androidx.appcompat.widget.z1_2;

import com.talvalix.ServerListCallback;
import com.talvalix.SplashActivity;

import java.lang.ref.WeakReference;
import java.util.Iterator;

import app.connection.SplashLoadCallback;
import app.remote.AdsManager;

/**
 * Runs one of several unrelated actions, selected by mode. target is cast to whatever type that
 * case expects, so a mismatched pair throws ClassCastException.
 */
public final class d_2 implements Runnable {
    public final int mode;
    public final Object target;

    public d_2(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        int i = this.mode;
        Object localeManager = null;
        Object obj = this.target;
        switch(i) {
            case 0:
                ((ComponentActivity) obj).invalidateOptionsMenu();
                return;
            // The pending runnable runs at most once, because it is cleared after running.
            case 1: {
                ComponentActivity$e_2 fullyDrawnReporter = (ComponentActivity$e_2) obj;
                Runnable runnable = fullyDrawnReporter.c;
                if(runnable != null) {
                    runnable.run();
                    fullyDrawnReporter.c = null;
                    return;
                }
                return;
            }
            // On API 33 and above, runs only while the locales holder service is not yet enabled.
            // Enabling it with DONT_KILL_APP at the end keeps this from repeating on later starts.
            case 2: {
                Context context = (Context) obj;
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    f.u_2.a_2 executor = f.i_2.b;
                    ComponentName componentName = new ComponentName(context, "androidx.appcompat.app.AppLocalesMetadataHolderService");
                    if(context.getPackageManager().getComponentEnabledSetting(componentName) != PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                        k0.g_2 locales;
                        resolved: {
                            if(k0.a_2.c()) {
                                // Uses the locale service of the first live delegate that has a
                                // context. Cleared references and null contexts are skipped.
                                Iterator<WeakReference<f.i_2>> iterator = f.i_2.h.iterator();
                                while(true) {
                                    s.h_2.a_2 setIterator = (s.h_2.a_2) iterator;
                                    if(setIterator.hasNext()) {
                                        f.i_2 appCompatDelegate = (f.i_2) ((WeakReference) setIterator.next()).get();
                                        if(appCompatDelegate == null) {
                                            continue;
                                        }
                                        Context delegateContext = appCompatDelegate.f();
                                        if(delegateContext == null) {
                                            continue;
                                        }
                                        localeManager = delegateContext.getSystemService("locale");
                                    }
                                    // If no delegate supplied a locale service, the result is the
                                    // empty locale list.
                                    if(localeManager != null) {
                                        LocaleList list = f.i_2.b_2.a(localeManager);
                                        locales = new k0.g_2(new k0.j_2(list));
                                        break resolved;
                                    }
                                    break;
                                }
                                locales = k0.g_2.b;
                            } else {
                                locales = f.i_2.d;
                                if(locales == null) {
                                    locales = k0.g_2.b;
                                }
                            }
                        }
                        // Stored locales are pushed to the system only when it reports none, so an
                        // existing system choice is not overwritten.
                        if(locales.a.isEmpty()) {
                            String storedLocales = f.u_2.b(context);
                            Object systemService = context.getSystemService("locale");
                            if(systemService != null) {
                                f.i_2.b_2.b(systemService, f.i_2.a_2.a(storedLocales));
                            }
                        }
                        context.getPackageManager().setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                    }
                }
                // Set on every path, including below API 33 and when the component was already
                // enabled.
                f.i_2.g_3 = true;
                return;
            }
            case 3:
                ((z1_2) obj).a();
                return;
            case 5:
                ((androidx.appcompat.app.AlertDialog) obj).dismiss();
                return;
            case 6:
                ((ServerListCallback) obj).hostActivity.serverListThread = null;
                return;
            // Handles 4 and any value not listed above. It starts a fresh data fetch for the same
            // splash activity with a new callback.
            default: {
                SplashLoadCallback splashLoadCallback = (SplashLoadCallback) obj;
                splashLoadCallback.getClass();
                SplashActivity splashActivity = splashLoadCallback.activity;
                splashActivity.getClass();
                SplashLoadCallback splashLoadCallback2 = new SplashLoadCallback(splashActivity);
                splashActivity.adsManager.getClass();
                AdsManager.fetchAllData(splashActivity, splashLoadCallback2);
                return;
            }
        }
    }
}
