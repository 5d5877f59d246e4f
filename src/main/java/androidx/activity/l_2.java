package androidx.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.widget.TextView;

import androidx.core.os.TraceCompat;

import com.talvalix.ConnectionActivity;
import com.talvalix.ServerListCallback;
import com.talvalix.MainActivity;

import dev.dev7.lib.v2ray.services.V2rayProxyOnlyService;
import dev.dev7.lib.v2ray.services.V2rayVPNService;

import java.nio.MappedByteBuffer;

import ping.PingMeter;
import receiver.DelayReceiver;
import v2ray.V2RayState;

/**
 * Runs one of several actions selected by mode. Values 2, 3 and any unlisted value fall to the
 * default case.
 */
public final class l_2 implements Runnable {
    public final int mode;
    public final Object target;

    public l_2(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch(this.mode) {
            case 0:
                m_2.b((m_2) this.target);
                return;
            case 1: {
                androidx.emoji2.text.l_2.b_2 loader = (androidx.emoji2.text.l_2.b_2) this.target;
                // Returns without fetching when no callback is set. The check is made under the
                // lock d.
                synchronized(loader.d) {
                    if(loader.h == null) {
                        return;
                    }
                }
                try {
                    l0.m_2 fontInfo = loader.d();
                    int resultCode = fontInfo.e;
                    if(resultCode == 2) {
                        synchronized(loader.d) {
                        }
                    }
                    // Any nonzero result code becomes an exception, which the outer catch reports
                    // to the callback.
                    if(resultCode != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                    }
                    androidx.emoji2.text.n_2 metadataRepo;
                    try {
                        TraceCompat.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        androidx.emoji2.text.l_2.a_2 fontProviderHelper = loader.c;
                        Context context = loader.a;
                        fontProviderHelper.getClass();
                        l0.m_2[] fonts = {fontInfo};
                        Typeface typeface = g0.e_2.a.b(context, fonts, 0);
                        MappedByteBuffer buffer = (MappedByteBuffer) androidx.core.graphics.TypefaceCompatUtil.mmap(loader.a, null, fontInfo.a);
                        if(buffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        // Each trace section begin is matched by one end. On failure, the inner
                        // catch closes the inner section and the outer catch closes the outer one
                        // before rethrowing.
                        try {
                            TraceCompat.beginSection("EmojiCompat.MetadataRepo.create");
                            metadataRepo = new androidx.emoji2.text.n_2(typeface, androidx.emoji2.text.m_2.a(buffer));
                        } catch(Throwable error) {
                            TraceCompat.endSection();
                            throw error;
                        }
                        TraceCompat.endSection();
                    } catch(Throwable error) {
                        TraceCompat.endSection();
                        throw error;
                    }
                    TraceCompat.endSection();
                    // The callback is read again under the lock, since it may have been cleared
                    // during loading. loader.b() runs after both success and failure.
                    synchronized(loader.d) {
                        androidx.emoji2.text.f_2.h_2 callback = loader.h;
                        if(callback != null) {
                            callback.b(metadataRepo);
                        }
                    }
                    loader.b();
                } catch(Throwable e) {
                    synchronized(loader.d) {
                        androidx.emoji2.text.f_2.h_2 callback = loader.h;
                        if(callback != null) {
                            callback.a(e);
                        }
                    }
                    loader.b();
                }
                return;
            }
            case 4:
                ((k4.f_2) this.target).t(true);
                return;
            case 5: {
                k4.p_2 p2 = (k4.p_2) this.target;
                boolean isPopupShowing = p2.h.isPopupShowing();
                // Syncs the view to the current popup state, then records that state.
                p2.t(isPopupShowing);
                p2.m = isPopupShowing;
                return;
            }
            case 6: {
                androidx.appcompat.app.AlertDialog dialog2 = (androidx.appcompat.app.AlertDialog) this.target;
                dialog2.dismiss();
                return;
            }
            case 7: {
                ConnectionActivity activity = (ConnectionActivity) this.target;
                activity.getClass();
                activity.fetchServerList();
                return;
            }
            case 8: {
                ServerListCallback serverListCallback = (ServerListCallback) this.target;
                serverListCallback.hostActivity.serverListThread = null;
                return;
            }
            // Only service modes 1 and 2 start a delay measurement; any other mode does nothing.
            // Each run registers another DelayReceiver for the delay broadcast.
            case 9: {
                MainActivity mainActivity = (MainActivity) this.target;
                Context context = mainActivity.getApplicationContext();
                TextView textView = mainActivity.delayText;
                Intent intent = null;
                int serviceMode = V2RayState.connectionMode;
                if(serviceMode == 2) {
                    intent = new Intent(context, V2rayProxyOnlyService.class);
                } else if(serviceMode == 1) {
                    intent = new Intent(context, V2rayVPNService.class);
                }
                if(intent != null) {
                    intent.putExtra("COMMAND", V2RayState.Command.MEASURE_DELAY);
                    context.startService(intent);
                    context.registerReceiver(new DelayReceiver(context, textView), new IntentFilter("CONNECTED_V2RAY_SERVER_DELAY"));
                    return;
                }
                return;
            }
            // Measures the current server delay and broadcasts it as text on the action the
            // receiver above listens for. Any exception during measurement is reported as -1.
            default: {
                Context service = (V2rayProxyOnlyService) this.target;
                service.getClass();
                Intent intent1 = new Intent("CONNECTED_V2RAY_SERVER_DELAY");
                PingMeter ping = PingMeter.getInstance();
                ping.getClass();
                Long delay;
                try {
                    delay = ping.v2rayPoint.measureDelay();
                } catch(Exception e) {
                    delay = -1L;
                }
                intent1.putExtra("DELAY", String.valueOf(delay));
                service.sendBroadcast(intent1);
                return;
            }
        }
    }
}
