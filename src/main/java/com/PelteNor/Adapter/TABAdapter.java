/*
 * Shows DetailsBtsMOdal records as RecyclerView rows inflated from detail_row, each with start
 * time, end time, name, description, duration and spa text. The list passed in stays owned by the
 * caller, who refills it and calls notifyDataSetChanged; no more than 20 rows are shown.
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

public class TABAdapter extends RecyclerView.Adapter<TABAdapter.MyViewHolder> {

    private Context context;
    /**
     * Stored by reference, not copied, so clearing or refilling the caller's list changes the rows
     * after the next notifyDataSetChanged.
     */
    private ArrayList<DetailsBtsMOdal> btsMOdals;

    public TABAdapter(Context context, ArrayList<DetailsBtsMOdal> detailsBtsMOdals) {

        this.context = context;
        this.btsMOdals=detailsBtsMOdals;
    }

    @NonNull
    @Override
    public TABAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate (R.layout.detail_row, parent, false);
        return new TABAdapter.MyViewHolder(v);
    }

    /**
     * position is below getItemCount, so never above 19; all six texts are set each time,
     * replacing what a recycled row held.
     */
    @Override
    public void onBindViewHolder(@NonNull TABAdapter.MyViewHolder holder, int position) {

        holder.s_time.setText(btsMOdals.get(position).getStarttime());
        holder.e_time.setText(btsMOdals.get(position).getEndtime());
        holder.name.setText(btsMOdals.get(position).getName());
        holder.description.setText(btsMOdals.get(position).getDescription());
        holder.duraction.setText(btsMOdals.get(position).getDuration());
        holder.spa.setText(btsMOdals.get(position).getSpa());


    }

    /**
     * For example, 30 entries give 20 rows and 3 give 3; entries after index 19 are never bound.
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
         * Finds the six text views once per inflated row, so later binds on a recycled row skip
         * the view lookup.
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
