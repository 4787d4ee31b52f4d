/*
 * Loads, crops, composes, rotates and converts bitmaps. loadScaledBitmap is the core step: it
 * opens a path as a URL or else as a file, decodes with a sample size from computeSampleSize,
 * scales the image to cover the requested box and keeps the centre. composeImages calls it,
 * directly or through loadBitmaps, to lay one to nine thumbnails on a new canvas, then recycles
 * them. The display methods hand the work to ImageLoader, and the Base64 methods convert between
 * Drawables and PNG-encoded text.
 */
package com.selvono.android.common.utils;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.util.Base64;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片工具类
 */
public class ImageUtils {

	/**
	 * 显示图片的核心方法
	 * 
	 * @param imgFile
	 * @param imgView
	 */
	@Deprecated
	public static void displayImage2(String imgFile, ImageView imgView) {
		// Passes UIHelper's loading options unchanged to the shared ImageLoader.
		ImageLoader.getInstance().displayImage(imgFile, imgView,UIHelper.getLoadingImageOptions());
	}

	/**
	 * 显示图片的核心方法
	 * 
	 * @param imgFile
	 * @param imgView
	 * @param options
	 */
	@Deprecated
	public static void displayImageWithOptions(String imgFile,ImageView imgView,DisplayImageOptions options) {
	   ImageLoader.getInstance().displayImage(imgFile, imgView,options);
	}
	
	/**
	 * 
	 * @param width
	 * @param height
	 * @param imgs
	 * @param type 1000为1-4张图片拼接，1001为多宫格图片合成
	 * @return
	 */
	public static Bitmap composeImages(int width, int height, List<String> imgs, int type) {
		// Stays null, and is returned as null, for any type other than 1000 and 1001.
		Bitmap bitmap = null;
		if (type == 1000) {
			// Type 1000 accepts at most four paths; an empty list draws nothing and returns a
			// blank bitmap of the given size.
			if (imgs.size() > 4) throw new IllegalArgumentException("bitmap's count in [1,4]");
			bitmap = Bitmap.createBitmap(width, height, Config.ARGB_4444);
			Canvas canvas = new Canvas(bitmap);
	
			// 加载所有缩略图
			Bitmap bmp1 = null;
			Bitmap bmp2 = null;
			Bitmap bmp3 = null;
			Bitmap bmp4 = null;
			if (imgs.size() == 1) {
				bmp1 = loadScaledBitmap(imgs.get(0), width, height);
				// 画出大图
				canvas.drawBitmap(bmp1, 0, 0, null);
			} else if (imgs.size() == 2) {
				// Leaves a 3 px gutter between the halves: width 300 gives subWidth 148, so the
				// second image starts at x = 151.
				int subWidth = (width - 3) / 2;
				bmp1 = loadScaledBitmap(imgs.get(0), subWidth, height);
				bmp2 = loadScaledBitmap(imgs.get(1), subWidth, height);
				// 画出大图
				canvas.drawBitmap(bmp1, 0, 0, null);
				// 画出小图
				canvas.drawBitmap(bmp2, subWidth + 3, 0, null);
			} else if (imgs.size() == 3) {
				int subWidth = (width - 3) / 2;
				int subHeight = (height - 3) / 2;
				// The first image spans the full height on the left, and the other two stack in
				// the right column, each (height - 3) / 2 tall.
				bmp1 = loadScaledBitmap(imgs.get(0), subWidth, height);
				bmp2 = loadScaledBitmap(imgs.get(1), subWidth, subHeight);
				bmp3 = loadScaledBitmap(imgs.get(2), subWidth, subHeight);
				canvas.drawBitmap(bmp1, 0, 0, null); // 大图
				canvas.drawBitmap(bmp2, subWidth + 3, 0, null);
				canvas.drawBitmap(bmp3, subWidth + 3, subHeight + 3, null);
			} else if (imgs.size() == 4) {
	
				int subWidth = (width - 3) / 2;
				int subHeight = (height - 3) / 2;
				bmp1 = loadScaledBitmap(imgs.get(0), subWidth, subHeight);
				bmp2 = loadScaledBitmap(imgs.get(1), subWidth, subHeight);
				bmp3 = loadScaledBitmap(imgs.get(2), subWidth, subHeight);
				bmp4 = loadScaledBitmap(imgs.get(3), subWidth, subHeight);
				// The order here is column-first: the second image goes below the first and the
				// third goes to its right.
				canvas.drawBitmap(bmp1, 0, 0, null);
				canvas.drawBitmap(bmp2, 0, subHeight + 3, null);
				canvas.drawBitmap(bmp3, subWidth + 3, 0, null);
				canvas.drawBitmap(bmp4, subWidth + 3, subHeight + 3, null);
	
			}
			canvas.save(Canvas.ALL_SAVE_FLAG);
			// The thumbnails are recycled only after every draw; their pixels have already been
			// drawn into bitmap, which the caller receives.
			recycleBitmap(bmp1);
			recycleBitmap(bmp2);
			recycleBitmap(bmp3);
			recycleBitmap(bmp4);
			System.gc();
		} else if (type == 1001) {
			//selected img is only 1
			if(imgs.size() == 1){
				bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
				
				Canvas canvas = new Canvas(bitmap);
				// Fills the canvas with light grey so the space around the thumbnails is not
				// transparent.
				canvas.drawColor(Color.rgb(223, 223, 223));
				
				// 加载所有缩略图
				Bitmap img = null;
				// One image fills a half-size square centred at (width/4, height/4): 300x300 gives
				// a 150x150 image at (75, 75).
				img = loadScaledBitmap(imgs.get(0),width/2,height/2);
				
				canvas.drawBitmap(img, width/4, height/4, null);
				canvas.save(Canvas.ALL_SAVE_FLAG);
				recycleBitmap(null);
				recycleBitmap(null);
				recycleBitmap(null);
				recycleBitmap(null);
				recycleBitmap(img);
				System.gc();
				
			}else{
				bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
				
				// Margin and gap scale with width: width 300 gives margin 15 and space 10, so two
				// columns are (300 - 30 - 10) / 2 = 130 px wide and three columns are (300 - 30 -
				// 20) / 3 = 83 px.
				int margin = width/20,space = width/30;
				
				Canvas canvas = new Canvas(bitmap);
				canvas.drawColor(Color.rgb(223, 223, 223));
				
				List<Bitmap> bs = new ArrayList<Bitmap>();
				// An empty list matches no branch below and returns the plain grey canvas.
				if(imgs.size() == 2){
					int imgWidth = (width - 2*margin - space)/ 2;
					int imgHeight = imgWidth;
					
					//加载所有缩略图
					loadBitmaps(bs, imgs, imgWidth, imgHeight,imgWidth/6);
					
					// Derived from width, so the row sits vertically centred on a square canvas:
					// 300 gives top = (300 - 130) / 2 = 85.
					int top =  (width -imgWidth)/2;
					
					canvas.drawBitmap(bs.get(0), margin, top, null);
					canvas.drawBitmap(bs.get(1), margin + imgWidth + space, top, null);
				}else if(imgs.size() == 3){
					int imgWidth = (width - 2*margin - space)/ 2;
					int imgHeight = imgWidth;
					
					//加载所有缩略图
					loadBitmaps(bs, imgs, imgWidth, imgHeight,imgWidth/6);
					
					// Horizontal offset of the single top image: 300x300 gives (300 - 130 - 10) /
					// 2 = 80, with the two lower images at y = 15 + 130 + 10 = 155.
					int left =(height - imgWidth - space)/ 2;
					
					canvas.drawBitmap(bs.get(0),left,margin,null);
					canvas.drawBitmap(bs.get(1),margin,margin + imgWidth + space,null);
					canvas.drawBitmap(bs.get(2),margin + imgWidth + space,margin + imgWidth + space,null);
				}else if(imgs.size() == 4){
					int imgWidth = (width - 2*margin - space)/ 2;
					int imgHeight = imgWidth;
					
					//加载所有缩略图
					loadBitmaps(bs, imgs, imgWidth, imgHeight,imgWidth/6);
					
					canvas.drawBitmap(bs.get(0),margin,margin,null);
					canvas.drawBitmap(bs.get(1),margin + imgWidth + space,margin,null);
					canvas.drawBitmap(bs.get(2),margin,margin + imgWidth + space,null);
					canvas.drawBitmap(bs.get(3),margin + imgWidth + space,margin + imgWidth + space,null);
				}else if(imgs.size() == 5){
					int imgWidth = (width - 2*margin - 2*space)/ 3;
					int imgHeight = imgWidth;
					
					//加载所有缩略图
					loadBitmaps(bs, imgs, imgWidth, imgHeight,imgWidth/6);
					
					// Two rows centred vertically: with 83 px cells on 300x300, top = (300 - 166 -
					// 10) / 2 = 62 and other = 155; the two top images also use these as x, and
					// the three below start at x = 15, 108 and 201.
					int top =(height - 2*imgWidth - space)/ 2;
					int other = top + imgWidth + space;
					
					canvas.drawBitmap(bs.get(0),top,top,null);
					canvas.drawBitmap(bs.get(1),other,top,null);
					canvas.drawBitmap(bs.get(2),margin,other,null);
					canvas.drawBitmap(bs.get(3),margin + space + imgWidth, other,null);
					canvas.drawBitmap(bs.get(4),margin + 2*space + 2*imgWidth, other,null);
				}else if(imgs.size() == 6){
					int imgWidth = (width - 2*margin - 2*space)/ 3;
					int imgHeight = imgWidth;
					
					//加载所有缩略图
					loadBitmaps(bs, imgs, imgWidth, imgHeight,imgWidth/6);
					
					int top =(height - 2*imgWidth - space)/ 2;
					int other = top + imgWidth + space;
					
					canvas.drawBitmap(bs.get(0),margin,top,null);
					canvas.drawBitmap(bs.get(1),margin + space + imgWidth,top,null);
					canvas.drawBitmap(bs.get(2), margin + 2*space + 2*imgWidth,top,null);
					canvas.drawBitmap(bs.get(3),margin,other,null);
					canvas.drawBitmap(bs.get(4),margin + space + imgWidth, other,null);
					canvas.drawBitmap(bs.get(5),margin + 2*space + 2*imgWidth, other,null);
				}else if(imgs.size() == 7){
					int imgWidth = (width - 2*margin - 2*space)/ 3;
					int imgHeight = imgWidth;
					
					//加载所有缩略图
					loadBitmaps(bs, imgs, imgWidth, imgHeight,imgWidth/6);
					
					// One centred image over two full rows: 300 gives center = (300 - 83) / 2 =
					// 108, other = 108 and lower = 201.
					int center =(width - imgWidth)/ 2;
					int top = margin;
					int other = margin + space + imgWidth;
					int lower = margin + 2*space + 2*imgWidth;
					
					canvas.drawBitmap(bs.get(0),center,top,null);
					canvas.drawBitmap(bs.get(1),margin,other,null);
					canvas.drawBitmap(bs.get(2), other, other,null);
					canvas.drawBitmap(bs.get(3),lower, other,null);
					canvas.drawBitmap(bs.get(4),margin,lower,null);
					canvas.drawBitmap(bs.get(5),other,lower,null);
					canvas.drawBitmap(bs.get(6),lower,lower,null);
				}else if(imgs.size() == 8){
					int imgWidth = (width - 2*margin - 2*space)/ 3;
					int imgHeight = imgWidth;
					
					//加载所有缩略图
					loadBitmaps(bs, imgs, imgWidth, imgHeight,imgWidth/6);
					
					// Horizontal start of the two-image top row: 300 gives (300 - 166 - 2) / 2 =
					// 66, so the pair lands at x = 66 and 159.
					int top = (width - 2*imgWidth - 2)/ 2;
					
					int other = margin + imgWidth + space;
					int lower = margin +2*space +2*imgWidth;
					
					canvas.drawBitmap(bs.get(0),top,margin,null);
					canvas.drawBitmap(bs.get(1),imgWidth + top + space,margin,null);
					canvas.drawBitmap(bs.get(2),margin,other,null);
					canvas.drawBitmap(bs.get(3), other, other,null);
					canvas.drawBitmap(bs.get(4),lower, other,null);
					canvas.drawBitmap(bs.get(5),margin,lower,null);
					canvas.drawBitmap(bs.get(6),other,lower,null);
					canvas.drawBitmap(bs.get(7),lower,lower,null);
				}else if(imgs.size() >= 9){
					// Nine or more paths fill a full 3x3 grid with the first nine, though
					// loadBitmaps loads every path in the list.
					int imgWidth = (width - 2*margin - 2*space)/ 3;
					int imgHeight = imgWidth;
					
					//加载所有缩略图
					loadBitmaps(bs, imgs, imgWidth, imgHeight,imgWidth/6);
					
					int top = margin;
					
					int other = margin + imgWidth + space;
					int lower = margin +2*space +2*imgWidth;
					
					canvas.drawBitmap(bs.get(0),margin,top,null);
					canvas.drawBitmap(bs.get(1),other,top,null);
					canvas.drawBitmap(bs.get(2),lower,top,null);
					canvas.drawBitmap(bs.get(3),margin,other,null);
					canvas.drawBitmap(bs.get(4), other, other,null);
					canvas.drawBitmap(bs.get(5),lower, other,null);
					canvas.drawBitmap(bs.get(6),margin,lower,null);
					canvas.drawBitmap(bs.get(7),other,lower,null);
					canvas.drawBitmap(bs.get(8),lower,lower,null);
				}
				canvas.save(Canvas.ALL_SAVE_FLAG);
				
				// Frees every thumbnail loadBitmaps loaded, including any past the ninth.
				for (Bitmap b : bs) {
					recycleBitmap(b);
				}
				System.gc();
			}
		}
		return bitmap;
	}
	
	/**
	 * 加载等比缩放的图像
	 * 
	 * @param imgFile
	 * @param reqWidth
	 * @param reqHeight
	 * @return
	 */
	public static Bitmap loadScaledBitmap(String imgFile, int reqWidth,
			int reqHeight) {
		// imgFile, a URL or a file path, is read twice: once for the bounds-only pass, then for the
		// pixel pass.
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass reads only the source dimensions into options.outWidth and outHeight, so
		// computeSampleSize can size the real decode.
		options.inJustDecodeBounds = true;
		try {
			InputStream bis = openImageStream(imgFile);
			BitmapFactory.decodeStream(bis, null, options);
			bis.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Caps the decode at 16 times the requested pixel count, four times each side. Example: a
		// 4000x3000 source for a 100x100 request allows 160000 pixels, which gives sample size 16,
		// so about 250x187 px are decoded.
		options.inSampleSize = computeSampleSize(options, -1, reqWidth
				* reqHeight * 4 * 4);
		options.outWidth = reqWidth * 4;
		options.outHeight = reqHeight * 4;
		options.inJustDecodeBounds = false;
		Bitmap bitmap = null;
		try {
			InputStream is = openImageStream(imgFile);
			bitmap = BitmapFactory.decodeStream(is, null, options);
			// A source that decodes to null gives a blank bitmap of the requested size rather than
			// null, so callers can draw the result without checking it.
			if (bitmap == null) {
				return Bitmap.createBitmap(reqWidth, reqHeight, Config.ARGB_4444);
			}
			/* 去做放大缩小的处理 */
			Matrix matrix = new Matrix();

			// 计算出放大比例
			float scaleX = reqWidth / (float) bitmap.getWidth();
			float scaleY = reqHeight / (float) bitmap.getHeight();
			int markX = 0;
			int markY = 0;
			// Uses the larger of the two ratios so the scaled image covers the whole box, then
			// crops the overflow evenly. Example: 400x200 decoded for 100x100 gives scaleX 0.25
			// and scaleY 0.5; scaling by 0.5 gives 200x100 and markX = 50, so columns 50 to 149
			// are kept.
			if (scaleX <= scaleY) {
				matrix.postScale(scaleY, scaleY);
				markX = (int) ((bitmap.getWidth() * scaleY - reqWidth) / 2);
			} else {
				matrix.postScale(scaleX, scaleX);
				markY = (int) ((bitmap.getHeight() * scaleX - reqHeight) / 2);
			}
			Bitmap bm2 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
					bitmap.getHeight(), matrix, true);
			// Cuts the reqWidth x reqHeight window at the centring offset, so the result always
			// has exactly the requested size.
			Bitmap resultBitmap = Bitmap.createBitmap(bm2, markX, markY,
					reqWidth, reqHeight);
			return resultBitmap;
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// An image that cannot be read gives a blank bitmap, as one that cannot be decoded does.
		return Bitmap.createBitmap(reqWidth, reqHeight, Config.ARGB_4444);

	}

	private static InputStream openImageStream(String imgFile) throws IOException {
		try {
			// A string that is not a valid URL, such as a plain file path, throws
			// MalformedURLException and is opened as a file instead; other I/O errors pass to the
			// caller.
			return new URL(imgFile).openStream();
		} catch (MalformedURLException e) {
			return new FileInputStream(imgFile);
		}
	}

	/**
	 * 取合适的图片解码缩放比例
	 * 
	 * @param options
	 * @param minSideLength
	 * @param maxNumOfPixels
	 * @return
	 */
	public static int computeSampleSize(BitmapFactory.Options options,
			int minSideLength, int maxNumOfPixels) {
		// Rounds the raw factor up to a power of two when it is 8 or less (3 becomes 4), and
		// otherwise up to a multiple of 8 (9 becomes 16).
		int initialSize = calculateSampleSize(options, minSideLength,
				maxNumOfPixels);

		int roundedSize;
		if (initialSize <= 8) {
			roundedSize = 1;
			while (roundedSize < initialSize) {
				roundedSize <<= 1;
			}
		} else {
			roundedSize = (initialSize + 7) / 8 * 8;
		}

		return roundedSize;
	}

	private static int calculateSampleSize(BitmapFactory.Options options,
			int minSideLength, int maxNumOfPixels) {
		// Gives the smallest whole factor s with w*h/s² within maxNumOfPixels, unless a side limit
		// is given and its factor is at least that large; -1 turns either limit off, and with both
		// off the result is 1.
		double w = options.outWidth;
		double h = options.outHeight;

		// Determine the best scale x with a maxNumOfPixels
		int lowerBound = (maxNumOfPixels == -1) ? 1 : (int) Math.ceil(Math
				.sqrt(w * h / maxNumOfPixels));

		// Determine the scale x with a minSidLength
		int upperBound = (minSideLength == -1) ? 128 : (int) Math.min(Math
				.floor(w / minSideLength), Math.floor(h / minSideLength));

		// With no side limit upperBound is 128, so when loadScaledBitmap calls this with
		// minSideLength -1, the result is always lowerBound.
		if (upperBound >= lowerBound) {
			if (maxNumOfPixels == -1 && minSideLength == -1) {
				return 1;
			} else if (minSideLength != -1) {
				return upperBound;
			}
		}
		return lowerBound;
	}

	/**
	 * 通过EXIF信息判断图片是否需要做旋转
	 * 
	 * @param imagePath
	 * @param bitmap
	 * @return
	 */
	public static Bitmap rotateBitmapByExif(String imagePath, Bitmap bitmap) {
		ExifInterface exif = null;
		try {
			// If the EXIF data cannot be read, exif stays null, angle stays 0 and the input bitmap
			// is returned as it came.
			exif = new ExifInterface(imagePath);
		} catch (IOException e) {
			e.printStackTrace();
		}
		int angle = 0;
		if (exif != null) {
			// 读取图片中相机方向信息
			int ori = exif.getAttributeInt(
					ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_UNDEFINED);
			switch (ori) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				angle = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				angle = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				angle = 270;
				break;
			// Any other orientation, including the mirrored ones, sets angle to
			// ORIENTATION_UNDEFINED, which is 0, so no rotation happens.
			default:
				angle = ExifInterface.ORIENTATION_UNDEFINED;
				break;
			}
		}

		if (angle != 0) {
			// 旋转图片
			Matrix m = new Matrix();
			m.postRotate(angle);
			// Returns a new rotated bitmap; the bitmap passed in stays with the caller.
			bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
					bitmap.getHeight(), m, true);
		}
		return bitmap;
	}

	/**
	 * 加载所有缩略图
	 * 
	 * @param bs
	 * @param imgs
	 * @param imgWidth
	 * @param imgHeight
	 */
	private static void loadBitmaps(List<Bitmap> bs, List<String> imgs,
			int imgWidth, int imgHeight,int smWidth) {
		for (int i = 0; i < imgs.size(); i++) {
			// Each image becomes an imgWidth-sided square, in list order, so bs.get(i) matches
			// imgs.get(i).
			bs.add(loadScaledBitmap(imgs.get(i), imgWidth, imgWidth));
		}
	}
	
	/**
	 * 回收bitmap
	 * @param bitmap
	 */
	public static void recycleBitmap(Bitmap bitmap) {
		// Skips null and already recycled bitmaps, so repeat calls, or calls on thumbnails that
		// were never loaded, do nothing.
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
	}
	
	/**
	 * Drawable转化成base64
	 * @param icon
	 * @return
	 */
	public static synchronized String drawableToBase64(Drawable icon){
        // Both Base64 methods are static synchronized, so they lock ImageUtils.class and never run
        // at the same time. A null icon returns null.
        String base64Str = null;
		if(icon != null){
			// Sized from the intrinsic size, which must be positive: a drawable without one
			// reports -1, and Bitmap.createBitmap rejects that.
			int w = icon.getIntrinsicWidth();
			int h = icon.getIntrinsicHeight();
		    // Keeps an alpha channel only when the drawable is not opaque; opaque ones use the
		    // smaller RGB_565.
		    Config config = icon.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
		    		: Bitmap.Config.RGB_565;
		    // 建立对应的bitmap
		    Bitmap bitmap = Bitmap.createBitmap(w, h, config);
		    // 建立对应bitmap的画布
		    Canvas canvas = new Canvas(bitmap);
		    // 把drawable内容画到画布中
		    icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
		    icon.draw(canvas);
		    
	        ByteArrayOutputStream baos = new ByteArrayOutputStream();  
	        // PNG is lossless, so the quality value 100 has no effect on the output.
	        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
	            
	        byte[] appicon = baos.toByteArray();// 转为byte数组  
	        // Base64.DEFAULT wraps the output in lines; base64ToDrawable decodes with the same
	        // flag.
	        base64Str = Base64.encodeToString(appicon, Base64.DEFAULT);  
		}
        return base64Str;  
    }  

	/**
	 * base64转换成drawable
	 * @param base64Str
	 * @return
	 */
    public static synchronized Drawable base64ToDrawable(String base64Str){  
        Drawable drawable = null;  
        byte[] bitmapArray;  
        // A null string fails on getBytes, and text that is not valid Base64 makes Base64.decode
        // throw IllegalArgumentException.
        bitmapArray = Base64.decode(base64Str.getBytes(),  Base64.DEFAULT);  
        if(bitmapArray != null){
        	// Bytes that are not an image decode to a null bitmap, which is still wrapped in a
        	// BitmapDrawable.
        	Bitmap bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);  
        	drawable = new BitmapDrawable(bitmap);
        }
        return drawable;  
    } 
    
}
