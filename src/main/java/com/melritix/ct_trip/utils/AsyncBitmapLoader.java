/*
 * Loads a bitmap for an ImageView in three steps: a URL-keyed map of soft references in memory,
 * then one cache file whose name comes from the constructor, then a download on a new thread. The
 * first two steps return the bitmap directly. The download step returns null and later passes the
 * result, which may be null, to ImageCallBack through a Handler. A downloaded bitmap goes into the
 * map and, if it decoded, is saved as a PNG in SaveCacheUtils.CACHE_DIRECTORY.
 */
package com.melritix.ct_trip.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

/**
 *用于异步加载图片 
 */
public class AsyncBitmapLoader {
	private Context mContext;
	
	/**
	 * Values are soft references, so the VM may clear a bitmap under memory pressure while its key
	 * stays in the map.
	 */
	HashMap<String, SoftReference<Bitmap>> imageCache = new HashMap<String, SoftReference<Bitmap>>();
	
	
	/**
	 * One name per loader instance, used for both the disk lookup and the disk write whatever the
	 * URL is.
	 */
	String fileName ;
	
	public AsyncBitmapLoader(Context context,String filename) {
		super();
		mContext = context;
		fileName = filename;
	}

	public Bitmap loadBitmap(final ImageView imageView,final String imageURL,final ImageCallBack imageCallBack){ 
		//先从内存中拿
		if(imageCache.containsKey(imageURL)){
			SoftReference<Bitmap> softReference = imageCache.get(imageURL);
			Bitmap bitmap = softReference.get();
			// A cleared reference skips the disk branch and goes straight to the network, because
			// the else branch only runs for unseen keys.
			if(bitmap!=null){
				return bitmap;
			}
		}else{
			//从SDcard中拿
			File file = new File(SaveCacheUtils.CACHE_DIRECTORY);
			// listFiles returns null when the directory does not exist, which skips the disk step.
			File[] files = file.listFiles();
			if(files!=null){
				int i = 0;
				while (i<files.length && !fileName.equals(files[i].getName())){
					i++;
				}
				if(i<files.length){
					Bitmap bitmap = BitmapFactory.decodeFile(SaveCacheUtils.CACHE_DIRECTORY+File.separator+fileName);
					return bitmap;
				}
			}
		}
		// The no-argument Handler binds to the calling thread's Looper, so loadBitmap must run on
		// a Looper thread and the callback runs there.
		final Handler handler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				imageCallBack.imageLoad(imageView, (Bitmap)msg.obj);
			}
		};
	//连网拿
		new Thread(){
			@Override
			public void run() {
				InputStream stream = null;
				try {
					stream = HttpUtils.getStreamFromURL(imageURL);
				} catch (Exception e) {
					e.printStackTrace();
				}
				Bitmap bitmap = BitmapFactory.decodeStream(stream);
				// A failed decode stores a reference to null, so the next call finds the key, gets
				// null and downloads again.
				imageCache.put(imageURL, new SoftReference<Bitmap>(bitmap));
				Message msg = handler.obtainMessage(0,bitmap);
				// The callback is queued before the file write, so it fires on failure too, with a
				// null bitmap.
				handler.sendMessage(msg);
				//下载失败时不写缓存文件
				if(bitmap == null){
					return;
				}
				SaveCacheUtils.createCacheDirectory();
				File file = new File(SaveCacheUtils.CACHE_DIRECTORY,fileName);
				if(!file.exists()){
					try {
						file.createNewFile();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				FileOutputStream fos;
				try {
					fos = new FileOutputStream(file);
					// For PNG, which is lossless, the quality argument of 100 is ignored.
					bitmap.compress(Bitmap.CompressFormat.PNG, 100 , fos);
					fos.close();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				
			}
		}.start();
		
		// Null tells the caller to wait for ImageCallBack.
		return null;
	}
	
	
	public interface ImageCallBack{
		public void imageLoad(ImageView imageView,Bitmap bitmap);
	}
	
public static class HttpUtils {
		
		public static InputStream getStreamFromURL(String imageURL){
			InputStream in = null ;
			try {
				URL url = new URL(imageURL);
				HttpURLConnection conn = (HttpURLConnection) url.openConnection();
				in = conn.getInputStream();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return in;
		}
	}
	
	
	
	

}
