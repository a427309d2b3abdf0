/*
 * Walks the app from its launcher to the main screen under Robolectric, printing each screen's
 * visible texts and pictures as it appears. Each loop turn takes the intent the current screen
 * started, builds that activity, and lets the main looper run one simulated second before printing
 * it. On any screen short of MainActivity it then taps the city entry so that screen starts the
 * next one. The show and print pair walks the view tree depth first, and name only supplies a
 * picture's resource name.
 */
package com.alvatix.hotel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The README's start command (mvn test -Dtest=AppStart; the name keeps it out of the plain test run): starts the
 * launcher under Robolectric against the stand-in server, as the home screen does, and prints what each screen shows
 * on its way to the main screen.
 */
public class AppStart extends AppTestCase {

    @Test
    public void start() {
        Activity screen = Robolectric.buildActivity(AlvatixHotelLauncher.class).setup().get();
        show(screen);
        // The loop ends only when MainActivity is reached, so every screen before it must start a
        // next activity for the loop to follow.
        while (!(screen instanceof MainActivity)) {
            Intent next = StartTest.nextStarted(screen);
            screen = (Activity) Robolectric.buildActivity(classOf(next), next).setup().get();
            // Advances the simulated clock by a second so delayed posts and timers of the new
            // screen run before it is printed.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            show(screen);
            if (!(screen instanceof MainActivity)) {
                // The loop relies on tapping the entry showing 南京市 to make this screen start the
                // next one.
                View city = ChooseCityTest.find(screen.getWindow().getDecorView(), "南京市");
                System.out.println("-- tap 南京市");
                city.performClick();
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            // The intent names its target only by class name, so the class is loaded by reflection
            // for buildActivity, and an unknown name fails the run with an AssertionError.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Prints the screen's title and every shown text and picture, one a line, indented by depth. */
    private static void show(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName() + ": " + activity.getTitle());
        print(activity.getWindow().getDecorView(), 0);
    }

    private static void print(View view, int depth) {
        // A hidden view's whole subtree is skipped, so children of an invisible or gone group are
        // never printed, even if they are visible themselves.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // The indent is two spaces per level, capped at 12 levels (24 spaces) so deep decor-view
        // nesting stays readable.
        String pad = "  ".repeat(Math.min(depth, 12));
        // An empty TextView or an ImageView without a drawable prints nothing, but its children
        // are still walked.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(pad + "[" + ((TextView) view).getText() + "]");
        } else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            System.out.println(pad + "(picture " + name(view) + ")");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), depth + 1);
            }
        }
    }

    private static String name(View view) {
        // A view without a positive id (View.NO_ID is -1) gets an empty name instead of a resource
        // lookup, which would throw for an id that has no entry.
        return view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
    }
}
