/*
 * An empty Fragment subclass that adds no behaviour of its own.
 */
package com.wellario.seattleclouds;

import android.app.Fragment;

public class SCAdFragment extends Fragment {
}
