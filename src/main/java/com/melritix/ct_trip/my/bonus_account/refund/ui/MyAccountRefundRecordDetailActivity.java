package com.melritix.ct_trip.my.bonus_account.refund.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.SimpleExpandableListAdapter;
import android.widget.TextView;

import com.melritix.ct_trip.BaseActivity;
import com.melritix.ct_trip.my.bonus_account.refund.adapter.RefundRecordExpandableAdapter;
import com.melritix.ct_trip.my.bonus_account.refund.bean.RefundRecordDetailListItemBean;
import com.melritix.ct_trip.my.bonus_account.refund.request.RefundRequestManager;
import com.melritix.hybird.nj.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Refund record details with an expandable list.
 * The refund id and the refund amount are passed in by the intent from the refund record list.
 */
public class MyAccountRefundRecordDetailActivity extends BaseActivity implements View.OnClickListener
{
    public static final String TAG = MyAccountRefundRecordDetailActivity.class.getSimpleName();
    /** Refund amount. */
    private TextView refundMoneyTv;
    /** Cancel the refund Button click so that the refund application will be cancelled. */
    Button cancelRefundBt;
    /** Show refund record detailed lists. */
    ExpandableListView recordListView;
    /** Map adapter. */
    SimpleExpandableListAdapter adapter;
    /** Refund request management classes. */
    RefundRequestManager refundRequester;
    /** Page data loading lock, set while a load is running. */
    AtomicBoolean loading = new AtomicBoolean(false);
    /** Loaded detail records. */
    ArrayList<RefundRecordDetailListItemBean> records = new ArrayList<RefundRecordDetailListItemBean>();
    List<Map<String, Object>> groupData = new ArrayList<Map<String, Object>>();
    List<List<Map<String, Object>>> childData = new ArrayList<List<Map<String, Object>>>();
    /** Refund id passed from the refund list page. */
    String refundId = "";
    /** Refund amount passed from the refund list page. */
    private String refundMoney = "";
    /** Request callback process. */
    private Handler handler = new RefundRecordDetailHandler(this);
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myaccount_refund_detail);
        readIntent();
        initTitleBar();
        initViews();
    }
    
    /** Read the values passed in by the intent. */
    private void readIntent()
    {
        Intent intent = getIntent();
        if (intent != null)
        {
            // These keys must match the ones the refund record list uses to start this activity.
            refundId = intent.getStringExtra("INTENT_EXTRA_PK_RETBANKID");
            refundMoney = intent.getStringExtra("INTENT_EXTRA_ACTION_MONEY");
        }
    }
    
    /** Initialize view. */
    private void initViews()
    {
        refundMoneyTv = (TextView)findViewById(R.id.refundMoneyTV);
        // A missing extra leaves refundMoney null, and the text then shows "null".
        refundMoneyTv.setText(" ¥ " + refundMoney);
        cancelRefundBt = (Button)findViewById(R.id.cancelRefundBT);
        // The cancel button is hidden
        cancelRefundBt.setVisibility(View.GONE);
        // Expand the list, the adapter.
        recordListView = (ExpandableListView)findViewById(R.id.refundRecordEL);
        // The default expand arrow is removed. The group layout provides its own appearance.
        recordListView.setGroupIndicator(null);
        // The adapter keeps references to groupData and childData. Loaders must fill those same
        // lists in place and notify the adapter, not replace the lists.
        adapter = new RefundRecordExpandableAdapter(this, groupData, R.layout.listheader_refund_record,
            R.layout.listheader_refund_record, new String[] {"refundMoneyELTV", "refundMonesourceELTV",
                "refundMoneStateELTV"}, // Map key
            new int[] {R.id.refundMoneyELTV, R.id.refundMonesourceELTV, R.id.refundMoneStateELTV}, childData,
            R.layout.listitem_refund_record_detail, R.layout.listitem_refund_record_detail, new String[] {
                "explanationEXTV"}, // Map key
            new int[] {R.id.explanationEXTV});
        recordListView.setAdapter(adapter);
        // Loading starts before refundRequester is created. Code that runs on load completion must
        // not depend on it.
        loadRecords(); // Load data thread.
        refundRequester = new RefundRequestManager(this,handler); // Refund request manager for cancelling the refund.
        cancelRefundBt.setOnClickListener(this);
    }
    
    /** Clear data. */
    final void clearData()
    {
        // All three lists are cleared together so the records and the adapter rows stay aligned.
        records.clear();
        groupData.clear();
        childData.clear();
    }
    
    public void initTitleBar()
    {
        // Set the Title
        TextView textView = (TextView)findViewById(R.id.tv_TitleBarText);
        textView.setText(R.string.refundRecordDetailTtile);
        // Back button
        ImageView imageView = (ImageView)findViewById(R.id.iv_TitleBarBack);
        imageView.setVisibility(View.VISIBLE);
        imageView.setOnClickListener(this);
    }
    
    /** Starts loading the details unless a load is already running. */
    public synchronized void loadRecords()
    {
        // The flag is set here and never cleared in this class. The load task must reset it, or
        // later loads are skipped.
        if (!loading.get())
        {
            loading.set(true);
            showLoadingDialog(false); // Display the loading dialog.
            // The task is built with the activity itself. The string argument is not used by any
            // code here.
            new RefundDetailLoadTask(MyAccountRefundRecordDetailActivity.this).execute("");
        }
    }
    
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.iv_TitleBarBack:
                finish();
                break;
            
            case R.id.cancelRefundBT:
                refundRequester.cancelRefund(refundId);
                break;
            
            default:
                break;
        }
    }
}
