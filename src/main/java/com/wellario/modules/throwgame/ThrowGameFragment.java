/*
 * Hosts a Cocos2d-x game inside this fragment's game_container. onCreateView finds the container,
 * and onResume makes the window fullscreen and landscape, attaches the shared GL surface view and
 * passes the page id, resource path and sync flag to Cocos2dxHelper before starting the native
 * side. onPause reverses the surface and native steps, and onStop restores the saved fullscreen
 * flag. The static fragment field holds the resumed instance only, so static nextPage can navigate
 * from it.
 */
package com.wellario.modules.throwgame;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.wellario.seattleclouds.App;
import com.wellario.seattleclouds.R;
import com.wellario.seattleclouds.SCAdFragment;
import com.wellario.seattleclouds.SCFragmentHelper;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxRenderer;

public class ThrowGameFragment extends SCAdFragment {

    /**
     * Tag for the log messages
     */

    private static final String TAG = ThrowGameFragment.class.getSimpleName();
    private static final boolean DEBUG = false;
    private static ThrowGameFragment fragment;


    /**
     * Set once in the static block; if the native library fails to load it stays false, so
     * nativeStart and nativeEnd are skipped rather than throwing.
     */
    private static boolean isLibraryLoaded = false;

    static {
        try {
            System.loadLibrary("cocos2dcpp");
            isLibraryLoaded = true;
        } catch (UnsatisfiedLinkError e) {
            Log.w(TAG, "Could not load native library: lib");
        }
    }

    private LinearLayout mFrameLayout = null;
    private Cocos2dxGLSurfaceView mGLSurfaceView;
    private FrameLayout gameContainer;
    private String pageId;
    private int flags;

    public native static void nativeStart();
    public native static void nativeEnd();

    @Override
    public void onAttach(Activity activity) {
        SCFragmentHelper.setActionBarVisible(this, false);
        // Saved before onResume forces fullscreen, so onStop can put the window's fullscreen bit
        // back as it was.
        flags = activity.getWindow().getAttributes().flags;
        super.onAttach(activity);
    }

    @Override
    public void onResume() {
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
            Log.e(TAG, "TreadSleepError", e);
        }

        if(DEBUG) {
            Log.d(TAG, "ThrowGameFragment onResume");
        }

        final Bundle arguments = getArguments();
        // Shadows the field; stays "" when there are no arguments, while a Bundle without PAGE_ID
        // yields null.
        String pageId = "";

        if (arguments != null)
            pageId = arguments.getString("PAGE_ID");

        // Relies on onCreateView having run first; otherwise gameContainer is null and addView
        // fails.
        init(gameContainer);

        // Cleared again in onPause, so nextPage only acts while this fragment is resumed.
        fragment = this;
        Cocos2dxHelper.init(this.getActivity());
        Cocos2dxHelper.setStringForKey("CatapultGameCurrentRunningPageId", pageId);
        Cocos2dxHelper.setStringForKey("AppResourcesPath",App.getAppResourcesPath());
        Cocos2dxHelper.setBoolForKey("isSyncEnabled",App.syncEnabled);

        super.onResume();
        this.mGLSurfaceView.onResume();
        if (isLibraryLoaded)
            nativeStart();
    }

    @Override
    public void onPause() {
        if(DEBUG) {
            Log.d(TAG, "ThrowGameFragment onPause");
        }
        this.mGLSurfaceView.onPause();
        if (isLibraryLoaded)
            nativeEnd();

        super.onPause();
        fragment = null;
    }

    @Override
    public void onStop()
    {
        Activity activity = getActivity();
        if(activity != null)
            activity.getWindow().setFlags(flags, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        if(DEBUG){
            Log.d(TAG, "ThrowGameFragment onStop");
        }

        super.onStop();
    }

    /**
     * Reuses the shared surface view when one exists, moving it from its old parent into view.
     * Only a newly created view gets a renderer, so the existing view keeps its renderer and GL
     * state.
     */
    public void init(final FrameLayout view) {
        boolean needsSettingRenderer = false;
        this.mGLSurfaceView = Cocos2dxGLSurfaceView.getInstance();
        if( this.mGLSurfaceView == null ) {
            if ( DEBUG ) {
                Log.d(TAG, "this.mGLSurfaceView == null");
            }
            this.mGLSurfaceView = new Cocos2dxGLSurfaceView(this.getActivity());
            needsSettingRenderer = true;
        }
        else
        {
            // Detach the shared surface view from its previous parent before reusing it
            FrameLayout parentView = (FrameLayout) this.mGLSurfaceView.getParent();
            if( parentView != null ) {
                parentView.removeView(this.mGLSurfaceView);
            }
        }
        view.addView(this.mGLSurfaceView);

        // Only a new view gets this, before its renderer is attached. The arguments request 8 bits
        // per RGBA channel, a 16-bit depth buffer and no stencil.
        if ( needsSettingRenderer && isAndroidEmulator() )
            this.mGLSurfaceView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);

        if( needsSettingRenderer ) {
            this.mGLSurfaceView.setCocos2dxRenderer(new Cocos2dxRenderer());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        final View fview = inflater.inflate(R.layout.fragment_throw_game, container, false);

        gameContainer = fview.findViewById(R.id.game_container);

        if(DEBUG){
            Log.d(TAG, "ThrowGameFragment onCreateView");
        }

        return fview;
    }

    /**
     * Tests only Build.PRODUCT: for example, "sdk_gphone_x86" contains "sdk_" and returns true,
     * while "sdkfoo" matches none of the three tests and returns false. A null product also
     * returns false.
     */
    private static final boolean isAndroidEmulator() {
        String model = Build.MODEL;
        String product = Build.PRODUCT;
        boolean isEmulator = false;
        if (product != null) {
            if (product.equals("sdk") || product.contains("_sdk") || product.contains("sdk_")) {
                isEmulator = true;
            }
        }

        if(DEBUG){
            Log.d(TAG, "model="+model);
            Log.d(TAG, "product="+product);
            Log.d(TAG, "isEmulator="+isEmulator);
        }

        return isEmulator;
    }

    static void nextPage(String nextPage) {
        if(DEBUG){
            Log.d(TAG, "NextPage: " + nextPage);
        }

        // Ignored when there is no target id or no resumed fragment to navigate from.
        if (nextPage == null || fragment == null)
            return;

        App.showPageWithId(nextPage, fragment);
    }
}
