// Stand-in for a Google Mobile Ads internal type (not served); compile-level.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface zzbqv {
    boolean zzr(IObjectWrapper context) throws RemoteException;

    boolean zzs(IObjectWrapper context) throws RemoteException;

    boolean zzt(IObjectWrapper context) throws RemoteException;
}
