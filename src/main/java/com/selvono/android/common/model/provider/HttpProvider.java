/*
 * Sends GET and POST requests and file downloads through the Apache HTTP client and returns
 * response bodies as strings. get and post each build a short-lived client, add the caller's
 * headers, then let addHeaders set device, version, token and a salted MD5 of the request path on
 * top, and shut the client down once the body has been read. Both map a non-200 status or an
 * unreadable body to NetWorkRequestException, and a failed execution to NetWorkException, so
 * callers can tell server trouble from connectivity trouble.
 */
package com.selvono.android.common.model.provider;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.callback.DownloadProgress;
import com.selvono.android.common.model.util.AppInfo;
import com.selvono.android.common.model.util.ServerConfig;
import com.selvono.android.common.model.entity.Login;
import com.selvono.android.common.utils.DeviceUtils;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class HttpProvider {
	
	private Context context;
	protected final String apiVersion = "v1";

	protected String getBaseUri() {
		return ServerConfig.getBaseUrl();
	}

	public HttpProvider(Context context) {
		if (context == null) {
			throw new NullPointerException("context == null");
		}
		this.context = context;
	}

	/**
	 * Each request gets a new client, and 15000 ms bounds both the connect and each wait for data;
	 * the caller must shut its connection manager down when done.
	 */
	private HttpClient createClient() {
		HttpParams httpParams = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(httpParams, 15000);
		HttpConnectionParams.setSoTimeout(httpParams, 15000);
		return new DefaultHttpClient(httpParams);
	}

	/**
	 * Get请求，结束后在日志中写出请求地址、请求头、参数和结果，便于调试
	 */
	public String get(String url, Map<String, Object> headers,
			Map<String, Object> params) {
		if (url == null)
			throw new NullPointerException("uri == null");

		Exception ex = null;
		
		// REQUEST_ERROR ends in NetWorkRequestException, NETWORK_ERROR ends in NetWorkException,
		// and SUCCESS returns the body.
		final int SUCCESS = 0;
		final int NETWORK_ERROR = 1;
		final int REQUEST_ERROR = 2;
		
		int exType = SUCCESS;
		String jsonString = null;
		HttpClient httpClient = createClient();
		StringBuilder uri = new StringBuilder(url);
		UnsupportedEncodingException encodingException = null;
		if (params != null && params.size() > 0) {
			uri.append("?");
			
			for (String string : params.keySet()) {
				if (uri.length() != url.length() + 1) {
					uri.append("&");
				}
				try {
					uri.append(string)
							.append("=")
							.append(URLEncoder.encode(
									params.get(string).toString(), "UTF-8"));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
					encodingException = e;
				}
			}
		}
		HttpGet httpGet = new HttpGet(uri.toString());
		if (headers != null && headers.size() > 0) {
			for (String string : headers.keySet()) {
				httpGet.setHeader(string, headers.get(string).toString());
			}
		}
		Log.v("HttpProvider", uri.toString());
		
		// This runs after the caller's headers, so its fixed headers replace any same-named ones
		// the caller passed; the hashed path here includes the query string.
		addHeaders(httpGet, uri.toString());
		
		try {
			HttpResponse httpResponse = httpClient.execute(httpGet);
			if (httpResponse.getStatusLine().getStatusCode() != 200) {
				ex = new Exception("http status code="
						+ httpResponse.getStatusLine().getStatusCode());				
				exType = REQUEST_ERROR;
			} else {
				// 读取响应体失败按请求错误处理
				exType = REQUEST_ERROR;
				jsonString = EntityUtils.toString(httpResponse.getEntity());
				ex = encodingException;
				exType = SUCCESS;
			}
		} catch (Exception e) {
			ex = e;
			// Only execute can throw before exType becomes REQUEST_ERROR, so a failure there
			// counts as a network error, while a failure reading the body keeps REQUEST_ERROR.
			if (exType != REQUEST_ERROR) {
				exType = NETWORK_ERROR;
			}
		}
		
		// The request, headers, parameters and body are logged whatever the outcome, and before
		// any exception is thrown.
		Log.e("HttpProvider",
				"==== RequestURI ====");
		Log.e("HttpProvider", httpGet.getURI() 
				 + "");
		
		Log.e("HttpProvider", "==== Header ====");
		Header[] headers4log = httpGet.getAllHeaders();
		for(int i = 0; i < headers4log.length;i++){
			String header = headers4log[i].getName();
			String value = headers4log[i].getValue();
			// 令牌不写入日志
			if ("Token".equalsIgnoreCase(header)) {
				value = "***";
			}
			Log.e("HttpProvider", header + ":" + value);
		}
		
		// get调试参数
		if (params != null && params.size() > 0) {
			Log.e("HttpProvider",
					"==== Params ====\n" + "");
			for (String key : params.keySet()) {
				Log.e("HttpProvider", key + " : " + params.get(key));
			}
		}

		if (jsonString != null)
			Log.e("HttpProvider", "==== Result ====\n" + jsonString);
		
		// This runs after the catch and before the switch, so the client is released before any
		// exception leaves the method.
		httpClient.getConnectionManager().shutdown();
		
		switch (exType) {
		case REQUEST_ERROR:
			throw new NetWorkRequestException(ex);
		case NETWORK_ERROR:
			throw new NetWorkException(ex);
		default:
			break;
		}

		return jsonString;
	}
	
	/**
	 * Saves the body of uri to fileName in SD-card storage through DefaultFileDao and reports
	 * progress to callback if one is given. setTotalBytes receives the entity's Content-Length,
	 * which is negative when the server sends none. Any failure, including a non-200 status, is
	 * rethrown wrapped in RuntimeException, and the client is shut down after saveStream returns.
	 */
	public void download(String uri, String fileName,DownloadProgress callback) {

		if (uri == null || fileName == null)
			throw new NullPointerException("uri == null || filePath == null");

		HttpClient httpClient = createClient();

		try {
			HttpResponse httpResponse = httpClient.execute(new HttpGet(uri));
			if (httpResponse.getStatusLine().getStatusCode() != 200) {
				throw new RuntimeException("http status code="
						+ httpResponse.getStatusLine().getStatusCode());
			} else {
				InputStream stream = httpResponse.getEntity().getContent();
				if(callback!=null)
					callback.setTotalBytes(httpResponse.getEntity().getContentLength());
				new DefaultFileDao(context).saveStream(
						DefaultFileDao.StoreType.SDCard, fileName, stream, callback);
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		} finally {
			httpClient.getConnectionManager().shutdown();
		}

	}

	/**
	 * Sends params as a UTF-8 form-encoded body, leaving out entries whose value is null, unlike
	 * get. Errors map as in get, but nothing is logged, and the finally block shuts the client
	 * down before any exception is thrown.
	 */
	public String post(String url, Map<String, Object> headers,
			Map<String, Object> params) {

		if (url == null)
			throw new NullPointerException("uri == null");
		
		Exception ex = null;
		
		final int SUCCESS = 0;
		final int NETWORK_ERROR = 1;
		final int REQUEST_ERROR = 2;
		
		int exType = SUCCESS;
		HttpClient httpClient = createClient();
		HttpPost httpPost = new HttpPost(url);
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		if (params != null && params.size() > 0) {
			for (String string : params.keySet()) {
				if (params.get(string) != null)
					pairs.add(new BasicNameValuePair(string, params.get(string)
							.toString()));
			}
		}
		if (headers != null && headers.size() > 0) {
			for (String key : headers.keySet()) {
				httpPost.setHeader(key, headers.get(key).toString());
			}
		}
		HttpEntity entity = null;
		try {
			// Every Java platform must support UTF-8, so this catch is not expected to run.
			entity = new UrlEncodedFormEntity(pairs, HTTP.UTF_8);
		} catch (UnsupportedEncodingException e) {
		}

		httpPost.setEntity(entity);
		
		// Only url is hashed here; the form parameters are not part of it.
		addHeaders(httpPost, url);
		
		String jsonString = null;
		try {

			HttpResponse httpResponse = httpClient.execute(httpPost);
			if (httpResponse.getStatusLine().getStatusCode() != 200) {
				ex = new Exception("http status code="
						+ httpResponse.getStatusLine().getStatusCode());

				exType = REQUEST_ERROR;
			} else {
				// 读取响应体失败按请求错误处理
				exType = REQUEST_ERROR;
				jsonString = EntityUtils
						.toString(httpResponse.getEntity());
				exType = SUCCESS;
			}

		} catch (Exception e) {

			ex = e;
			
			if (exType != REQUEST_ERROR) {
				exType = NETWORK_ERROR;
			}
		} finally {

			httpClient.getConnectionManager().shutdown();
		}
		
		switch (exType) {
		case REQUEST_ERROR:
			throw new NetWorkRequestException(ex);
		case NETWORK_ERROR:
			throw new NetWorkException(ex);
		default:
			break;
		}

		return jsonString;
	}
	
	/**
	 * Returns the 32-character lowercase hex MD5 of text, or an empty string if the MD5 algorithm
	 * is unavailable; text must be non-null.
	 */
	public static String md5(String text) {

		MessageDigest md5;
		try {
			md5 = MessageDigest.getInstance("MD5"); // 获得MD5对象
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}

		char charArray[] = text.toCharArray();
		byte byteArray[] = new byte[charArray.length];

		for (int i = 0; i < charArray.length; i++) {
			// Each char keeps only its low 8 bits, so the bytes match ISO-8859-1 for characters up
			// to U+00FF, and higher characters are truncated.
			byteArray[i] = (byte) charArray[i];
		}
		byte[] md5Bytes = md5.digest(byteArray); // 使用MD5创建消息摘要
		StringBuffer sb = new StringBuffer(); // 存放摘要的十六进制字符串
		for (int i = 0; i < md5Bytes.length; i++) {
			int val = ((int) md5Bytes[i]) & 0xff;
			// Single-digit values are padded so every byte takes two hex characters: 10 becomes
			// "0a", not "a".
			if (val < 16) {
				sb.append("0");
			}
			sb.append(Integer.toHexString(val));
		}

		return sb.toString();
	}

	private void addHeaders(HttpRequest request, String url) {

		String uri =url.split(ServerConfig.getHost())[1];
		
		request.setHeader("User-Agent", AppInfo.getVersionTag(context));
		request.setHeader("Hash", md5(uri + "YOUR_HASH_SALT")); // 请求的路径的Hash值

		request.setHeader("IMEI", DeviceUtils.getDeviceId2(context)); // imei
		request.setHeader("Device", DeviceUtils.getDeviceModel()); // 设备
		request.setHeader("MacAddress", DeviceUtils.getMacAddress2(context)); // MAC地址
		request.setHeader("OsVersion", Build.VERSION.RELEASE); // 版本
		request.setHeader("Token", getToken()); // 令牌
		request.setHeader("Appkey", "YOUR_APP_KEY"); // 授权Key
	}

	/**
	 * Returns null when no login is stored.
	 */
	private String getToken() {
		Login login = AppModel.getInstance().getUserApi().getLogin();
		return login != null ? login.getToken() : null;
	}
	
}
