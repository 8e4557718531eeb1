/*
 * Shows DetailsBcsModal records as RecyclerView rows inflated from tabs_detail_row, each with an
 * availability and a system text. There is no row cap here, so each entry in the list gets a row,
 * in list order.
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

import com.PelteNor.Modal.DetailsBcsModal;
import com.PelteNor.R;

import java.util.ArrayList;

public class TABSAdatper extends RecyclerView.Adapter<TABSAdatper.MyViewHolder> {

    private Context context;
    /**
     * Kept by reference, so the caller's later changes to this list show after
     * notifyDataSetChanged.
     */
    private ArrayList<DetailsBcsModal> bcsModals;

    public TABSAdatper(Context context, ArrayList<DetailsBcsModal> detailsBcsModalArrayList) {

        this.context = context;
        this.bcsModals=detailsBcsModalArrayList;
    }

    @NonNull
    @Override
    public TABSAdatper.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate (R.layout.tabs_detail_row, parent, false);
        return new TABSAdatper.MyViewHolder(v);
    }

    /**
     * Both texts are set on every bind, so a recycled row never keeps values from its earlier
     * position.
     */
    @Override
    public void onBindViewHolder(@NonNull TABSAdatper.MyViewHolder holder, int position) {

        holder.t_availability.setText(bcsModals.get(position).getAvailability());
        holder.s_system.setText(bcsModals.get(position).getSystem());


    }

    /**
     * The full list size is returned, so an empty list shows no rows and a list of 40 shows 40.
     */
    @Override
    public int getItemCount() {
        return bcsModals.size();

    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView t_availability, s_system;
        public RelativeLayout rl_left, rl_right;
        /**
         * The two text views are found once per inflated row and reused on each bind.
         */
        public MyViewHolder(View item) {
            super(item);

            t_availability = item.findViewById(R.id.t_availability);
            s_system = item.findViewById(R.id.s_system);

        }
    }
}
