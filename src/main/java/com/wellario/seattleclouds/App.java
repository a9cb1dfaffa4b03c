/*
 * Keeps a static handle to the running Application so static helpers can use app-wide state:
 * getAppResourcesPath reads the files directory through it, and showPageWithId swaps a new
 * throw-game page into the caller's container.
 */
package com.wellario.seattleclouds;

import android.app.Application;
import android.app.Fragment;
import android.os.Bundle;

import com.wellario.modules.throwgame.ThrowGameFragment;

public class App extends Application {

    public static boolean syncEnabled;
    private static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Must run before any getAppResourcesPath call, since until then instance is null and that
        // call throws NullPointerException.
        instance = this;
    }

    public static String getAppResourcesPath() {
        return instance.getFilesDir().getAbsolutePath();
    }

    // The throw game is the only kind of page this app has.
    public static void showPageWithId(String pageId, Fragment fragment) {
        Bundle arguments = new Bundle();
        arguments.putString("PAGE_ID", pageId);
        ThrowGameFragment page = new ThrowGameFragment();
        page.setArguments(arguments);
        // Replacing in the caller's own container and adding to the back stack lets Back return to
        // the previous page.
        fragment.getFragmentManager().beginTransaction()
                .replace(fragment.getId(), page)
                .addToBackStack(null)
                .commit();
    }
}
