/*
 * Robolectric tests launch MainActivity and check the ThrowGameFragment it hosts. They check that
 * the GL surface sits in the page's game container and that the window is fullscreen landscape
 * with no action bar. They also check that the page id, resources path and sync flag land in the
 * activity's preferences, and how the page reacts to nextPage and lifecycle changes.
 */
package com.wellario.modules.throwgame;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.WindowManager;

import com.wellario.seattleclouds.MainActivity;
import com.wellario.seattleclouds.R;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class ThrowGameFragmentTest {

    private static ActivityController<MainActivity> launch(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    private static ActivityController<MainActivity> launch() {
        // The tests later expect "level1" back from both the page arguments and the stored
        // preferences.
        return launch(new Intent().putExtra("PAGE_ID", "level1"));
    }

    private static ThrowGameFragment page(Activity activity) {
        // Fragment commits run later on the main looper, so idling it first makes findFragmentById
        // return the current page.
        shadowOf(Looper.getMainLooper()).idle();
        return (ThrowGameFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
    }

    private static String stored(Activity activity, String key) {
        // A missing key gives null here, so toString throws and the test fails; each check thus
        // also requires the key to exist.
        return activity.getPreferences(Activity.MODE_PRIVATE).getAll().get(key).toString();
    }

    private static boolean isFullscreen(Activity activity) {
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }

    private static void assertSurfaceIn(ThrowGameFragment page) {
        assertSame(page.getView().findViewById(R.id.game_container),
                Cocos2dxGLSurfaceView.getInstance().getParent());
    }

    @Test
    public void launchShowsAndResumesThePage() {
        MainActivity activity = launch().get();

        assertEquals("level1", page(activity).getArguments().getString("PAGE_ID"));
        assertSurfaceIn(page(activity));
        assertFalse(activity.getActionBar().isShowing());
        assertTrue(isFullscreen(activity));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertEquals("level1", stored(activity, "CatapultGameCurrentRunningPageId"));
        assertEquals(activity.getFilesDir().getAbsolutePath(), stored(activity, "AppResourcesPath"));
        assertEquals("false", stored(activity, "isSyncEnabled"));
    }

    @Test
    public void launchWithoutExtrasStoresAnEmptyPageId() {
        // With no extras the intent returns null extras, yet an empty string must still be stored
        // rather than no key.
        assertEquals("", stored(launch(new Intent()).get(), "CatapultGameCurrentRunningPageId"));
    }

    @Test
    public void leavingRestoresTheWindowAndIgnoresNextPage() {
        ActivityController<MainActivity> controller = launch();
        ThrowGameFragment page = page(controller.get());

        // Once the activity is paused and stopped, nextPage must leave the same page in place and
        // the fullscreen flag must be cleared.
        controller.pause().stop();
        ThrowGameFragment.nextPage("level2");

        assertFalse(isFullscreen(controller.get()));
        assertSame(page, page(controller.get()));
    }

    @Test
    public void nextPageShowsThePageWithThatId() {
        MainActivity activity = launch().get();
        ThrowGameFragment first = page(activity);

        // A null id must not replace the page; assertSame checks object identity, not equality.
        ThrowGameFragment.nextPage(null);
        assertSame(first, page(activity));

        ThrowGameFragment.nextPage("level2");

        assertNotSame(first, page(activity));
        assertEquals("level2", stored(activity, "CatapultGameCurrentRunningPageId"));
        assertSurfaceIn(page(activity));
    }

    @Test
    public void emulatorPageSurvivesPauseAndResume() {
        // Sets Build.PRODUCT to an emulator product name before launch; after a pause and resume
        // the surface must still sit in the page's container.
        ShadowBuild.setProduct("sdk_gphone64_x86_64");
        ActivityController<MainActivity> controller = launch();

        controller.pause().resume();

        assertSurfaceIn(page(controller.get()));
    }
}
