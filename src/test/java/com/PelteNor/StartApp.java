package com.PelteNor;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.PelteNor.Activity.MainActivity;
import com.PelteNor.Utills.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README), not a test: surefire's default patterns leave it out. Under
 * Robolectric, the app's host here, it plays the launcher's and the user's part: it stores the
 * reports of the folder -Ddata (default sample/) as a previous run would have, starts MainActivity,
 * flings swipe_layout once for each word of -Dswipes (left or right), and prints the screen after
 * the start and after each swipe.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Path data = Paths.get(System.getProperty("data", "sample"));
        store(read(data, "overall.json"), read(data, "details_bts.json"), read(data, "details_bcs.json"));
        View screen = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.swipe_layout);
        print("start", screen);
        for (String swipe : System.getProperty("swipes", "").split(",")) {
            if (swipe.isEmpty()) {
                continue;
            }
            if (!swipe.equals("left") && !swipe.equals("right")) {
                throw new IllegalArgumentException("-Dswipes takes left and right, not " + swipe);
            }
            fling(screen, swipe.equals("right"));
            print("swipe " + swipe, screen);
        }
    }

    private static String read(Path folder, String name) throws Exception {
        return new String(Files.readAllBytes(folder.resolve(name)), StandardCharsets.UTF_8);
    }

    /** Stores the three reports under the names that SharedPreferencesUtils reads. */
    public static void store(String overall, String detailsBts, String detailsBcs) {
        RuntimeEnvironment.getApplication()
                .getSharedPreferences(SharedPreferencesUtils.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString(SharedPreferencesUtils.KEY_OVERALL, overall)
                .putString(SharedPreferencesUtils.KEY_DETAILS_BTS, detailsBts)
                .putString(SharedPreferencesUtils.KEY_DETAILS_BCS, detailsBcs)
                .commit();
    }

    /**
     * A finger moving 300 px sideways over txt_date, 10 ms a step: to the right when right is
     * true, else to the left. Over a list the RecyclerView would take the touch itself.
     */
    public static void fling(View swipeLayout, boolean right) {
        View over = swipeLayout.findViewById(R.id.txt_date);
        float y = over.getTop() + over.getHeight() / 2f;
        float from = right ? 10 : 310;
        float step = right ? 60 : -60;
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i <= 5; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 5 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(down, down + 10 * i, action, from + step * i, y, 0);
            swipeLayout.dispatchTouchEvent(event);
            event.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row that a list shows at position, made and bound as scrolling to it would. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static void print(String step, View screen) {
        System.out.println("== " + step);
        show(screen, "\n");
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        if (alert != null && alert.isShowing()) {
            System.out.println("alert: " + shadowOf(alert).getMessage());
            alert.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Prints each TextView under view by its id, ending each with end, and each list's rows. */
    private static void show(View view, String end) {
        String name = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            int rows = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
            System.out.println(name + ": " + rows + " rows");
            for (int position = 0; position < rows; position++) {
                System.out.print("  ");
                show(row(list, position), "  ");
                System.out.println();
            }
        } else if (view instanceof TextView) {
            Drawable background = view.getBackground();
            String colour = background instanceof ColorDrawable
                    ? String.format(" on #%06X", ((ColorDrawable) background).getColor() & 0xFFFFFF) : "";
            System.out.print(name + ": " + ((TextView) view).getText() + colour + end);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                show(((ViewGroup) view).getChildAt(i), end);
            }
        }
    }
}
