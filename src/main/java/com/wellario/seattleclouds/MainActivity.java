/*
 * Hosts the first throw-game page in the window's content area, handing the launch intent's
 * extras, such as PAGE_ID, to it as arguments.
 */
package com.wellario.seattleclouds;

import android.app.Activity;
import android.os.Bundle;

import com.wellario.modules.throwgame.ThrowGameFragment;

public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager restores the existing page, so adding one again
        // would stack a second page.
        if (savedInstanceState == null) {
            ThrowGameFragment page = new ThrowGameFragment();
            page.setArguments(getIntent().getExtras());
            getFragmentManager().beginTransaction().add(android.R.id.content, page).commit();
        }
    }
}
