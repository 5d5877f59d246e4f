package com.talvalix.Adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvalix.ConnectionActivity;
import com.talvalix.Models.ServerInit;
import com.talvalix.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The location list: title and latency per server; a click hands the server to the listener.
 * A row first shown as not measured (-2) starts its server's measurement on its own thread (-4 while
 * measuring, -1 when unreachable); LatencySortRunnable re-sorts and refreshes the rows.
 */
public final class LocationAdapter extends RecyclerView.Adapter<LocationAdapter.Holder> {

    public interface onLocationClick {
        void onClick(ServerInit server);
    }

    public List<ServerInit> list;
    public final ConnectionActivity activity;
    public final onLocationClick listener;

    public LocationAdapter(ArrayList serverList, ConnectionActivity activity, onLocationClick listener) {
        this.list = new ArrayList<ServerInit>(serverList);
        this.activity = activity;
        this.listener = listener;
    }

    public final List<ServerInit> getList() {
        return list;
    }

    public final void updateList(List<ServerInit> list) {
        this.list = list;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.location_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ServerInit server = list.get(position);
        holder.title.setText(server.getTitle());
        int latency = server.getLatency();
        if (latency >= 0) {
            holder.latency.setText(latency + " ms");
        } else if (latency == -1) {
            holder.latency.setText("unreachable");
        } else if (latency == -4) {
            holder.latency.setText("measuring");
        } else {
            holder.latency.setText("not measured");
        }
        holder.itemView.setOnClickListener(new LocationRowClickListener(listener, server));
        if (latency == -2) {
            server.setLatency(-4);
            new Thread(new LatencyMeasureTask(server)).start();
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView latency;

        public Holder(View view) {
            super(view);
            title = view.findViewById(R.id.location_title);
            latency = view.findViewById(R.id.location_latency);
        }
    }
}
