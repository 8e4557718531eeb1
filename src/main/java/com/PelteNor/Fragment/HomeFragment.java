/*
 * Shows one day's availability figures. For a chosen date it parses three JSON strings from
 * SharedPreferencesUtils, colours five summary values and fills three lists with that date's BTS
 * technical, BTS operational and BCS rows. getOverallDate builds dateList from the Overall array
 * and opens on its last date, and horizontal swipes step through dateList by calling
 * getOverallData, getDetailsBts and getDetailsBcs with a neighbouring date. newPos is the shared
 * cursor: getOverallData alone moves it, to the matched entry's index, and the swipe handlers read
 * it to pick the next date.
 */
package com.PelteNor.Fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.PelteNor.Adapter.OABAdatper;
import com.PelteNor.Adapter.TABAdapter;
import com.PelteNor.Adapter.TABSAdatper;
import com.PelteNor.Modal.DetailsBcsModal;
import com.PelteNor.Modal.DetailsBtsMOdal;
import com.PelteNor.Modal.OverallModal;
import com.PelteNor.R;
import com.PelteNor.Utills.OnSwipeTouchListener;
import com.PelteNor.Utills.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends Fragment{

    /**
     * txt_date shows the matched date; tab_txt, oab_txt, tabcs_txt, rt_txt and ro_txt show
     * tech_avail_bts, oper_avail_bts, tech_avail_bcs, tech_avail_recl and oper_avail_recl in that
     * order.
     */
    TextView txt_date,tab_txt,oab_txt,tabcs_txt,rt_txt,ro_txt;
    /**
     * recyclerView_tab lists BTS technical rows, recyclerView_oab BTS operational rows and
     * recyclerView_tabs BCS rows.
     */
    RecyclerView recyclerView_tab,recyclerView_oab,recyclerView_tabs;
    private LinearLayoutManager layoutManager;
    /**
     * Each adapter is rebuilt on every date change and wraps one of the list fields below, not a
     * copy of it.
     */
    TABAdapter detailsBtsAdapter;
    ProgressDialog progressDialog;
    OABAdatper oabAdatper;
    TABSAdatper tabsAdatper;
    LinearLayout layout_red1,layout_ornange1,layout_yellow1;
    LinearLayout swipe_layout;
    ArrayList<OverallModal> overallModalArrayList=new ArrayList<>();
    /**
     * These lists are cleared and refilled for each date but never reassigned, so adapters built
     * earlier still hold the same objects.
     */
    ArrayList<DetailsBtsMOdal> btsOperationalArrayList=new ArrayList<>();
    ArrayList<DetailsBtsMOdal> btsTechnicalArrayList=new ArrayList<>();
    ArrayList<DetailsBcsModal> bcsArrayList=new ArrayList<>();
    /**
     * Filled in Overall array order, so an index here equals the array index that getOverallData
     * stores in newPos, as long as the stored JSON is unchanged between reads.
     */
    ArrayList<String> dateList=new ArrayList<>();

    // Index in dateList of the date currently shown
    int newPos=0;

    /**
     * Each RecyclerView gets its vertical LinearLayoutManager before getOverallDate attaches
     * adapters, since a RecyclerView with no layout manager lays out no rows.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @SuppressLint("ClickableViewAccessibility")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.home_fragment, container, false);

        txt_date = v.findViewById(R.id.txt_date);
        tab_txt = v.findViewById(R.id.tab_txt);
        oab_txt = v.findViewById(R.id.oab_txt);
        tabcs_txt = v.findViewById(R.id.tabcs_txt);
        rt_txt = v.findViewById(R.id.rt_txt);
        ro_txt = v.findViewById(R.id.ro_txt);
        recyclerView_tab = v.findViewById(R.id.recyclerView_tab);
        recyclerView_oab = v.findViewById(R.id.recyclerView_oab);
        recyclerView_tabs = v.findViewById(R.id.RecyclerView_tabs);
        swipe_layout = v.findViewById(R.id.swipe_layout);

        recyclerView_tab.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView_oab.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView_tabs.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        getOverallDate();

        swipe_layout.setOnTouchListener(new OnSwipeTouchListener(getActivity()) {
            // Vertical swipes are ignored.
            public void onSwipeTop() {
            }

            // Steps back one date. Example: with three dates and newPos 2, this loads dateList[1]
            // and getOverallData sets newPos to 1; at newPos 0 there is no earlier date, so the
            // alert shows instead.
            public void onSwipeRight() {

                if (newPos == 0) {

                    // Also reached when no dates were loaded, because newPos then keeps its
                    // initial 0.
                    alertDialog2();
                } else {

                    // pos is only a lookup index; newPos changes inside getOverallData once it
                    // finds this date.
                    int pos = newPos - 1;
                    getOverallData(dateList.get(pos));
                    getDetailsBts(dateList.get(pos));
                    getDetailsBcs(dateList.get(pos));
                }
            }

            public void onSwipeLeft() {

                // Swiping left moves to a higher index. The last index, or an empty list, has no
                // next date.
                if (dateList.size() - 1 <= newPos) {

                    alertDialog();
                } else {

                    // Each swipe parses all three preference strings again; nothing is cached
                    // between dates.
                    int pos = newPos + 1;
                    getOverallData(dateList.get(pos));
                    getDetailsBts(dateList.get(pos));
                    getDetailsBcs(dateList.get(pos));
                }

            }

            public void onSwipeBottom() {
            }

        });


        return v;
    }

    /**
     * Scans the Overall array for entries whose date equals the argument, ignoring case. For each
     * match it shows the date, stores the index in newPos and sets text and colour for five
     * values. If several entries share the date, the last one wins. If none matches, the views and
     * newPos keep their old values, so the cursor does not move.
     */
    public void getOverallData(String date) {

        try {
            JSONObject jsonObject = new JSONObject(new SharedPreferencesUtils(getActivity()).getOverall());
            JSONArray jsonArray = jsonObject.getJSONArray("Overall");
            if (jsonArray != null) {

                for (int i = 0; i < jsonArray.length(); i++) {

                    JSONObject obj = jsonArray.getJSONObject(i);
                    String item_date = obj.getString("date");
                    Log.e("date", item_date);
                    if (item_date.equalsIgnoreCase(date)) {

                        txt_date.setText(item_date);
                        newPos = i;

                        // Colour each value: red up to 92, orange up to 95, green up to 100
                        float fv = Float.parseFloat(obj.getString("tech_avail_bts"));
                        // Example: 92.0 is red and 93.5 orange. A value of 0 or less, or above
                        // 100, matches no branch, so the view keeps its earlier text and colour. A
                        // non-numeric string throws NumberFormatException, which the JSONException
                        // handler does not catch.
                        if (fv > 0 && fv <= 92) {
                            tab_txt.setText(String.valueOf(fv));
                            tab_txt.setBackgroundColor(Color.parseColor("#C62828"));
                        } else if (fv > 92 && fv <= 95) {
                            tab_txt.setBackgroundColor(Color.parseColor("#FF9800"));
                            tab_txt.setText(String.valueOf(fv));
                        } else if (fv > 95 && fv <= 100) {
                            tab_txt.setBackgroundColor(Color.parseColor("#8BC34A"));
                            tab_txt.setText(String.valueOf(fv));
                        }

                        // The same three bands apply to each of the remaining four values.
                        float oab = Float.parseFloat(obj.getString("oper_avail_bts"));
                        if (oab > 0 && oab <= 92) {
                            oab_txt.setText(String.valueOf(oab));
                            oab_txt.setBackgroundColor(Color.parseColor("#C62828"));
                        } else if (oab > 92 && oab <= 95) {
                            oab_txt.setBackgroundColor(Color.parseColor("#FF9800"));
                            oab_txt.setText(String.valueOf(oab));
                        } else if (oab > 95 && oab <= 100) {
                            oab_txt.setBackgroundColor(Color.parseColor("#8BC34A"));
                            oab_txt.setText(String.valueOf(oab));
                        }
                        float bcs = Float.parseFloat(obj.getString("tech_avail_bcs"));
                        if (bcs > 0 && bcs <= 92) {
                            tabcs_txt.setText(String.valueOf(bcs));
                            tabcs_txt.setBackgroundColor(Color.parseColor("#C62828"));
                        } else if (bcs > 92 && bcs <= 95) {
                            tabcs_txt.setBackgroundColor(Color.parseColor("#FF9800"));
                            tabcs_txt.setText(String.valueOf(bcs));
                        } else if (bcs > 95 && bcs <= 100) {
                            tabcs_txt.setBackgroundColor(Color.parseColor("#8BC34A"));
                            tabcs_txt.setText(String.valueOf(bcs));
                        }

                        float recl = Float.parseFloat(obj.getString("tech_avail_recl"));
                        if (recl > 0 && recl <= 92) {
                            rt_txt.setText(String.valueOf(recl));
                            rt_txt.setBackgroundColor(Color.parseColor("#C62828"));
                        } else if (recl > 92 && recl <= 95) {
                            rt_txt.setBackgroundColor(Color.parseColor("#FF9800"));
                            rt_txt.setText(String.valueOf(recl));
                        } else if (recl > 95 && recl <= 100) {
                            rt_txt.setBackgroundColor(Color.parseColor("#8BC34A"));
                            rt_txt.setText(String.valueOf(recl));
                        }

                        float oabl = Float.parseFloat(obj.getString("oper_avail_recl"));
                        if (oabl > 0 && oabl <= 92) {
                            ro_txt.setText(String.valueOf(oabl));
                            ro_txt.setBackgroundColor(Color.parseColor("#C62828"));
                        } else if (oabl > 92 && oabl <= 95) {
                            ro_txt.setBackgroundColor(Color.parseColor("#FF9800"));
                            ro_txt.setText(String.valueOf(oabl));
                        } else if (oabl > 95 && oabl <= 100) {
                            ro_txt.setBackgroundColor(Color.parseColor("#8BC34A"));
                            ro_txt.setText(String.valueOf(oabl));
                        }

                    }
                }
            }
        } catch (JSONException e) {
            // A missing key or malformed JSON ends the scan here; views already set for earlier
            // matches stay as they are.
            e.printStackTrace();
        }

    }

    /**
     * Rebuilds both BTS lists for one date from Details_BTS. Entries whose date is exactly equal,
     * case included, go to the technical or operational list by category, which is compared
     * ignoring case. Entries in other categories are dropped. Each list is then sorted longest
     * duration first and wrapped in a new adapter.
     */
    public void getDetailsBts(String date){
        // Cleared first so rows from the previous date are gone; the current adapters share these
        // same lists.
        btsOperationalArrayList.clear();
        btsTechnicalArrayList.clear();

        try {
            JSONObject jsonObject = new JSONObject(new SharedPreferencesUtils(getActivity()).getDetailsBTS());

            JSONArray jsonArray = jsonObject.getJSONArray("Details_BTS");
            if (jsonArray != null) {

                for (int i = 0; i < jsonArray.length(); i++) {

                    JSONObject obj = jsonArray.getJSONObject(i);
                    String item_date = obj.getString("date");
                    String category = obj.getString("category");
                    // All eight fields are read before the date test, so any entry missing one of
                    // them throws and stops the parse, leaving the lists partly filled and no new
                    // adapters set.
                    String starttime = obj.getString("starttime");
                    String endtime = obj.getString("endtime");
                    String name = obj.getString("name");
                    String description = obj.getString("description");
                    String duration = obj.getString("duration");
                    String spa = obj.getString("spa");

                    if (item_date.equals(date)) {

                        if (obj.getString("category").equalsIgnoreCase("BTS_operational")) {
                            DetailsBtsMOdal obj1 = new DetailsBtsMOdal(item_date, category, starttime, endtime, name, description, duration, spa);
                            btsOperationalArrayList.add(obj1);
                        }

                        if (obj.getString("category").equalsIgnoreCase("BTS_technical")) {
                            DetailsBtsMOdal obj2 = new DetailsBtsMOdal(item_date, category, starttime, endtime, name, description, duration, spa);
                            btsTechnicalArrayList.add(obj2);
                        }

                    }
                }
                // Longest duration first
                Collections.sort(btsTechnicalArrayList, new Comparator<DetailsBtsMOdal>() {
                    @Override
                    public int compare(DetailsBtsMOdal o1, DetailsBtsMOdal o2) {
                        // Durations are parsed as base-10 longs and compared in reverse, so "120"
                        // sorts before "45"; compared as text, "45" would come first. A
                        // non-numeric duration throws NumberFormatException.
                        Long duration1 = new Long(o1.getDuration());
                        Long duration2 = new Long(o2.getDuration());
                        return duration2.compareTo(duration1);
                    }
                });

                // The old adapter holds the same list object, so it is told the contents changed
                // before it is replaced below.
                if(detailsBtsAdapter!=null){
                    detailsBtsAdapter.notifyDataSetChanged();
                }

                Log.e("btsTechnicalArrayList",String.valueOf(btsTechnicalArrayList.size()));
                // With the list sorted longest first and TABAdapter capped at 20 rows, the 20
                // longest technical entries are shown.
                detailsBtsAdapter = new TABAdapter(getActivity(),btsTechnicalArrayList);
                detailsBtsAdapter.notifyDataSetChanged();
                recyclerView_tab.setAdapter(detailsBtsAdapter);

                Collections.sort(btsOperationalArrayList, new Comparator<DetailsBtsMOdal>() {
                    @Override
                    public int compare(DetailsBtsMOdal o1, DetailsBtsMOdal o2) {
                        Long duration1 = new Long(o1.getDuration());
                        Long duration2 = new Long(o2.getDuration());
                        return duration2.compareTo(duration1);
                    }
                });

                if(oabAdatper!=null){
                    oabAdatper.notifyDataSetChanged();
                }

                // The same cap applies here: the 20 longest operational entries are listed.
                oabAdatper = new OABAdatper(getActivity(),btsOperationalArrayList);
                oabAdatper.notifyDataSetChanged();
                recyclerView_oab.setAdapter(oabAdatper);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Rebuilds bcsArrayList from the Details_BCS entries whose date equals the argument exactly.
     * Array order is kept with no sorting, and TABSAdatper shows every matching row.
     */
    public void getDetailsBcs(String date){
        bcsArrayList.clear();

        try {
            JSONObject jsonObject = new JSONObject(new SharedPreferencesUtils(getActivity()).getDetailsBCS());

            JSONArray jsonArray = jsonObject.getJSONArray("Details_BCS");
            if (jsonArray != null) {

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject obj = jsonArray.getJSONObject(i);
                    String item_date = obj.getString("date");
                    // Both keys are read for every entry before the date check, so one entry
                    // missing either key ends the parse.
                    String system = obj.getString("system");
                    String availability = obj.getString("availability");


                    if (item_date.equals(date)) {
                        DetailsBcsModal obj1 = new DetailsBcsModal(item_date, system, availability);
                        bcsArrayList.add(obj1);


                    }
                }
                Log.e("bcsArrayList",String.valueOf(bcsArrayList.size()));
                tabsAdatper = new TABSAdatper(getActivity(), bcsArrayList);
                tabsAdatper.notifyDataSetChanged();
                recyclerView_tabs.setAdapter(tabsAdatper);
            }


        } catch (JSONException e) {
            // After a failure, recyclerView_tabs keeps its previous adapter, which shares the
            // cleared and possibly partly refilled list.
            e.printStackTrace();
        }

    }

    /**
     * dateList is cleared and filled again, so a view made again keeps each date once.
     */
    public void getOverallDate() {

        dateList.clear();
        try {
            JSONObject jsonObject = new JSONObject(new SharedPreferencesUtils(getActivity()).getOverall());
            JSONArray jsonArray = jsonObject.getJSONArray("Overall");
            // The length check keeps dateList.get(length - 1) from being called with -1; with an
            // empty Overall array nothing loads and newPos stays 0.
            if (jsonArray != null && jsonArray.length() > 0) {

                for (int i = 0; i < jsonArray.length(); i++) {

                    JSONObject obj = jsonArray.getJSONObject(i);
                    String item_date = obj.getString("date");

                    dateList.add(item_date);
                }
                Log.e("DateList",String.valueOf(dateList));

                // Start on the last date in the list
                getOverallData(dateList.get(jsonArray.length()-1));
                // With five dates, all three loads use dateList.get(4) and getOverallData sets
                // newPos to 4, so the first left swipe shows the no-next-date alert.
                getDetailsBts(dateList.get(jsonArray.length()-1));
                getDetailsBcs(dateList.get(jsonArray.length()-1));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * setCancelable(false) blocks closing by back press or by a touch outside the dialog, so only
     * the OK button, which cancels it, dismisses it.
     */
    private void alertDialog(){

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setMessage ("No data found for next date.");
        builder.setTitle(" Alert ! ");
        builder.setIcon(R.drawable.ic_warning_black_24dp);
        builder.setCancelable(false);

        builder.setNegativeButton("OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                }
        );


        AlertDialog alert = builder.create();
        alert.show();

    }

    /**
     * Same dialog as alertDialog, with the message for having no earlier date.
     */
    private void alertDialog2(){

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setMessage ("No data found for previous date.");
        builder.setTitle(" Alert ! ");
        builder.setIcon(R.drawable.ic_warning_black_24dp);
        builder.setCancelable(false);

        builder.setNegativeButton("OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                }
        );


        AlertDialog alert = builder.create();
        alert.show();

    }
}
