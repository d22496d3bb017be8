/*
 * Drives update checks. Construction reads the installed versionCode and a manifest meta-data
 * channel. checkUpdate starts a CheckUpdateTask, which fills updateBean, latestVersion and
 * downloadUrl and calls showUpdateDialog. The dialog's buttons then act through listeners that
 * read dialog and downloadUrl. The package-private fields are the state shared by the checker, the
 * task and the listeners.
 */
package com.melritix.ct_trip.update;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.melritix.ct_trip.utils.JsonParseBaseUtil;
import com.melritix.ct_trip.utils.ResponseUpdateBean;
import com.melritix.hybird.nj.R;

public class UpdateChecker extends JsonParseBaseUtil {

	final Context context;
	/**
	 * Stays 0 until a matching server item is parsed.
	 */
	int latestVersion = 0;
	/**
	 * Falls back to 0 when the package lookup fails, so any positive server version then counts as
	 * newer.
	 */
	int currentVersion;
	String marketSource;
	boolean manualCheck = true;
	private ResponseUpdateBean updateBean;
	String downloadUrl;
	/**
	 * Replaced by each showUpdateDialog call; listeners dismiss whichever dialog is current.
	 */
	Dialog dialog;
	
	public UpdateChecker(Context context) {
		this.context = context;
		this.currentVersion = getVersionCode(this.context);
		this.marketSource = getChannel(this.context);
	}
	
	private int getVersionCode(Context ctx){
		int returnVn=0; 
		try {  
	        PackageInfo pi =ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);  
	        returnVn = pi.versionCode;  
	    } catch (PackageManager.NameNotFoundException e) {  
	        e.printStackTrace();  
	    }
	    return returnVn;  
	}
	
	/**
	 * The first button always opens the download page; the second button's label and listener come
	 * from the caller. The dialog is not cancelable, so back or outside taps leave it open until a
	 * button is pressed.
	 */
	final void showUpdateDialog(String title, String desc,
			String rightReminder, View.OnClickListener cancalOnClickListener) {
		dialog = new Dialog(this.context, R.style.HintDialog);
		View messageInputDialogView = LayoutInflater.from(this.context).inflate(
				R.layout.dialog_update_for_choose, null);
		dialog.setContentView(messageInputDialogView);
		TextView dialogUpdateTitle = (TextView) messageInputDialogView
				.findViewById(R.id.dialog_update_title);
		TextView dialogUpdateContent = (TextView) messageInputDialogView
				.findViewById(R.id.dialog_update_content);
		TextView dialogUpdateChooseFirst = (TextView) messageInputDialogView
				.findViewById(R.id.dialog_update_choose_first);
		TextView dialogUpdateChooseSecond = (TextView) messageInputDialogView
				.findViewById(R.id.dialog_update_choose_second);
		dialogUpdateTitle.setText(title);
		dialogUpdateContent.setText(desc);
		dialogUpdateChooseFirst.setText("立即更新");
		dialogUpdateChooseSecond.setText(rightReminder);

		dialogUpdateChooseFirst
				.setOnClickListener(new DownloadClickListener(this));
		
		dialogUpdateChooseSecond.setOnClickListener(cancalOnClickListener);
		dialog.setCancelable(false);
		dialog.show();
	}
	
	/**
	 * Returns null when the meta-data key is absent, and "app_get_error" when the package lookup
	 * fails.
	 */
	private String getChannel(Context context) {
		ApplicationInfo appInfo;
		String channel;
		try {
			appInfo = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			channel = appInfo.metaData.getString("UMENG_CHANNEL");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			channel = "app_get_error";
		}
		return channel;
	}
	
	/**
	 * Opens downloadUrl with ACTION_VIEW; a failure, such as no app handling the URI, is printed
	 * and not rethrown.
	 */
	final void openDownloadPage() {
		try {
			String aString = downloadUrl;
			Uri uri = Uri.parse(aString);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			context.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public ResponseUpdateBean getUpdateBean() {
		return updateBean;
	}

	public void setUpdateBean(ResponseUpdateBean updateBean) {
		this.updateBean = updateBean;
	}
	
	/**
	 * Each call starts a new task, and AsyncTask.execute must be called on the main thread.
	 */
	public void checkUpdate(boolean isManual) {
		manualCheck = isManual;
		CheckUpdateTask obj = new CheckUpdateTask(this);
		obj.execute("");
	}
}
