// Stand-in for com.d.a.g, the analytics SDK's agent (obfuscated): a stand-in that only accepts the calls.
package com.d.a;

import android.content.Context;

public class g {

	public static void a(Context context) {
	}

	public static void b(Context context) {
	}

	public static void c(Context context) {
	}
}
