/*
 * Shows DetailsBtsMOdal records as RecyclerView rows inflated from detail_row, each filled with
 * start time, end time, name, description, duration and spa text. The caller keeps ownership of
 * the list: it clears or refills it and calls notifyDataSetChanged, and no more than 20 rows are
 * ever shown.
 */
package com.PelteNor.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.PelteNor.Modal.DetailsBtsMOdal;
import com.PelteNor.R;

import java.util.ArrayList;

public class OABAdatper extends RecyclerView.Adapter<OABAdatper.MyViewHolder> {

    private Context context;
    /**
     * Held by reference, not copied, so a caller that clears or refills its list changes what the
     * rows show after notifyDataSetChanged.
     */
    private ArrayList<DetailsBtsMOdal> btsMOdals;

    public OABAdatper(Context context, ArrayList<DetailsBtsMOdal> btsMOdalArrayList) {

        this.context = context;
        this.btsMOdals=btsMOdalArrayList;
    }

    @NonNull
    @Override
    public OABAdatper.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate (R.layout.detail_row, parent, false);
        return new OABAdatper.MyViewHolder(v);
    }

    /**
     * position is always below getItemCount, so at most 19; all six texts are set on every call,
     * overwriting whatever a recycled row showed before.
     */
    @Override
    public void onBindViewHolder(@NonNull OABAdatper.MyViewHolder holder, int position) {


        holder.s_time.setText(btsMOdals.get(position).getStarttime());
        holder.e_time.setText(btsMOdals.get(position).getEndtime());
        holder.name.setText(btsMOdals.get(position).getName());
        holder.description.setText(btsMOdals.get(position).getDescription());
        holder.duraction.setText(btsMOdals.get(position).getDuration());
        holder.spa.setText(btsMOdals.get(position).getSpa());


    }

    /**
     * For example, 25 entries give 20 rows and 7 give 7; entries past index 19 are never bound.
     */
    @Override
    public int getItemCount() {

        // Show at most 20 rows
        if (btsMOdals.size()<=20)
            return btsMOdals.size();
        return 20;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView s_time, e_time,name;
        public TextView description,duraction,spa;
        public RelativeLayout rl_left, rl_right;
        /**
         * Looks up the six text views once, when a row is inflated, so binding reuses them each
         * time the row is recycled.
         */
        public MyViewHolder(View item) {
            super(item);

            s_time = item.findViewById(R.id.s_time);
            e_time = item.findViewById(R.id.e_time);
            name = item.findViewById(R.id.name);
            description = item.findViewById(R.id.description);
            duraction = item.findViewById(R.id.duraction);
            spa = item.findViewById(R.id.spa);


        }
    }
}
