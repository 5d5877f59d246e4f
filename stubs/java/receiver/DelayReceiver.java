// Stand-in for the dev7 V2Ray library's server-delay receiver: shows the broadcast delay.
package receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

public final class DelayReceiver extends BroadcastReceiver {
    public final Context context;
    public final TextView textView;

    public DelayReceiver(Context context, TextView textView) {
        this.context = context;
        this.textView = textView;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        textView.setText("connected server delay : " + intent.getStringExtra("DELAY") + "ms");
    }
}
