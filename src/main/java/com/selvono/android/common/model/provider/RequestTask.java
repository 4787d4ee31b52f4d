/*
 * Runs load() on an AsyncTask background thread and delivers either its result or an error message
 * to a Callback on the main thread. The constructor builds a cache key from the calling method's
 * name plus keys, and it can replay the cached JSON at once; a successful result is stored again
 * as JSON under that key. A failure comes either from an exception in load(), which is mapped to a
 * user-facing message, or from a nonzero meta status on an EntityWrapper result or on the wrapper
 * field.
 */
package com.selvono.android.common.model.provider;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import com.devsmart.android.StringUtils;
import com.google.myjson.Gson;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.utils.AppPrefs;

import java.lang.reflect.ParameterizedType;

public abstract class RequestTask<Result> extends
		AsyncTask<Void, Void, Result> {

	private Activity activity;
	protected Callback<Result> callback;
	protected EntityWrapper wrapper;

	String methodName;
	String cacheKey;

	protected boolean success = true;
	protected String errorMessage;
	/**
	 * 以调用方法名和 keys 组成缓存键，若有 cacheCallback 则先回调缓存的数据
	 */
	public RequestTask(Activity activity, Callback<Result> callback,Callback<Result> cacheCallback,String keys) {
		this.activity = activity;
		this.callback = callback;
		this.cacheCallback = cacheCallback;
		// The key takes the name of the model method that made the task: the first frame past the
		// constructors (the trace starts with one frame of its own on the JVM, two on Android).
		StackTraceElement[] stack = Thread.currentThread().getStackTrace();
		int frame = 0;
		while (!"<init>".equals(stack[frame].getMethodName())) frame++;
		while ("<init>".equals(stack[frame].getMethodName())) frame++;
		methodName = stack[frame].getMethodName();
		// From a method getList with keys joinKeys("1", "20"), the key is "getList__1_20".
		cacheKey = methodName + "_" + keys;
		if(cacheCallback != null)
		{
			String data = AppPrefs.getString2(cacheKey, activity);	
			if (cacheCallback != null) {
				 // This runs synchronously in the constructor, before the task starts. The cached
				 // data is parsed into the class given as the direct type argument, so the
				 // subclass must extend RequestTask with a concrete class, such as
				 // RequestTask<Foo>, or the cast fails.
				 if (StringUtils.a(data)) {
					 cacheCallback.onSuccess(null);
				 }
				 else {
					 ParameterizedType parameterizedType = (ParameterizedType) getClass().getGenericSuperclass();			
					 Class<Result>  cls = (Class<Result>) parameterizedType.getActualTypeArguments()[0];
					 cacheCallback.onSuccess( new Gson().fromJson(data, cls));
				 }				 
			}			
		}
	}
	
	protected Result runTask(Void... voids) {
		
		Result result = null;
		try {
			result = load();
		} catch (Exception e) {
			success = false;
			errorMessage = getErrorMessage(e);
		}
		return result;
	}
	
	public abstract Result load();

	public void onError(){
		
	}
	
	public void onSuccess(){
		
	}
	
	Callback<Result> cacheCallback;
	
	@Override
	protected void onPostExecute(Result result) {
		if(success)
		{
			// A nonzero status fails with "[code=N]msg": status 3 with msg "x" gives "[code=3]x".
			// Nothing is reported if the activity is finishing.
			if(result instanceof EntityWrapper)
			{
				EntityWrapper wp = (EntityWrapper) result;
				if(wp.getMeta().getStatus()!=0)
				{
					if ((activity != null) && (activity.isFinishing() || activity == null)) {
						return;
					}
					callback.onFailure("[code=" + wp.getMeta().getStatus() + "]" + wp.getMeta().getMsg());
					return;
				}
			}
			
			if(wrapper!=null && wrapper.getMeta().getStatus()!=0)
			{
				if ((activity == null) || (activity != null && !activity.isFinishing())) {
					callback.onFailure("[code=" + wrapper.getMeta().getStatus() + "]" + wrapper.getMeta().getMsg());
				}								
			}
			else
			{
				// onSuccess runs even while the activity is finishing, but the caching and the
				// callback happen only when no activity was given or it is still alive.
				onSuccess();
				if ((activity == null) || (activity != null && !activity.isFinishing())) {
					String data = new Gson().toJson(result);
					AppPrefs.putString(cacheKey, data, activity);
					callback.onSuccess(result);
				}
			}
		}
		else
		{
			onError();

			if ((activity == null) || (activity != null && !activity.isFinishing())) {
				callback.onFailure(errorMessage);
			}			
		}
		
		
	}
	

	/**
	 * NetWorkRequestException and NetWorkException give "操作失败[...]" with a specific reason and a
	 * logged stack trace; any other exception gives plain "操作失败".
	 */
	private String getErrorMessage(Exception ex) {

		String message = "";

		if (ex instanceof NetWorkRequestException) {
			message = "服务器正在维护中，请5分钟后刷新";
		} else if (ex instanceof NetWorkException) {
			message = "你的网络貌似不给力，重新连接试试……";
		} else {
			return "操作失败";
		}

		Log.e("cxxxxxx", Log.getStackTraceString(ex));

		return "操作失败[" + message +"]";
	}


	@Override
	protected Result doInBackground(Void... params) {
		return this.runTask(params);
	}
	
    /**
     * Prefixes each key with an underscore: ("1", "20") gives "_1_20", and no keys give an empty
     * string.
     */
    public static String joinKeys(String ...keys) {
    	StringBuilder sb = new StringBuilder();
    	if(keys!=null){
    		
			if (keys != null && keys.length > 0) {
				for (String key : keys)
					sb.append("_" + key);
			}
        }
        return sb.toString();
    }
	
}
