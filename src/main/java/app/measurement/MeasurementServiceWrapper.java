/*
 * Adapter that implements zzjz by passing every call to the zzdf delegate given at construction.
 * Each method hands its arguments unchanged to the delegate method with the same name and
 * parameter list, and returns the delegate's result as it comes. All behavior, threading and
 * errors therefore come from the delegate, and this class keeps no state of its own.
 */
package app.measurement;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzdf;
import com.google.android.gms.measurement.internal.zzil;
import com.google.android.gms.measurement.internal.zzim;
import com.google.android.gms.measurement.internal.zzjz;

import java.util.List;
import java.util.Map;

public final class MeasurementServiceWrapper implements zzjz {
    /**
     * delegate must not be null, since each forwarding call dereferences it and would throw.
     */
    public MeasurementServiceWrapper(zzdf delegate) {
        this.delegate = delegate;
    }

    @Override
    public final int zza(String name) {
        return delegate.zza(name);
    }

    @Override
    public final void zzb(zzil listener) {
        delegate.zzb(listener);
    }

    @Override
    public final long zza() {
        return delegate.zza();
    }

    @Override
    public final void zzb(String name) {
        delegate.zzb(name);
    }

    @Override
    public final Object zza(int type) {
        return delegate.zza(type);
    }

    /**
     * zzb and zza taking origin, name and bundle share a signature but reach different delegate
     * methods, so each name must stay paired with its own delegate call.
     */
    @Override
    public final void zzb(String origin, String name, Bundle bundle) {
        delegate.zzb(origin, name, bundle);
    }

    @Override
    public final List<Bundle> zza(String origin, String name) {
        return delegate.zza(origin, name);
    }

    @Override
    public final Map<String, Object> zza(String origin, String name, boolean flag) {
        return delegate.zza(origin, name, flag);
    }

    @Override
    public final void zza(Bundle bundle) {
        delegate.zza(bundle);
    }

    /**
     * The zza and zzb overloads taking a zzil listener likewise map to different delegate methods.
     */
    @Override
    public final void zza(zzil listener) {
        delegate.zza(listener);
    }

    @Override
    public final void zza(zzim interceptor) {
        delegate.zza(interceptor);
    }

    @Override
    public final void zza(String origin, String name, Bundle bundle) {
        delegate.zza(origin, name, bundle);
    }

    @Override
    public final void zza(String origin, String name, Bundle bundle, long timestamp) {
        delegate.zza(origin, name, bundle, timestamp);
    }

    @Override
    public final void zzc(String name) {
        delegate.zzc(name);
    }

    @Override
    public final String zzf() {
        return delegate.zzf();
    }

    @Override
    public final String zzg() {
        return delegate.zzg();
    }

    @Override
    public final String zzh() {
        return delegate.zzh();
    }

    @Override
    public final String zzi() {
        return delegate.zzi();
    }

    /**
     * Public and final, so it is set once here and other code can read it.
     */
    public final zzdf delegate;
}
