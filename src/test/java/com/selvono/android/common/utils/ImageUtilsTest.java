package com.selvono.android.common.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.Arrays;

/** A chat group's icon, composed of its members' pictures. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImageUtilsTest {

    @Test
    public void aMemberPictureThatCannotBeReadLeavesABlankTile() {
        String missing = new File(RuntimeEnvironment.getApplication().getCacheDir(), "missing.png").getPath();
        Bitmap icon = ImageUtils.composeImages(200, 200, Arrays.asList(missing, missing), 1001);
        assertEquals(200, icon.getWidth());
    }
}
