/*
 * Checks user input strings. Static methods use String.matches, which must match the whole string,
 * so an empty string fails any "+" pattern and null throws. The instance methods check username
 * and password rules and show a long Toast with the reason on failure, using the Context given to
 * the constructor. limitFloatPoint_2 attaches a TextWatcher that keeps an EditText to a decimal
 * number with at most two fractional digits.
 */
package com.melritix.ct_trip.utils;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;

public class CheckInput {

	//上下文
	private Context mContext = null;


	public static boolean isEnglishOnly(String value) {
		return value.matches("^[a-zA-Z]+$");
	}

	/**
	 * 只能输入中文
	 * @param value
	 * @return
	 */
	public static boolean isChineseOnly(String value) {
		// U+4E00 to U+9FA5 is the basic CJK unified ideograph block; Chinese punctuation and
		// digits do not match.
		return value.matches("^[\u4E00-\u9FA5]+$");
	}

	/**
	 * 只能输入 英文和中文
	 * @param value
	 * @return
	 */
	public static boolean isEnglishChinese(String value) {
		return value.matches("^[\u4E00-\u9FA5a-zA-Z]+$");
	}
	
	//该字符串转化成byte字节需满足大于等于1字节小于等于26字节才能判定为有效中文姓名
	public static boolean isCardName(String cardName)
	{
		// The limit counts GBK bytes, where one Chinese character takes 2 bytes, so it allows up
		// to 13 Chinese characters or 26 letters. Any exception, including a null name, yields
		// false.
		boolean isCardname = false;
		try {
			if(cardName.getBytes("gbk").length >= 1
					&& cardName.getBytes("gbk").length <= 26)
			{
				if(isChineseOnly(cardName) 
						|| isEnglishOnly(cardName)
						|| isEnglishChinese(cardName))
					isCardname = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return isCardname;
	}
	
	//超过strlen个字符则只保留前strlen个字符并追加strend
	public static String changStrLenReplaceStr(String str,int strlen,String strend)
	{
		// Example: "abcdef" with strlen 3 and strend "..." gives "abc...", so the result can be
		// longer than strlen.
		if(str != null && !"".equals(str) && str.length() > strlen)
			str = str.substring(0, strlen) + strend;
		
		return str;
	}

	public static boolean isUpperA_Z(String value) {
		return value.matches("^[A-Z]+$");
	}

	public static boolean isa_z(String value) {
		return value.matches("^[a-z]+$");
	}

	public static boolean isW(String value) {
		// Matches only non-word characters plus underscore, for example "@#_".
		return value.matches("^[\\W_]+$");
	}

	public static boolean isDigit(String value) {
		return value.matches("^\\d+$");
	}

	public static boolean isEmailOK(String value) {
		return value.matches("^\\w+([\\.-]?\\w+)*@\\w+([\\.-]?\\w+)*(\\.\\w{2,3})+$");
	}

	public static boolean isTelNumberOK(String value) {
		// Same test as isDigit, with no length limit.
		return value.matches("^\\d+$");
	}

	public static boolean isIdnumberOK(String value) {
		// Accepts 15 digits, or 18 characters where the last may be x or X.
		return value.matches("^\\d{15}(\\d{2}[0-9xX])?$");
	}

	public static boolean isPhoneNumberOK(String value) {
		// Exactly 11 digits with a leading 1.
		return value.matches("^1\\d{10}$");
	}

	/**
	 * 昵称正则验证，用户昵称只能输入中英文加下划线和中横线加数字组合输入，且最短2个字，gbk编码长度为4到30字节（1个中文字=2个英文字母）
	 * @param nickName 昵称
	 * @return boolean
	 */
	public static boolean isNickname(String nickName)
	{
		boolean flag = false;
		try {
			// Example: "ab" is 2 GBK bytes and fails, while "中文" is 4 bytes and passes. The
			// pattern also allows "-", "_" and digits.
			if(nickName.getBytes("gbk").length >= 4
					&& nickName.getBytes("gbk").length <= 30 
					&& nickName.matches("[\u4E00-\u9FA5a-zA-Z-_0-9]{2,30}"))
				flag =  true;
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		return flag;
	}

	public CheckInput(Context context)
	{
		mContext = context;
	}

	//用户名校验
	public boolean isUsernameOK(String username)
	{
		boolean flag = false;

		// Length is checked before the pattern so the Toast can say whether the name is too short
		// or too long. The pattern then needs an ASCII letter first, followed by 3 to 19 more
		// characters.
		if(username.length() < 4)
		{
			Toast.makeText(mContext, "用户名不能小于4位！", Toast.LENGTH_LONG).show();
		}
		else if(username.length() > 20)
		{
			Toast.makeText(mContext, "用户名不能大于20位！", Toast.LENGTH_LONG).show();
		}
		else if (username.matches("^[a-zA-Z]{1}[\u4E00-\u9FA5_a-zA-Z0-9_]{3,19}$"))
		{
			flag = true;
		}
		else
		{
			Toast.makeText(mContext, "用户名输入有误，请检查！", Toast.LENGTH_LONG).show();
		}

		return flag;
	}

	//密码校验
	public boolean isPwOK(String pw)
	{
		boolean flag = false;
		//密码数字或字母
		if(pw.length() < 6)
		{
			Toast.makeText(mContext, "密码不能小于6位！", Toast.LENGTH_LONG).show();

		}
		else if(pw.length() > 20)
		{
			Toast.makeText(mContext, "密码不能大于20位！", Toast.LENGTH_LONG).show();

		}
		else
		{
			for(int i=0;i<pw.length();i++)
			{
				char pwtemp=pw.charAt(i);
				// Character.isDigit also accepts non-ASCII digits; only letters are limited to
				// ASCII. The method returns at the first bad character with a single Toast.
				if(!Character.isDigit(pwtemp)&&(pwtemp<'a'||pwtemp>'z')&&(pwtemp<'A'||pwtemp>'Z'))
				{
					Toast.makeText(mContext, "密码只能为英文字母或数字！", Toast.LENGTH_LONG).show();
					return flag;
				}
			}
			flag = true;
		}

		return flag;
	}

	//密码两次输入是否一致检验
	public boolean isPwConfirmOK(String pw,String pwconfirm)
	{
		boolean flag = true;

		//判断两次密码输入
		if(pw.compareTo(pwconfirm)!=0)
		{
			flag = false;
			Toast.makeText(mContext, "两次密码输入不一致！请重新输入。", Toast.LENGTH_LONG).show();
		}

		return flag;
	}


	public static void limitFloatPoint_2(final EditText edt_addintegral_limitfloat)
	{
		edt_addintegral_limitfloat.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				//删除“.”后面超过2位后的数据 
				if (s.toString().contains(".")) { 
					// Example: in "1.234" the length is 5 and the dot is at index 1, so 5-1-1 = 3
					// > 2 and the text becomes "1.23". setText runs this watcher again.
					if (s.length() - 1 - s.toString().indexOf(".") > 2) { 
						s = s.toString().subSequence(0, 
								s.toString().indexOf(".") + 3); 
						edt_addintegral_limitfloat.setText(s); 
						edt_addintegral_limitfloat.setSelection(s.length()); 
					} 
				} 
				//如果只输入了".",则在前面自动补0 
				if (s.toString().trim().substring(0).equals(".")) { 
					s = "0" + s; 
					edt_addintegral_limitfloat.setText(s); 
					edt_addintegral_limitfloat.setSelection(2); 
				}

				//如果起始位置为0,且第二位跟的不是".",则无法后续输入
				if (s.toString().startsWith("0")  
						&& s.toString().trim().length() > 1) { 
					// Example: "05" is cut back to "0", while "0.5" stays.
					if (!s.toString().substring(1, 2).equals(".")) { 
						edt_addintegral_limitfloat.setText(s.subSequence(0, 1)); 
						edt_addintegral_limitfloat.setSelection(1); 
						return; 
					} 
				} 
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}
}
