/*
 * Shares a web page link to WeChat, either to a chat or to the timeline. SharedToWX checks that
 * the WeChat app is installed, stores the message, scene flag and picture URL in fields, and calls
 * getHttpBitmap, which downloads and shrinks the picture on a new thread. That thread posts
 * message 103 both on success and on any caught exception, and the handler then attaches the
 * thumbnail or the launcher icon and sends the request. The Handler binds to the Looper of the
 * thread that constructs this object, so construction must happen on such a thread.
 */
package com.melritix.ct_trip.events.wxshare.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.melritix.ct_trip.BaseActivity;
import com.melritix.hybird.nj.R;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class WXShareUtil {
	Context mcontext;
	IWXAPI mapi;
	protected boolean isShareZone;

	public WXShareUtil(Context context) {
		mcontext = context;
		mapi = WXAPIFactory.createWXAPI(mcontext,
				"YOUR_WX_APP_ID");
		mapi.registerApp("YOUR_WX_APP_ID");
	}
	/**
	 * PNG is lossless, so the quality value 100 has no effect. With needRecycle set, the bitmap is
	 * recycled after compressing and must not be used again.
	 */
	public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }
	/**
	 * Yields the type followed by the current millisecond count, or just the count when type is
	 * null.
	 */
	final String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type
                + System.currentTimeMillis();
    }

	private WXWebpageObject webpage;
	String picUrl="";
	WXMediaMessage msg;

	public void SharedToWX(String shareTitle, String shareDes,
			Boolean isShareZone, String shareUrl, String picUrl) {
		// When WeChat is missing, a one-button dialog is shown instead, which requires mcontext to
		// be a BaseActivity.
		if (mapi.isWXAppInstalled()) {
			webpage = new WXWebpageObject();
			webpage.webpageUrl = shareUrl;
			msg = new WXMediaMessage(webpage);
			msg.title = shareTitle;
			msg.description = shareDes;

			this.isShareZone = isShareZone;
			this.picUrl = picUrl;
			getHttpBitmap();
		} else {
			((BaseActivity)mcontext).showChooseDoubleDialog(1, "您还未安装微信，请先安装", "知道了", new View.OnClickListener() {
				
				@Override
				public void onClick(View view) {
					((BaseActivity)mcontext).chooseDialog.dismiss();
				}
			}, "", null, true);
		}
	}

	public void getHttpBitmap() {
		new Thread() {
			public void run() {
				try {
					URL url = new URL(picUrl);
					// 获得连接
					HttpURLConnection conn = (HttpURLConnection) url
							.openConnection();
					conn.setConnectTimeout(6000);// 设置超时
					conn.setDoInput(true);
					conn.setUseCaches(false);// 不缓存
					conn.connect();
					InputStream is = conn.getInputStream();// 获得图片的数据流

					Bitmap bmp = BitmapFactory.decodeStream(is);
					is.close();
					if (bmp != null) {
						// Shrinks the longer side to THUMB_SIZE. A 600x400 picture gives 120/600 =
						// 0.2 and becomes 120x80. A 100x50 picture gives 1.2 and is kept
						// unchanged. Each side is kept to at least 1 pixel.
						float scale = (float) THUMB_SIZE / Math.max(bmp.getWidth(), bmp.getHeight());
						if (scale < 1) {
							thumb = Bitmap.createScaledBitmap(bmp, Math.max(1, Math.round(bmp.getWidth() * scale)),
									Math.max(1, Math.round(bmp.getHeight() * scale)), true);
							if (thumb != bmp)
								bmp.recycle();
						} else {
							thumb = bmp;
						}
					}
					handler.sendEmptyMessage(103);
				} catch (Exception e) {
					e.printStackTrace();
					handler.sendEmptyMessage(103);
				}
			}
		}.start();
	}

	Bitmap thumb;
	private static final int THUMB_SIZE = 120;
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg1) {
			super.handleMessage(msg1);
			switch (msg1.what) {
			case 103: {
				// A failed download or undecodable data leaves thumb null, so the launcher icon is
				// used instead.
				if (thumb == null)
					thumb = BitmapFactory.decodeResource(mcontext.getResources(), R.drawable.ic_launcher);
				msg.thumbData = bmpToByteArray(thumb, true);
				// bmpToByteArray has just recycled thumb, so the field is cleared and the next
				// share starts without a thumbnail.
				thumb = null;
				Log.d("getHttpBitmap", "msg.thumbData:" + msg.thumbData.length);
				SendMessageToWX.Req req = new SendMessageToWX.Req();
				req.transaction = buildTransaction("webpage");
				req.message = msg;
				// true posts to the timeline, false to a chat session.
				req.scene = isShareZone ? SendMessageToWX.Req.WXSceneTimeline
						: SendMessageToWX.Req.WXSceneSession;

				mapi.sendReq(req);
				break;
			}
			default:
				break;
			}
		}

	};
}
