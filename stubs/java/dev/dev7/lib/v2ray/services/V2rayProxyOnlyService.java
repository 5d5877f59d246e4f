// Stand-in for the dev7 V2Ray library's proxy-only service: reports states and a timer, builds no tunnel.
package dev.dev7.lib.v2ray.services;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.util.Locale;

import ping.PingMeter;
import v2ray.V2RayState;

public class V2rayProxyOnlyService extends Service {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public int seconds;
    public Runnable ticker;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Object command = intent == null ? null : intent.getSerializableExtra("COMMAND");
        if (command == V2RayState.Command.START_SERVICE && intent.getStringExtra("CONFIG") != null) {
            stopTicking();
            V2RayState.state = V2RayState.ConnectionStatus.V2RAY_CONNECTING;
            broadcast(null);
            PingMeter.getInstance().v2rayPoint.config = intent.getStringExtra("CONFIG");
            V2RayState.state = V2RayState.ConnectionStatus.V2RAY_CONNECTED;
            seconds = 0;
            ticker = new Runnable() {
                @Override
                public void run() {
                    seconds++;
                    broadcast(String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
                    handler.postDelayed(this, 1000L);
                }
            };
            handler.postDelayed(ticker, 1000L);
        } else if (command == V2RayState.Command.STOP_SERVICE) {
            disconnect();
            stopSelf();
        } else if (command == V2RayState.Command.MEASURE_DELAY) {
            new Thread(new androidx.activity.l_2(2, this)).start();
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        disconnect();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void stopTicking() {
        if (ticker != null) {
            handler.removeCallbacks(ticker);
            ticker = null;
        }
    }

    private void disconnect() {
        if (ticker == null) {
            return;
        }
        stopTicking();
        PingMeter.getInstance().v2rayPoint.config = null;
        V2RayState.state = V2RayState.ConnectionStatus.V2RAY_DISCONNECTED;
        broadcast(null);
    }

    private void broadcast(String duration) {
        Intent info = new Intent("V2RAY_CONNECTION_INFO");
        info.putExtra("STATE", V2RayState.state);
        info.putExtra("DURATION", duration);
        info.putExtra("UPLOAD_SPEED", "0 kb/s");
        info.putExtra("DOWNLOAD_SPEED", "0 kb/s");
        sendBroadcast(info);
    }
}
