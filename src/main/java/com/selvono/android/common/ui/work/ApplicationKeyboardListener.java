/*
 * Submits the application form through base.onSubmit when the keyboard layout reports state -2.
 * Every other state value is ignored.
 */
package com.selvono.android.common.ui.work;

import com.selvono.android.common.ui.widget.work.KeyboardLayout;

class ApplicationKeyboardListener implements KeyboardLayout.KeyboardListener {

	ApplicationKeyboardListener(CreateApplicationBase activity) {
		this.base = activity;
	}

	final CreateApplicationBase base;

	@Override
	public void onKeyboardStateChanged(int arg0) {
		switch(arg0) {
        case -2:
        	base.onSubmit();
            break;

        default:
            break;
        }
	}

	
}
