/*
 * Adds a new traveller, or edits one handed in, for either passengers or ticket pickup people, as
 * chosen by the intent action. In edit mode the card and phone numbers are first shown masked and
 * are swapped for the raw values on the first focus. The submit button is styled as enabled only
 * when the name and card fields are non-empty. On submit, edits and offline adds go back to the
 * caller through setResult and the screen closes. Adds by a logged-in user go through
 * ContactManager, which is built with CommonVisitorsAddHandler.
 */
package com.melritix.ct_trip.my;

import android.content.Intent;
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
import com.melritix.ct_trip.tk.bean.fillin.PassengerListBean;
import com.melritix.ct_trip.utils.CheckInput;
import com.melritix.ct_trip.utils.Constant;
import com.melritix.ct_trip.utils.IDCardUtil;
import com.melritix.hybird.nj.R;

/**
 * 常用旅客新增
 */
public class CommonVisitorsAddActivity extends BaseActivity implements TextWatcher,OnClickListener,OnFocusChangeListener{
	
	private Button submitButton;
	private EditText nameEdit;
	private EditText idCardEdit;
	private EditText mobileEdit;
	// 是否是修改常用旅客
	private boolean isChange = false;
	private VisitorsListItem changedVisitor;
	// 待更新的联系人
	private VisitorsListItem visitorToUpdate;
	private String action;
	/**
	 * Both stay empty unless the edited traveller had values; the masked submit path sends them
	 * back as they are.
	 */
	private String originalCardCode = ""; // 原始证件号码
	private String originalMobile = ""; // 原始手机号码
	
	/**
	 * Shared by both fields: the first focus on either one unmasks both.
	 */
	private boolean firstFocus = true;
	
	private Handler handler = new CommonVisitorsAddHandler(this);
	
	// 已有旅客，用于证件号码查重
	private PassengerListBean passengerList;
	
	ContactManager visitorSubmitter;
	
	//加载数据
	private void initViews() {
		initTitleBarBack();//返回title bar
		setTitleBarText("新增旅客"); //设置标题
		setTitleBarRightBtnVisibility(View.INVISIBLE); //设置标题右边的按钮是否可见
		try {
			// If there is no action, action stays null, and the "tag_…".equals(action) result
			// checks below then match nothing.
			action = getIntent().getAction();
		} catch (Exception e) {
		}
		if(getIntent().getSerializableExtra("existpassengers") != null) {
			passengerList = (PassengerListBean) getIntent().getSerializableExtra("existpassengers");
		}
		submitButton = (Button) findViewById(R.id.button1); //提交
		nameEdit = (EditText) findViewById(R.id.add_et_name); //姓名
		idCardEdit = (EditText) findViewById(R.id.add_et_idcard); //证件
		mobileEdit = (EditText) findViewById(R.id.add_et_mobile); //手机号（可选）
		
		submitButton.setOnClickListener(this);
		nameEdit.addTextChangedListener(this);
		idCardEdit.addTextChangedListener(this);
		mobileEdit.addTextChangedListener(this);
		
		visitorSubmitter = new ContactManager(handler,this);
		
		//如果是修改常用旅客
		if(getIntent().getBooleanExtra("ischange", false)) {
			isChange = getIntent().getBooleanExtra("ischange", false);
			changedVisitor = (VisitorsListItem) getIntent().getSerializableExtra("visitorslistitem");
			visitorToUpdate = changedVisitor;
			
			//根据来源设置标题
			if (action.equals("tag_passenger")) {
				setTitleBarText("修改旅客信息"); //设置标题
			}else if (action.equals("tag_pickup")) {
				setTitleBarText("修改取票人信息");
			}
			
			// 填充数据，证件号和手机号显示掩码
			nameEdit.setText(changedVisitor.getName());
			// An empty value is skipped, so the field stays blank and the original stays an empty
			// string.
			if (!TextUtils.isEmpty(changedVisitor.getCardCode())) {
				originalCardCode = changedVisitor.getCardCode();
				idCardEdit.setText(TextMasker.maskIdCard(changedVisitor.getCardCode()));
			}
			if (!TextUtils.isEmpty(changedVisitor.getMobile())) {
				originalMobile = changedVisitor.getMobile();
				mobileEdit.setText(TextMasker.maskIdCard(changedVisitor.getMobile()));
			}
			
			//首次获取焦点时显示原始内容
			idCardEdit.setOnFocusChangeListener(this);
			mobileEdit.setOnFocusChangeListener(this);
		} 
	}
	
	private void updateSubmitButton(){
		// Enabled when the name and card text are both non-empty, since the phone is optional;
		// setClickable(false) only blocks clicks, and the grey drawable shows that state.
		if(!"".equals(nameEdit.getText().toString())&&!"".equals(idCardEdit.getText().toString())){
			submitButton.setClickable(true);
			submitButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_orange));
			submitButton.setTextColor(getResources().getColor(R.color.white));
		}else{
			submitButton.setClickable(false);
			submitButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_grey));
			submitButton.setTextColor(getResources().getColor(R.color.text));
		}
	}
	/**
	 * Same test and styling as updateSubmitButton.
	 */
	private void updateSubmitButtonState(){
		if(!"".equals(nameEdit.getText().toString())&&!"".equals(idCardEdit.getText().toString())){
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
		// Both branches run the same test, so login state does not change the outcome.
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
			//如果是编辑状态并且证件或电话仍为掩码
			if (isChange && (TextMasker.isMasked(idCardEdit.getText().toString())
					|| TextMasker.isMasked(mobileEdit.getText().toString()))) {
				if (!CheckInput.isCardName(nameEdit.getText().toString())) {
					tip("请输入正确姓名");
					break;
				}
				// Card and phone go back exactly as they were received; only the trimmed name
				// changes.
				visitorToUpdate.setCardCode(originalCardCode);
				visitorToUpdate.setMobile(originalMobile);
				visitorToUpdate.setName(nameEdit.getText().toString().trim());
				Intent data = new Intent();
				data.putExtra("data", visitorToUpdate);
				data.setAction(action);
				// position is echoed from the incoming intent, or -1 when the caller gave none.
				data.putExtra("position", getIntent().getIntExtra("position", -1));
				//传回联系人
				if ("tag_passenger".equals(action)) {
					// 48 is used for passengers and 49 for pickup; any other action sets no result
					// before finishing.
					setResult(48, data);
				} else if ("tag_pickup".equals(action)) {
					setResult(49, data);
				}
				finish(); //关闭
				break;
			}
			
			boolean result;
			
			//姓名输入判断
			result = CheckInput.isCardName(nameEdit.getText().toString());
			
			//姓名不合法
			if (!result) {
				tip("请输入正确姓名");
				break;
			}
			
			//证件输入判断
			result = IDCardUtil.IDCardValidate(idCardEdit.getText().toString().toLowerCase().trim());
			
			//证件号码不合法
			if (!result) {
				tip("请输入正确证件号码");
				break;
			}
			
			//手机号输入判断(可以为空，如果不为空则必须为合法手机号)
			if (!"".equals(mobileEdit.getText().toString())) {
				result = CheckInput.isPhoneNumberOK(mobileEdit.getText().toString());
				if (!result) {
					tip("请输入正确手机号码");
					break;
				}
			//手机号为空并且是新增
			} else if (!isChange) {
				//判断是否是登录状态
				if ("".equals(Constant.userId)) {
					VisitorsListItem visitorsListItem = new VisitorsListItem();
					visitorsListItem.setCardCode(idCardEdit.getText().toString());
					visitorsListItem.setMobile(mobileEdit.getText().toString());
					visitorsListItem.setName(nameEdit.getText().toString());
					
					Intent data = new Intent();
					data.putExtra("data", visitorsListItem);//添加或者编辑之后的联系人
					//判断分别是添加旅客还是取票人
					if ("tag_passenger".equals(action)) {
						setResult(46, data);
					} else if ("tag_pickup".equals(action)){
						setResult(47, data);
					}
					finish(); //关闭
				} else {
					//已登录则提交到服务器
					visitorSubmitter.addOftenContact(Constant.userId,idCardEdit.getText().toString().trim(), mobileEdit.getText().toString().trim(),
							nameEdit.getText().toString().trim(),"N", "");
				}
				break;
			}
			
			//如果是修改状态
			if (isChange) {
				//查询已有旅客的证件号码是否重复
				for (VisitorsListItem visitorsListItem : passengerList.getPassengers()) {
					//证件号码与已有旅客相同并且证件号码发生了变化，则算重复
					if (visitorsListItem.getCardCode().equals(idCardEdit.getText().toString().trim()) && !changedVisitor.getCardCode().equals(idCardEdit.getText().toString().trim())) {
						tip("与已有联系人的证件号码重复");
						// return leaves onClick just as break would, with no result set.
						return;
					}
				}
				
				// Edited values are trimmed here, unlike on the offline add path.
				visitorToUpdate.setCardCode(idCardEdit.getText().toString().trim());
				visitorToUpdate.setMobile(mobileEdit.getText().toString().trim());
				visitorToUpdate.setName(nameEdit.getText().toString().trim());
				
				Intent data = new Intent();
				data.putExtra("data", visitorToUpdate);//添加或者编辑之后的联系人
				data.setAction(action);
				data.putExtra("position",getIntent().getIntExtra("position", -1));//获得position
				//判断分别是添加旅客还是取票人
				if ("tag_passenger".equals(action)) {
					setResult(48, data);
				} else if ("tag_pickup".equals(action)){
					setResult(49, data);
				}
				finish(); //关闭
			} else {
				//登录状态
				if (!"".equals(Constant.userId)) {
					//已登录则提交到服务器
					visitorSubmitter.addOftenContact(Constant.userId,idCardEdit.getText().toString().trim(), mobileEdit.getText().toString().trim(),
							nameEdit.getText().toString().trim(),"N", "");					
				//非登录状态
				} else {
					VisitorsListItem visitorsListItem = new VisitorsListItem();
					// An offline add with a phone returns the values as typed, untrimmed, with the
					// same 46/47 codes.
					visitorsListItem.setCardCode(idCardEdit.getText().toString());
					visitorsListItem.setMobile(mobileEdit.getText().toString());
					visitorsListItem.setName(nameEdit.getText().toString());
					
					Intent data = new Intent();
					data.putExtra("data", visitorsListItem);//添加或者编辑之后的联系人
					//判断分别是添加旅客还是取票人
					if ("tag_passenger".equals(action)) {
						setResult(46, data);
					} else if ("tag_pickup".equals(action)){
						setResult(47, data);
					}
					finish(); //关闭
				}
			}
			break;
		// Reached only if that view sends its clicks to this activity, since initViews registers
		// only the submit button; this opens LoginActivity and closes the form.
		case R.id.layout_common_visitors_add:
			//跳转到登录页面
			Intent intent = new Intent();
			intent.setClass(this, LoginActivity.class);
			startActivity(intent);
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_common_visitors_add);
		// 加载数据
		initViews();
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		//因为输入框初始带入的内容是掩码,所以在第一个获取焦点时把原始输入的内容显示出来
		if (hasFocus && firstFocus) {
			// Cleared first, so later focus changes keep whatever the user types.
			firstFocus = false;
			// Both fields are reset, so focusing the phone first also replaces the masked card
			// text.
			idCardEdit.setText(originalCardCode);
			mobileEdit.setText(originalMobile);
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Runs after initViews has set any text, so an empty add form opens grey and unclickable
		// while a filled edit form opens orange.
		if(!"".equals(Constant.userId)){
			updateSubmitButton();
		}else{
			updateSubmitButtonState();
		}
	}
	
}
