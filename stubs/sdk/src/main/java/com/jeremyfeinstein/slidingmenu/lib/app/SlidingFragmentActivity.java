/*
 * Stand-in for the SlidingMenu library's SlidingFragmentActivity. The app's one subclass
 * (SlidingBaseActivity) uses only what a FragmentActivity offers and never attaches a behind
 * (menu) view, so the stand-in is a plain FragmentActivity with no sliding menu.
 */
package com.jeremyfeinstein.slidingmenu.lib.app;

import android.support.v4.app.FragmentActivity;

public class SlidingFragmentActivity extends FragmentActivity {
}
