/*
 * Robolectric test of the guide screen. Opening MainActivity stores a guide image URL under
 * firstguidurl. AppGuideActivity then loads that image as its background and, after about two
 * seconds, starts MainActivity.
 */
package com.alvatix.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.alvatix.hotel.activitys.AppGuideActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The shortcut's guide screen shows the image whose URL MainActivity fetched (onstart), then goes on. */
public class AppGuideTest extends AppTestCase {

    @Test
    public void guideShowsFetchedImageThenOpensMain() throws Exception {
        StartTest.openMain(3);
        // The URL is fetched in the background, so the test polls the preference.
        waitFor(() -> EXApplication.getInstance().sharedPreferences.getString("firstguidurl", null) != null);
        String url = EXApplication.getInstance().sharedPreferences.getString("firstguidurl", null);
        assertTrue(url, url.startsWith(EXApplication.getInstance().getBaseUrl()));

        AppGuideActivity guide = Robolectric.buildActivity(AppGuideActivity.class).setup().get();
        ImageView image = (ImageView) guide.findViewById(R.id.imageViewFirst);
        // The background becomes a BitmapDrawable only once the image has been downloaded.
        waitFor(() -> image.getBackground() instanceof BitmapDrawable);

        // Advancing the main looper by 2100 ms runs the guide's delayed start of MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals(MainActivity.class.getName(),
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }
}
