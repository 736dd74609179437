package com.zenmelio.photomaker.base;

import android.app.Activity;

/**
 * Base of the app's six screens: a plain Activity.
 */
public class BaseActivity extends Activity {
}
