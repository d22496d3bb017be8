/*
 * Base fragment that copies its arguments Bundle into a field during onCreate and offers typed
 * readers over it, plus a helper that swaps an error fragment carrying a message into a given
 * container. The readers rely on onCreate having already run, because args stays null until then
 * and also when the fragment was created without arguments.
 */
package com.melritix.ct_trip;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;

import com.melritix.ct_trip.common.fragment.LoadingErrorFragment;

import java.io.Serializable;

public class BaseFragment extends Fragment {
	/**
	 * Falls back to 1 only when no arguments Bundle was set at all; a Bundle without a "num" key
	 * yields getInt's default of 0.
	 */
	int num;
	Bundle args;
	private LoadingErrorFragment loadingErrorFragment;

	// 获取当前fragment所属activity(ttsactivity)
	public BaseActivity getTtsActivity() {
		BaseActivity ta = null;
		try {
			// If the host activity is not a BaseActivity, the cast throws, the exception is logged
			// and null is returned; a detached fragment also returns null.
			ta = (BaseActivity) getActivity();
		} catch (Exception e) {
			Log.i("cp_trip", "-getTTSActivity- activity load exception");
		}
		return ta;
	}

	public String readString(String key) {
		return args.getString(key);
	}

	/**
	 * Replaces whatever fragment occupies viewId with a new LoadingErrorFragment whose "msg"
	 * argument holds msg; a failing commit, such as one made after the activity saved its state,
	 * is logged and not rethrown.
	 */
	public void showLoadingError(int viewId,String msg) {
		loadingErrorFragment = new LoadingErrorFragment();
		FragmentTransaction ft = getActivity().getSupportFragmentManager()
				.beginTransaction();
		Bundle bundle = new Bundle();
		bundle.putString("msg", msg);
		loadingErrorFragment.setArguments(bundle);
		ft.replace(viewId, loadingErrorFragment);
		try {
			ft.commit();
		} catch (Exception e) {
			Log.i("cp_trip", "-LoadingErrorFragment- fragment load exception");
		}
	}

	/**
	 * Returns 0 when the key is absent.
	 */
	public int readInt(String key) {
		return args.getInt(key, 0);
	}

	public Serializable readSerializable(String key) {
		return args.getSerializable(key);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		args = getArguments();
		num = args != null ? args.getInt("num") : 1;
	}

	public void logError(String error) {
		Log.e("cp_trip", error);
	}
}
