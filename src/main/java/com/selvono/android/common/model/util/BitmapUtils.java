/*
 * Static helpers used across the model: Gson conversion of string arrays, a clock in seconds,
 * bitmap download and decoding, JPEG saving with a media scan, phone book reading, query parameter
 * lookup, unboxing and the emoji face table. Nothing holds state except the two face arrays, which
 * getQQPhizList pairs index by index.
 */
package com.selvono.android.common.model.util;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.ContactsContract;

import com.google.myjson.Gson;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.Contact;
import com.selvono.android.common.model.entity.QQPhiz;
import com.selvono.android.tongshiquan.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import opensource.jpinyin.PinyinHelper;

/**
 * Bitmap decoding and the small conversions the model classes share.
 */
public class BitmapUtils {

	/** The image list as one text column (UserDetail.dbImage). */
	public static String arrayToString(String[] array) {
		// For example, {"a","b"} becomes the text ["a","b"], and stringToArray reads it back.
		return new Gson().toJson(array);
	}

	public static String[] stringToArray(String text) {
		return new Gson().fromJson(text, String[].class);
	}

	/** Seconds since 1970, the unit of the server's time fields. */
	public static double getCurrentTime() {
		// Dividing by 1000.0 keeps the fraction: 1500 ms gives 1.5.
		return System.currentTimeMillis() / 1000.0;
	}

	/** Null when the image can't be fetched or decoded. */
	public static Bitmap downloadBitmap(String url) {
		try {
			// Any failure, from a bad URL to a network error, is caught below and turned into
			// null; the call blocks, so it belongs off the main thread.
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			try {
				return decodeStream(connection.getInputStream());
			} finally {
				// Runs after decoding, because the decoder reads the whole stream first.
				connection.disconnect();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static Bitmap decodeFile(String path) {
		return BitmapFactory.decodeFile(path);
	}

	public static Bitmap decodeStream(InputStream stream) {
		// BitmapFactory also returns null for data it cannot decode.
		return stream == null ? null : BitmapFactory.decodeStream(stream);
	}

	/**
	 * Writes the bitmap as a JPEG into dir, has the media scanner index it and hands its file Uri
	 * to the callback.
	 */
	public static void saveBitmap(Context context, String dir, Bitmap bitmap, Callback<Uri> callback) {
		// Named by the millisecond clock, so each save normally gets a new file.
		File file = new File(dir, System.currentTimeMillis() + ".jpg");
		try {
			// Creates dir and any missing parents before the stream opens.
			file.getParentFile().mkdirs();
			OutputStream out = new FileOutputStream(file);
			try {
				// Quality 100 is the highest JPEG setting.
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			} finally {
				out.close();
			}
		} catch (Exception e) {
			// Any failure, including a directory that cannot be made, ends here with the "图片保存失败"
			// text and no broadcast.
			callback.onFailure("图片保存失败");
			return;
		}
		Uri uri = Uri.fromFile(file);
		// Broadcast only after the stream is closed, so the scanner finds a finished file.
		context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
		callback.onSuccess(uri);
	}

	/** Name and number of every phone number in the phone book. */
	public static List<Contact> readContacts(Context context) {
		List<Contact> contacts = new ArrayList<Contact>();
		// The projection order fixes the column indexes below: 0 is the display name and 1 the
		// number.
		Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
				new String[] { ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER },
				null, null, null);
		// A null cursor, which a query can return, gives an empty list rather than null.
		if (cursor == null) {
			return contacts;
		}
		try {
			while (cursor.moveToNext()) {
				String number = cursor.getString(1);
				String name = cursor.getString(0);
				Contact contact = new Contact();
				contact.setName(name);
				// The contact list files each name under its pinyin initials (ContactIndexer).
				contact.setNickNamePinyin(StringUtil.isEmpty(name) ? "#" : PinyinHelper.getShortPinyin(name));
				// The phone book keeps numbers as typed, e.g. "138 0013-8000"; the server knows them
				// as plain digits.
				contact.setPhone(number == null ? null : number.replaceAll("[\\s-]", ""));
				contacts.add(contact);
			}
		} finally {
			cursor.close();
		}
		return contacts;
	}

	/** The value of key in the url's query, or null. */
	public static String getUrlParam(String url, String key) {
		// Everything after the first '?' is split on '&'; with no '?', indexOf is -1, so the whole
		// url is scanned. For example, "a?x=1&y=2" with key "y" gives "2".
		for (String pair : url.substring(url.indexOf('?') + 1).split("&")) {
			int eq = pair.indexOf('=');
			// eq > 0 skips pairs with no '=' or an empty name; the first match wins, and its value
			// is returned without URL decoding.
			if (eq > 0 && pair.substring(0, eq).equals(key)) {
				return pair.substring(eq + 1);
			}
		}
		return null;
	}

	public static int[] toIntArray(Integer[] values) {
		int[] result = new int[values.length];
		for (int i = 0; i < values.length; i++) {
			// Unboxing a null element throws NullPointerException.
			result[i] = values[i];
		}
		return result;
	}

	/** The face codes, in the order of the emoji pages; FACE_RES holds their drawables. */
	private static final String[] FACE_NAMES = ("微笑,大笑,偷笑,害羞,调皮,眨眼,得意,酷,发呆,流泪,"
			+ "大哭,生气,发怒,惊讶,惊恐,尴尬,流汗,难过,委屈,可怜,"
			+ "睡觉,困,哈欠,晕,疑问,嘘,再见,鼓掌,抓狂,呕吐,"
			+ "亲亲,花痴,可爱,憨笑,奋斗,咒骂,敲打,擦汗,抠鼻,坏笑,"
			+ "鄙视,白眼,傲慢,饥饿,无语,衰,骷髅,猪头,拥抱,赞,"
			+ "踩,握手,胜利,抱拳,好的,爱心,心碎,玫瑰,咖啡,蛋糕").split(",");

	/**
	 * Same length and order as FACE_NAMES, 60 entries; getQQPhizList pairs the two by index, so
	 * adding a face means adding to both.
	 */
	private static final int[] FACE_RES = { R.drawable.face_01, R.drawable.face_02, R.drawable.face_03,
			R.drawable.face_04, R.drawable.face_05, R.drawable.face_06, R.drawable.face_07, R.drawable.face_08,
			R.drawable.face_09, R.drawable.face_10, R.drawable.face_11, R.drawable.face_12, R.drawable.face_13,
			R.drawable.face_14, R.drawable.face_15, R.drawable.face_16, R.drawable.face_17, R.drawable.face_18,
			R.drawable.face_19, R.drawable.face_20, R.drawable.face_21, R.drawable.face_22, R.drawable.face_23,
			R.drawable.face_24, R.drawable.face_25, R.drawable.face_26, R.drawable.face_27, R.drawable.face_28,
			R.drawable.face_29, R.drawable.face_30, R.drawable.face_31, R.drawable.face_32, R.drawable.face_33,
			R.drawable.face_34, R.drawable.face_35, R.drawable.face_36, R.drawable.face_37, R.drawable.face_38,
			R.drawable.face_39, R.drawable.face_40, R.drawable.face_41, R.drawable.face_42, R.drawable.face_43,
			R.drawable.face_44, R.drawable.face_45, R.drawable.face_46, R.drawable.face_47, R.drawable.face_48,
			R.drawable.face_49, R.drawable.face_50, R.drawable.face_51, R.drawable.face_52, R.drawable.face_53,
			R.drawable.face_54, R.drawable.face_55, R.drawable.face_56, R.drawable.face_57, R.drawable.face_58,
			R.drawable.face_59, R.drawable.face_60 };

	/** A new list on every call: the callers insert into it. Three pages of 20 faces. */
	public static List<QQPhiz> getQQPhizList() {
		List<QQPhiz> faces = new ArrayList<QQPhiz>();
		for (int i = 0; i < FACE_RES.length; i++) {
			// For example, index 0 pairs face_01 with "[微笑]".
			faces.add(new QQPhiz(FACE_RES[i], "[" + FACE_NAMES[i] + "]"));
		}
		return faces;
	}
}
