/*
 * Runs process-wide setup once, when the application is created. It publishes the instance through
 * a static getter and passes the application context to the settings provider, the RongIM client,
 * AppModel, the image loader and the expression spanner. It then records whether a network was
 * reachable at start, and it also holds an active flag that other code sets and reads.
 */
package com.selvono.android.common;

import android.app.Application;
import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.provider.DefaultFileDao;
import com.selvono.android.common.model.provider.SettingProvider;
import com.selvono.android.common.model.util.NetworkUtil;
import com.selvono.android.common.utils.ExpressionSpanner;

import io.rong.imlib.RongIMClient;

import java.io.File;

public class MyApplication extends Application {

    /**
     * Set in onCreate, so getInstance returns null before the application object has been created.
     */
    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    private boolean active;
    /**
     * True only if a network was available during onCreate; nothing here updates it later.
     */
    public static boolean initialized = false;

    @Override
    public void onCreate() {
        super.onCreate();

        // Assigned before the other setup calls, so any of them that calls getInstance gets this
        // object.
        instance = this;
        SettingProvider.getInstance().setContext(getApplicationContext());
        RongIMClient.init(getApplicationContext());

        AppModel.getInstance().init(getApplicationContext());
        initImageLoader(getApplicationContext());
        ExpressionSpanner.getInstance().init(getApplicationContext());
        initialized = NetworkUtil.isNetworkAvailable(this);

    }

    private void initImageLoader(Context ctx) {
        // 缓存文件的目录
        String imageLoaderPath = new DefaultFileDao(getApplicationContext()).getSdCardPath() + "/selvono/" + "COLLEAGUE".toLowerCase() + "/res/ImageLoader";
        String reserveImageLoaderPath = new DefaultFileDao(getApplicationContext()).getSdCardPath() + "/selvono/" + "COLLEAGUE".toLowerCase()
                + "/res/ReservePathImageLoader";


        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(ctx).threadPriority(Thread.NORM_PRIORITY - 2)
                .memoryCache(new WeakMemoryCache()).memoryCacheSize(2 * 1024 * 1024).memoryCacheSizePercentage(13)
                .discCache(new UnlimitedDiscCache(new File(imageLoaderPath), new File(reserveImageLoaderPath), new Md5FileNameGenerator()))
                .denyCacheImageMultipleSizesInMemory().tasksProcessingOrder(QueueProcessingType.LIFO).threadPoolSize(5).build();
        // Initialize ImageLoader with configuration.
        ImageLoader.getInstance().init(config);
    }

    public boolean getActive() {
        return this.active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
