/*
 * Stand-in for appcompat-v7's ActionBarActivity, which no registry reachable here serves. Info
 * calls only Activity members, so this is a plain Activity and holds nothing else.
 */
package android.support.v7.app;

import android.app.Activity;

/**
 * Plain Activity here; appcompat's adds action-bar and fragment support.
 */
public class ActionBarActivity extends Activity {
}
