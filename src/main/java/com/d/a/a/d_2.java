/*
 * Tries each address in o.b in order, sending the JSON built by b.b(a), and keeps the first reply
 * that parses into e. A missing reply, a reply whose flag b is false, or any exception thrown
 * inside run() all end in b.a(null). Otherwise the callback b.e, when set, receives c and d before
 * b_2 runs its three update steps.
 */
package com.d.a.a;

import android.content.Context;

import com.d.a.o;

import d.a.fl;
import d.a.fm;

import org.json.JSONObject;

/**
 * 向服务器请求是否有更新版本
 */
public class d_2 extends fm implements Runnable {

	Context a;
	final b_2 b;

	public d_2(b_2 updateManager, Context context){
		super();
		this.b = updateManager;
		this.a = context.getApplicationContext();
	}

	/**
	 * 查询服务器更新，依次尝试各个地址直到有响应
	 */
	private void b(){
		JSONObject reportJSON = b.b(a);
		c_2 config = new c_2(b,reportJSON);
		e updateInfo = null;
		for(int i=0;i<o.b.length;i++){
			config.a(o.b[i]);
			updateInfo = a(config, e.class);
			if(updateInfo!=null){
				break;
			}
		}
		if(updateInfo==null){
			b.a(null);
			return;
		}else{
			if (updateInfo.b) {
				////检查回调
				if(b.e!=null){
					b.e.a(updateInfo.c,updateInfo.d);
				}

				////更新操作
				b.a(a, updateInfo);
				b.b(a, updateInfo);
				b.a(updateInfo.a);
			} else {
				b.a(null);
			}
		}
	}


	/**
	 * return false
	 */
	@Override
	public boolean a() {
		return false;
	}

	@Override
	public void run() {
		try {
			b();
		} catch (Exception e) {
			b.a(null);
			fl.c("MobclickAgent", "reques update error",
					e);
		}
	}
}
