/*
 * Shows or hides the action bar of the activity hosting the fragment, which must be attached, or
 * getActivity returns null.
 */
package com.wellario.seattleclouds;

import android.app.ActionBar;
import android.app.Fragment;

public class SCFragmentHelper {

    public static void setActionBarVisible(Fragment fragment, boolean visible) {
        ActionBar actionBar = fragment.getActivity().getActionBar();
        if (visible)
            actionBar.show();
        else
            actionBar.hide();
    }
}
