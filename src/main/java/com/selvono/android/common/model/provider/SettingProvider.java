/*
 * Keeps the user's UserSetting in a file named "setting" through DefaultFileDao and posts each
 * written setting to the default EventBus. setContext must be called before any read or save,
 * since each call builds its DAO from that context.
 */
package com.selvono.android.common.model.provider;

import android.content.Context;

import com.android.pc.ioc.event.EventBus;
import com.selvono.android.common.model.entity.UserSetting;

public class SettingProvider {
    /** inner class for IoDH idiom */
    private static class InstanceHolder {
        static final SettingProvider instance = new SettingProvider();
    }
	
	private Context appContext;
	
    /** return singleton instance of SettingProvider */
    public static SettingProvider getInstance() {
        return InstanceHolder.instance;
    }
    
    public synchronized void setContext(final Context context) {
    	appContext=context;
    }
	public UserSetting getSetting(){	
    	UserSetting setting=null;
    	try{
    		DefaultFileDao fileDao=new DefaultFileDao(appContext);
    		setting=(UserSetting)fileDao.readObject("setting");
    	}catch(Exception e){
    		e.printStackTrace();
    	}catch(Throwable e){
    	}
    	// A missing or unreadable file yields fresh defaults, which are saved at once, so
    	// subscribers also get an event on that first read.
    	if(setting==null){
    		setting=new UserSetting();
    		saveSetting(setting);
    	}
		return setting;    	
    }
    
	public void saveSetting(UserSetting setting){	
    	try{
    		DefaultFileDao fileDao=new DefaultFileDao(appContext);
    		fileDao.writeObject("setting", setting);
    		EventBus.getDefault().post(setting);
    	}catch(Exception e){
    		e.printStackTrace();
    	}    	
	}
	
}
