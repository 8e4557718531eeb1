/*
 * The tests store report JSON through StartApp.store, start MainActivity with start, then read
 * views under swipe_layout by id, checking text and background colour. Swipes go through
 * StartApp.fling, and takeAlert closes the dialog that a swipe past either end opens. Every test
 * calls start, directly or through startOnThreeDates, before reading anything, because activity
 * and screen are only set there. remakeView depends on that same earlier start.
 */
package com.PelteNor.Fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.PelteNor.Activity.MainActivity;
import com.PelteNor.R;
import com.PelteNor.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each job of HomeFragment as the app runs it: reports stored, MainActivity started, the screen read.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /**
     * The dates ascend, and the app opens on the last of them, D3.
     */
    private static final String D1 = "2026-12-01", D2 = "2026-12-02", D3 = "2026-12-03";
    /**
     * These are ARGB colours. The tests expect 80 and 92 on red, 92.5 to 95 on orange, and 95.1 to
     * 100 on green.
     */
    private static final int RED = 0xFFC62828, ORANGE = 0xFFFF9800, GREEN = 0xFF8BC34A;

    private FragmentActivity activity;
    private View screen;

    /**
     * Takes the five values in this order: tab_txt, oab_txt, tabcs_txt, rt_txt, ro_txt. Fewer than
     * five throws ArrayIndexOutOfBoundsException.
     */
    private static String day(String date, String... values) {
        return String.format("{\"date\":\"%s\",\"tech_avail_bts\":\"%s\",\"oper_avail_bts\":\"%s\","
                + "\"tech_avail_bcs\":\"%s\",\"tech_avail_recl\":\"%s\",\"oper_avail_recl\":\"%s\"}", date,
                values[0], values[1], values[2], values[3], values[4]);
    }

    /**
     * %3$d puts the duration into every text field, so duration 25 yields S25, E25, N25, D25 and
     * P25, and each shown field points back to its row.
     */
    private static String bts(String date, String category, int duration) {
        return String.format("{\"date\":\"%s\",\"category\":\"%s\",\"starttime\":\"S%3$d\",\"endtime\":\"E%3$d\","
                + "\"name\":\"N%3$d\",\"description\":\"D%3$d\",\"duration\":\"%3$d\",\"spa\":\"P%3$d\"}", date, category, duration);
    }

    private static String bcs(String date, String system, String availability) {
        return String.format("{\"date\":\"%s\",\"system\":\"%s\",\"availability\":\"%s\"}", date, system, availability);
    }

    /**
     * Three dates. D3 has 25 technical rows of durations 1 to 25 in mixed order and mixed case,
     * operational rows of 5, 30 and 12 minutes and a row of another category.
     */
    private void startOnThreeDates(String detailsBcs) {
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < 25; i++) {
            // 7 and 25 share no factor, so i*7%25+1 takes each value from 1 to 25 once in
            // scrambled order: 1, 8, 15, 22, 4 and so on. The category's case alternates by i.
            rows.append(bts(D3, i % 2 == 0 ? "BTS_technical" : "bts_TECHNICAL", i * 7 % 25 + 1)).append(',');
        }
        // BTS_other 99 and the rows for D2 and D1 must stay out of D3's lists; 99 would otherwise
        // sit at the top.
        rows.append(bts(D3, "BTS_operational", 5)).append(',').append(bts(D3, "BTS_operational", 30)).append(',')
                .append(bts(D3, "BTS_operational", 12)).append(',').append(bts(D3, "BTS_other", 99)).append(',')
                .append(bts(D2, "BTS_technical", 40)).append(',').append(bts(D2, "BTS_operational", 50)).append(',')
                .append(bts(D1, "BTS_technical", 60)).append(',').append(bts(D1, "BTS_operational", 70));
        // D2's 0 and 101 are the out-of-band values the swipe test relies on. Whole numbers like
        // 92 are shown as 92.0.
        StartApp.store("{\"Overall\":[" + day(D1, "90", "91", "93", "96", "97") + ","
                        + day(D2, "80", "94", "99", "0", "101") + ","
                        + day(D3, "92", "92.5", "95", "95.1", "100") + "]}",
                "{\"Details_BTS\":[" + rows + "]}", detailsBcs);
        start();
    }

    private void startOnThreeDates() {
        // Three rows for D3 in the order MSC, BSC, HLR, then one row each for D2 and D1.
        startOnThreeDates("{\"Details_BCS\":[" + bcs(D3, "MSC", "99.5") + "," + bcs(D3, "BSC", "97.1") + ","
                + bcs(D3, "HLR", "100") + "," + bcs(D2, "MSC", "90.0") + "," + bcs(D1, "BSC", "91.0") + "]}");
    }

    private void start() {
        // setup() takes the activity through create, start and resume, so the fragment's view
        // exists by the time it is looked up.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        screen = activity.findViewById(R.id.swipe_layout);
    }

    /** Detaches and attaches HomeFragment, so that the same instance makes its view again. */
    private void remakeView() {
        Fragment home = activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // commitNow runs each transaction immediately. Detach destroys the view and attach builds
        // it again, while the fragment instance and its fields survive.
        activity.getSupportFragmentManager().beginTransaction().detach(home).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(home).commitNow();
        // The previous view is gone, so screen has to be found again.
        screen = activity.findViewById(R.id.swipe_layout);
    }

    private String text(int id) {
        // Throws ClassCastException if the id is not a TextView.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private void assertValue(int id, String text, int colour) {
        assertEquals(text, text(id));
        // Fails unless the background is a ColorDrawable.
        assertEquals(colour, ((ColorDrawable) screen.findViewById(id).getBackground()).getColor());
    }

    private RecyclerView list(int id) {
        return (RecyclerView) screen.findViewById(id);
    }

    private static String field(RecyclerView list, int position, int id) {
        return ((TextView) StartApp.row(list, position).findViewById(id)).getText().toString();
    }

    /** The durations that a BTS list shows, top to bottom. */
    private String durations(int listId) {
        StringBuilder shown = new StringBuilder();
        // Needs an adapter on the list; a list without one throws NullPointerException here.
        for (int i = 0; i < list(listId).getAdapter().getItemCount(); i++) {
            shown.append(field(list(listId), i, R.id.duraction)).append(' ');
        }
        // trim drops the trailing space, giving forms like "30 12 5".
        return shown.toString().trim();
    }

    private static String takeAlert() {
        // Returns null when no dialog has been shown, which makes the next line throw.
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(shadowOf(alert).isCancelable());
        String message = shadowOf(alert).getMessage().toString();
        alert.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling the main looper lets the dismissal finish before isShowing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(alert.isShowing());
        return message;
    }

    @Test
    public void startsOnTheLastDateWithItsValuesInTheirColours() {
        startOnThreeDates();
        assertEquals(D3, text(R.id.txt_date));
        assertValue(R.id.tab_txt, "92.0", RED);
        assertValue(R.id.oab_txt, "92.5", ORANGE);
        assertValue(R.id.tabcs_txt, "95.0", ORANGE);
        assertValue(R.id.rt_txt, "95.1", GREEN);
        assertValue(R.id.ro_txt, "100.0", GREEN);
    }

    @Test
    public void btsTechnicalListShowsTheTwentyLongestOfTheDate() {
        startOnThreeDates();
        RecyclerView tab = list(R.id.recyclerView_tab);
        // Twenty of the twenty-five: 1 to 5 are cut, both letter cases count, and 99 and D2's 40
        // are left out.
        assertEquals("25 24 23 22 21 20 19 18 17 16 15 14 13 12 11 10 9 8 7 6", durations(R.id.recyclerView_tab));
        // Every field of row 0 carries 25, so they all come from the same row as the top duration.
        assertEquals("S25", field(tab, 0, R.id.s_time));
        assertEquals("E25", field(tab, 0, R.id.e_time));
        assertEquals("N25", field(tab, 0, R.id.name));
        assertEquals("D25", field(tab, 0, R.id.description));
        assertEquals("P25", field(tab, 0, R.id.spa));
    }

    @Test
    public void btsOperationalListShowsOnlyThatCategoryOfTheDateLongestFirst() {
        startOnThreeDates();
        // Longest first, not the stored order 5, 30, 12. Neither 99 nor D2's 50 appears.
        assertEquals("30 12 5", durations(R.id.recyclerView_oab));
        assertEquals("N30", field(list(R.id.recyclerView_oab), 0, R.id.name));
    }

    @Test
    public void bcsListShowsTheDateRowsInStoredOrder() {
        startOnThreeDates();
        RecyclerView tabs = list(R.id.RecyclerView_tabs);
        // D2's MSC and D1's BSC are left out.
        assertEquals(3, tabs.getAdapter().getItemCount());
        assertEquals("MSC", field(tabs, 0, R.id.s_system));
        assertEquals("99.5", field(tabs, 0, R.id.t_availability));
        assertEquals("BSC", field(tabs, 1, R.id.s_system));
        assertEquals("HLR", field(tabs, 2, R.id.s_system));
        assertEquals("100", field(tabs, 2, R.id.t_availability));
    }

    @Test
    public void swipeRightShowsThePreviousDateAndAlertsAtTheFirst() {
        startOnThreeDates();
        // A rightward fling goes back one date.
        StartApp.fling(screen, true);
        assertEquals(D2, text(R.id.txt_date));
        assertValue(R.id.tab_txt, "80.0", RED);
        assertValue(R.id.oab_txt, "94.0", ORANGE);
        assertValue(R.id.tabcs_txt, "99.0", GREEN);
        // 0 and 101 are in no band: those two views keep the last date's values
        assertValue(R.id.rt_txt, "95.1", GREEN);
        assertValue(R.id.ro_txt, "100.0", GREEN);
        // All three lists are rebuilt for D2.
        assertEquals("40", durations(R.id.recyclerView_tab));
        assertEquals("50", durations(R.id.recyclerView_oab));
        assertEquals("90.0", field(list(R.id.RecyclerView_tabs), 0, R.id.t_availability));

        StartApp.fling(screen, true);
        assertEquals(D1, text(R.id.txt_date));
        // Arriving at the first date raises no alert; only a swipe beyond it does.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        StartApp.fling(screen, true);
        assertEquals("No data found for previous date.", takeAlert());
        // A refused swipe leaves the date unchanged.
        assertEquals(D1, text(R.id.txt_date));
    }

    @Test
    public void swipeLeftShowsTheNextDateAndAlertsAtTheLast() {
        startOnThreeDates();
        StartApp.fling(screen, false);
        // The app starts on the last date, so moving forward is refused right away.
        assertEquals("No data found for next date.", takeAlert());
        StartApp.fling(screen, true);
        // Going right then left lands back on D3 with its lists rebuilt.
        StartApp.fling(screen, false);
        assertEquals(D3, text(R.id.txt_date));
        assertEquals("30 12 5", durations(R.id.recyclerView_oab));

        // A view made again on the same fragment still ends at the last date
        remakeView();
        assertEquals(D3, text(R.id.txt_date));
        StartApp.fling(screen, false);
        assertEquals("No data found for next date.", takeAlert());
        assertEquals(D3, text(R.id.txt_date));
    }

    @Test
    public void missingReportsLeaveTheirPartEmpty() {
        // Robolectric clears stored preferences between tests, so every report here reads as an
        // empty string.
        start();
        assertEquals("", text(R.id.txt_date));
        // No report data, so no adapter is ever set.
        assertNull(list(R.id.recyclerView_tab).getAdapter());
        StartApp.fling(screen, false);
        assertEquals("No data found for next date.", takeAlert());

        // An empty Overall array, and detail objects missing their array keys.
        StartApp.store("{\"Overall\":[]}", "{}", "{}");
        start();
        assertEquals("", text(R.id.txt_date));

        // Only the BCS report lacks data; the overall values and the BTS lists still fill.
        startOnThreeDates("{}");
        assertValue(R.id.tab_txt, "92.0", RED);
        assertEquals("30 12 5", durations(R.id.recyclerView_oab));
        assertNull(list(R.id.RecyclerView_tabs).getAdapter());
    }
}
