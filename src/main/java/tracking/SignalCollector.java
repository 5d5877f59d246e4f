/*
 * Gathers several roles behind four untyped fields whose meaning depends on the constructor used:
 * a dependency graph sorted so dependencies come first, a chained builder that collects a Context,
 * String and zzq before zzd builds a gb, an adapter wrapper that shows an ad chosen by format, a
 * bridge that calls methods by name on a program object and Base64-encodes the bytes it returns,
 * and a shared holder of four work-constraint trackers. Each method casts the fields to the types
 * its own constructor stored, so calling it on an instance built another way can throw
 * ClassCastException or NullPointerException.
 */
package tracking;

import android.app.Activity;
import android.content.Context;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.client.zzq;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.gb;
import com.google.android.gms.internal.ads.za;
import com.google.android.gms.internal.ads.zzapv;
import com.google.android.gms.internal.ads.zzapw;
import com.google.android.gms.internal.ads.zzbca;
import com.google.android.gms.internal.ads.zzbci;
import com.google.android.gms.internal.ads.zzbqv;
import com.google.android.gms.internal.ads.zzcxy;
import com.google.android.gms.internal.ads.zzcyd;
import com.google.android.gms.internal.ads.zzdhe;
import com.google.android.gms.internal.ads.zzdhf;
import com.google.android.gms.internal.ads.zzezf;
import com.google.android.gms.internal.ads.zzezg;
import com.google.android.gms.internal.ads.zzfcr;
import com.google.android.gms.internal.ads.zzfmq;
import com.google.android.gms.internal.ads.zzfmt;
import com.google.android.gms.internal.ads.zzfoe;
import com.google.android.gms.internal.ads.zzfon;
import com.google.android.gms.internal.ads.zzfop;
import com.google.android.gms.internal.ads.zzgsr;
import com.google.android.gms.internal.ads.zzhbk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;

import androidx.collection.ArrayMap;
import pool.ObjectPool;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

public final class SignalCollector implements zzezf, zzdhf, zzfmt {
    /**
     * Created lazily by getInstance, which is the only place that assigns it.
     */
    public static SignalCollector instance;
    public final Object delegate;
    public Object provider;
    public Object config;
    public Object listener;

    public SignalCollector() {
        // Graph role: provider maps each node to an ArrayList of its dependencies, which
        // visitDependencies reads.
        this.delegate = new ObjectPool(10, 1);
        this.provider = new ArrayMap();
        this.config = new ArrayList();
        this.listener = new HashSet();
    }

    // Depth-first visit that appends the node after all of its dependencies
    public final void visitDependencies(Object node, ArrayList sorted, HashSet visiting) {
        // Nodes already sorted are skipped, so shared dependencies appear once; with A→[B,C] and
        // B→[C], visiting A appends C, then B, then A.
        if (sorted.contains(node)) {
            return;
        }
        // Meeting a node that is still on the current path means a cycle, such as A→B→A, and the
        // whole sort fails.
        if (visiting.contains(node)) {
            throw new RuntimeException("This graph contains cyclic dependencies");
        }
        visiting.add(node);
        // A node with no entry in provider is treated as a leaf.
        ArrayList dependencies = (ArrayList) ((ArrayMap) this.provider).getOrDefault(node, null);
        if (dependencies != null) {
            int size = dependencies.size();
            for (int i = 0; i < size; i++) {
                visitDependencies(dependencies.get(i), sorted, visiting);
            }
        }
        // Removing the node before appending it keeps visiting equal to the current path alone.
        visiting.remove(node);
        sorted.add(node);
    }

    @Override // com.google.android.gms.internal.ads.zzezf
    public final zzezf zza(zzq parcel) {
        // zza, zzb and zzc each reject null and return this for chaining; zzd reads all three
        // values, so each must have been set first.
        Objects.requireNonNull(parcel);
        this.listener = parcel;
        return this;
    }

    @Override // com.google.android.gms.internal.ads.zzezf
    public final zzezg zzd() {
        zzhbk.zzc((Context) this.provider, Context.class);
        zzhbk.zzc((String) this.config, String.class);
        zzhbk.zzc((zzq) this.listener, zzq.class);
        return new gb((za) this.delegate, (Context) this.provider, (String) this.config, (zzq) this.listener);
    }

    /**
     * Builder role: only delegate is set here, and provider, config and listener stay null until
     * zzc, zzb and zza fill them.
     */
    public SignalCollector(za component) {
        this.delegate = component;
    }

    /**
     * Adapter role: config holds the AdFormat that selects which zzbqv method shows the ad, and
     * delegate supplies the zzaa value checked after a show.
     */
    public SignalCollector(zzfcr adConfig, zzbqv adapter, AdFormat adFormat) {
        this.listener = null;
        this.delegate = adConfig;
        this.provider = adapter;
        this.config = adFormat;
    }

    /**
     * Bridge role: delegate is the object whose close, init, lcs, xss and he methods are called by
     * name, config supplies the base maps, and listener receives timings and errors.
     */
    public SignalCollector(Object program, zzfoe handler, zzfop signalSource, zzfmq reporter) {
        this.delegate = program;
        this.provider = handler;
        this.config = signalSource;
        this.listener = reporter;
    }

    /**
     * Synchronized on the class, so concurrent first calls still create a single instance; later
     * calls return it and ignore their arguments.
     */
    public static synchronized SignalCollector getInstance(Context context, TaskExecutor taskExecutor) {
        if (instance == null) {
            instance = new SignalCollector(context, taskExecutor);
        }
        return instance;
    }

    public static String encodeSignals(byte[] bytes) {
        // Null input, such as the result of a failed computeSignals, passes through as null rather
        // than an empty string.
        if (bytes == null) {
            return null;
        }
        zzapv builder = zzapw.zza();
        builder.zzc(5);
        builder.zza(zzgsr.zzv(bytes, 0, bytes.length));
        // Flag 11 is NO_PADDING | NO_WRAP | URL_SAFE (1 + 2 + 8), giving one URL-safe line without
        // padding.
        return Base64.encodeToString(((zzapw) builder.zzal()).zzax(), 11);
    }

    @Override // com.google.android.gms.internal.ads.zzdhf
    public final void zza(boolean flag, Context context, zzcxy callback) throws zzdhe {
        boolean shown = false;
        try {
            AdFormat adFormat = AdFormat.BANNER;
            // Ordinals 1, 2 and 6 select zzs, zzt and zzr; any other format leaves shown false and
            // ends in the failure below.
            int ordinal = ((AdFormat) this.config).ordinal();
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal == 6) {
                        shown = ((zzbqv) this.provider).zzr(ObjectWrapper.wrap(context));
                    }
                } else {
                    shown = ((zzbqv) this.provider).zzt(ObjectWrapper.wrap(context));
                }
            } else {
                shown = ((zzbqv) this.provider).zzs(ObjectWrapper.wrap(context));
            }
        } catch (Throwable th) {
            // Anything the adapter throws, including errors, is rethrown wrapped in zzdhe.
            throw new zzdhe(th);
        }
        if (shown) {
            // After a successful show, a null listener just returns; otherwise zza is called only
            // when the zzbu setting is false and delegate's zzaa equals 2.
            if (((zzcyd) this.listener) != null) {
                zzbca setting = zzbci.zzbu;
                if (!(Boolean) zzba.zzc().zzb(setting) && ((zzfcr) this.delegate).zzaa == 2) {
                    ((zzcyd) this.listener).zza();
                }
                return;
            }
            return;
        }
        throw new zzdhe("Adapter failed to show.");
    }

    @Override // com.google.android.gms.internal.ads.zzezf
    public final zzezf zzb(String str) {
        Objects.requireNonNull(str);
        this.config = str;
        return this;
    }

    @Override // com.google.android.gms.internal.ads.zzezf
    public final zzezf zzc(Context context) {
        Objects.requireNonNull(context);
        this.provider = context;
        return this;
    }

    @Override // com.google.android.gms.internal.ads.zzfmt
    public final synchronized String zza(Context context, String adId, String content, View view, Activity activity) {
        // Keys added here overwrite any the base map already holds; the result is null when
        // computeSignals fails.
        Map map = ((zzfop) this.config).zza();
        map.put("f", "c");
        map.put("ctx", context);
        map.put("cs", content);
        map.put("aid", null);
        map.put("view", view);
        map.put("act", activity);
        return encodeSignals(computeSignals(map));
    }

    @Override // com.google.android.gms.internal.ads.zzfmt
    public final synchronized String zzb(Context context, String adId, View view, Activity activity) {
        // Same flow as the previous method, but with the zzc base map, mode "v" and no content
        // entry.
        Map map = ((zzfop) this.config).zzc();
        map.put("f", "v");
        map.put("ctx", context);
        map.put("aid", null);
        map.put("view", view);
        map.put("act", activity);
        return encodeSignals(computeSignals(map));
    }

    @Override // com.google.android.gms.internal.ads.zzfmt
    public final synchronized String zzc(Context context, String adId) {
        // Smallest variant: zzb base map, mode "q" and only the context.
        Map map = ((zzfop) this.config).zzb();
        map.put("f", "q");
        map.put("ctx", context);
        map.put("aid", null);
        return encodeSignals(computeSignals(map));
    }

    public final synchronized void closeSignals() throws zzfon {
        try {
            // Elapsed milliseconds are reported under 3001 only after close returns; any failure,
            // including one in the report call, becomes zzfon 2003.
            long startTime = System.currentTimeMillis();
            // getDeclaredMethod searches only the delegate's own runtime class, so an
            // inherited-only method also fails here.
            this.delegate.getClass().getDeclaredMethod("close", new Class[0]).invoke(this.delegate, new Object[0]);
            ((zzfmq) this.listener).zzd(3001, System.currentTimeMillis() - startTime);
        } catch (Exception e) {
            throw new zzfon(2003, e);
        }
    }

    public final synchronized boolean initSignals() throws zzfon {
        try {
            // A null or non-Boolean result fails while unboxing or casting inside the try and is
            // reported as zzfon 2001.
            return ((Boolean) this.delegate.getClass().getDeclaredMethod("init", new Class[0]).invoke(this.delegate, new Object[0])).booleanValue();
        } catch (Exception e) {
            throw new zzfon(2001, e);
        }
    }

    public final synchronized int getSignalLevel() throws zzfon {
        try {
            // Same pattern for lcs: a null or non-Integer result also lands in the catch, as zzfon
            // 2006.
            return ((Integer) this.delegate.getClass().getDeclaredMethod("lcs", new Class[0]).invoke(this.delegate, new Object[0])).intValue();
        } catch (Exception e) {
            throw new zzfon(2006, e);
        }
    }

    public final synchronized byte[] computeSignals(Map map) {
        long startTime = System.currentTimeMillis();
        try {
            // xss receives null as its first map and the built map as its second; on failure the
            // error and elapsed time go to the reporter under 2007, and null is returned rather
            // than thrown.
            return (byte[]) this.delegate.getClass().getDeclaredMethod("xss", Map.class, Map.class).invoke(this.delegate, null, map);
        } catch (Exception e) {
            ((zzfmq) this.listener).zzc(2007, System.currentTimeMillis() - startTime, e);
            return null;
        }
    }

    @Override // com.google.android.gms.internal.ads.zzfmt
    public final synchronized void zzd(String adId, MotionEvent motionEvent) throws zzfon {
        try {
            // Timing covers building the map and the he call; success reports 3003, and any
            // failure becomes zzfon 2005.
            long startTime = System.currentTimeMillis();
            HashMap map = new HashMap();
            // A fresh Throwable captures the current call stack in the map.
            map.put("t", new Throwable());
            map.put("aid", null);
            map.put("evt", motionEvent);
            this.delegate.getClass().getDeclaredMethod("he", Map.class).invoke(this.delegate, map);
            ((zzfmq) this.listener).zzd(3003, System.currentTimeMillis() - startTime);
        } catch (Exception e) {
            throw new zzfon(2005, e);
        }
    }

    public SignalCollector(Context context, TaskExecutor taskExecutor) {
        // Tracker role used by getInstance: all four trackers share the application context and
        // the same executor.
        Context applicationContext = context.getApplicationContext();
        this.delegate = new androidx.work.impl.constraints.trackers.BatteryChargingTracker(applicationContext, taskExecutor);
        this.provider = new androidx.work.impl.constraints.trackers.BatteryNotLowTracker(applicationContext, taskExecutor);
        this.config = new androidx.work.impl.constraints.trackers.NetworkStateTracker(applicationContext, taskExecutor);
        this.listener = new androidx.work.impl.constraints.trackers.StorageNotLowTracker(applicationContext, taskExecutor);
    }
}
