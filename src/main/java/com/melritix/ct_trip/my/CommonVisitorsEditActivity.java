/*
 * Edits a saved traveller passed in as visitor_bean and submits it through ContactManager along
 * with that traveller's pkmemberContactId. The card starts masked with maskIdCard and the phone
 * with maskPhone, and the first focus on either field restores both raw values. Submit is styled
 * as enabled only when the name and card are non-empty. The screen stays open after submitting,
 * and ContactManager is built with CommonVisitorsEditHandler.
 */
package com.melritix.ct_trip.my;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.widget.Button;
import android.widget.EditText;

import com.melritix.ct_trip.BaseActivity;
import com.melritix.ct_trip.my.bean.ResponseCommonVisitorsBean.VisitorsListItem;
import com.melritix.ct_trip.my.utils.ContactManager;
import com.melritix.ct_trip.my.utils.TextMasker;
import com.melritix.ct_trip.utils.CheckInput;
import com.melritix.ct_trip.utils.Constant;
import com.melritix.ct_trip.utils.IDCardUtil;
import com.melritix.hybird.nj.R;

/**
 * 常用旅客编辑
 */
public class CommonVisitorsEditActivity extends BaseActivity implements TextWatcher,OnClickListener,OnFocusChangeListener{
	
	private VisitorsListItem visitor; //联系人
	private Button submitButton;
	private EditText nameEdit;
	private EditText idCardEdit;
	private EditText mobileEdit;
	
	/**
	 * Stays empty unless the visitor had a value; the masked submit path sends it unchanged.
	 */
	private String originalCardCode = "";
	private String originalMobile = "";
	
	/**
	 * One flag covers both fields, so only the first focus swaps their text.
	 */
	private boolean firstFocus = true;
	
	ContactManager visitorSubmitter;
	
	private Handler handler = new CommonVisitorsEditHandler(this);
	
	private String action;
	
	//加载数据
	private void initViews() {	
		try {
			action = getIntent().getAction();
		} catch (Exception e) {
		}
		// 接收联系人对象
		visitor = (VisitorsListItem) getIntent().getExtras().getSerializable("visitor_bean");
		//设置标题bar
		initTitleBarBack();
		setTitleBarText("编辑");
		setTitleBarRightBtnVisibility(View.INVISIBLE);
		submitButton = (Button) findViewById(R.id.button1);
		nameEdit = (EditText) findViewById(R.id.editText1);
		idCardEdit = (EditText) findViewById(R.id.editText2);
		mobileEdit = (EditText) findViewById(R.id.editText3);
		
		//向输入框加监听
		nameEdit.addTextChangedListener(this);
		idCardEdit.addTextChangedListener(this);
		mobileEdit.addTextChangedListener(this);
		//向输入框加监听
		idCardEdit.setOnFocusChangeListener(this);
		mobileEdit.setOnFocusChangeListener(this);
		
		//根据联系人改变界面
		nameEdit.setText(visitor.getName());
		if (!TextUtils.isEmpty(visitor.getCardCode())) {
			originalCardCode = visitor.getCardCode();
			idCardEdit.setText(TextMasker.maskIdCard(visitor.getCardCode()));
		}
		if (!TextUtils.isEmpty(visitor.getMobile())) {
			originalMobile = visitor.getMobile();
			mobileEdit.setText(TextMasker.maskPhone(visitor.getMobile()));
		}
		submitButton.setOnClickListener(this);
		
		visitorSubmitter = new ContactManager(handler,this);
	}
	
	private void updateSubmitButton(){
		// The phone is optional; only the name and card must be non-empty.
		if (!"".equals(nameEdit.getText().toString()) && !"".equals(idCardEdit.getText().toString())) {
			submitButton.setClickable(true);
			submitButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_orange));
			submitButton.setTextColor(getResources().getColor(R.color.white));
		}else{
			submitButton.setClickable(false);
			submitButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_grey));
			submitButton.setTextColor(getResources().getColor(R.color.text));
		}
	}
	
	private void updateSubmitButtonState(){
		if (!"".equals(nameEdit.getText().toString()) && !"".equals(idCardEdit.getText().toString())) {
			submitButton.setClickable(true);
			submitButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_orange));
			submitButton.setTextColor(getResources().getColor(R.color.white));
		}else{
			submitButton.setClickable(false);
			submitButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_grey));
			submitButton.setTextColor(getResources().getColor(R.color.text));
		}
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Both branches apply the same test and styling.
		if(!"".equals(Constant.userId)){
			updateSubmitButton();
		}else{
			updateSubmitButtonState();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button1:
			boolean result;
			//证件号或手机号仍为掩码时，提交原始值
			if (TextMasker.isMasked(idCardEdit.getText().toString())
					|| TextMasker.isMasked(mobileEdit.getText().toString())) {
				if (!CheckInput.isCardName(nameEdit.getText().toString())) {
					tip("请输入正确姓名");
					break;
				}
				visitorSubmitter.addOftenContact(Constant.userId, originalCardCode, originalMobile,
						nameEdit.getText().toString().trim(),"N", visitor.getPkmemberContactId());
				break;
			}
			
			result = CheckInput.isCardName(nameEdit.getText().toString());
			if (!result) {
				tip("请输入正确姓名");
				break;
			}
			
			// Validated in lowercase and trimmed; when a phone is given, the same lowercased card
			// is sent.
			result = IDCardUtil.IDCardValidate(idCardEdit.getText().toString().toLowerCase().trim());
			if (!result) {
				tip("请输入正确证件号码");
				break;
			}
			
			if (!"".equals(mobileEdit.getText().toString())) {
				result = CheckInput.isPhoneNumberOK(mobileEdit.getText().toString());
				if (!result) {
					tip("请输入正确手机号码");
					break;
				}
				// The card is sent lowercased, so 1234X goes as 1234x, and the name and phone are
				// trimmed.
				visitorSubmitter.addOftenContact(Constant.userId, idCardEdit.getText().toString().toLowerCase().trim(), mobileEdit.getText().toString().trim(),
						nameEdit.getText().toString().trim(),"N", visitor.getPkmemberContactId());
			} else {
				// With an empty phone, the card, phone and name are sent exactly as typed, with no
				// lowercasing or trimming.
				visitorSubmitter.addOftenContact(Constant.userId, idCardEdit.getText().toString(), mobileEdit.getText().toString(),
						nameEdit.getText().toString(),"N", visitor.getPkmemberContactId());
			}
			break;
		}
	
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_common_visitors_edit);
		// 加载数据
		initViews();
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		//因为输入框初始带入的内容是掩码,所以在第一个获取焦点时把原始输入的内容显示出来
		if (hasFocus && firstFocus) {
			firstFocus = false;
			// Restores the raw values into both fields, whichever one gained focus.
			idCardEdit.setText(originalCardCode);
			mobileEdit.setText(originalMobile);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reapplies the button style each time the screen comes back to the front.
		if(!"".equals(Constant.userId)){
			updateSubmitButton();
		}else{
			updateSubmitButtonState();
		}
	}

}
