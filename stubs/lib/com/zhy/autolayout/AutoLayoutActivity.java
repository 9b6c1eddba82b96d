// Stand-in for AutoLayout's AutoLayoutActivity (com.zhy.autolayout, library not served): the
// screens keep their layouts as written, without rescaling to a design size.
package com.zhy.autolayout;

import android.support.v7.app.AppCompatActivity;

/**
 * Base activity of the screens written for AutoLayout.
 */
public class AutoLayoutActivity extends AppCompatActivity {
}
