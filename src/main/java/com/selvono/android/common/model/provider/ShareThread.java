/*
 * Fetches a ShareSDK platform off the calling thread, using the helper's context and its platform
 * name for 2. Any exception is swallowed.
 */
package com.selvono.android.common.model.provider;

import cn.sharesdk.framework.ShareSDK;

class ShareThread extends Thread {
    final ShareHelper parent;

    ShareThread(ShareHelper helper) {
        this.parent = helper;
    }

    @Override
    public void run() {
        try {
            ShareSDK.getPlatform(parent.context, parent.getPlatformName(2));
        } catch (Exception e) {
        }
    }
}
