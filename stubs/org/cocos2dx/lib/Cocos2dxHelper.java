// Stand-in for cocos2d-x's helper, which no registry serves: it keeps the engine's key store in
// the activity's SharedPreferences, where the native game would read it.
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class Cocos2dxHelper {

    private static SharedPreferences preferences;

    public static void init(Activity activity) {
        preferences = activity.getPreferences(Context.MODE_PRIVATE);
    }

    public static void setStringForKey(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public static void setBoolForKey(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
