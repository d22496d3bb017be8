/*
 * Shows a paged list of expired bonuses. Once the hosting activity exists, onActivityCreated wires
 * the views and requests page 1 through a BonusAccountService that is handed this fragment's
 * handler. When ExpiredBonusHandler gets a reply with result "0", it calls handleResponse. That
 * method reads the paging numbers back from the service and either replaces or extends the shared
 * bonusItems list. Pulling the header reloads page 1, and pulling the footer asks for the next
 * page while pages remain. The resetting flag set before each request tells handleResponse which
 * kind of request it is answering.
 */
package com.melritix.ct_trip.my.bonus_account;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ant.liao.GifImageType;
import com.ant.liao.GifView;
import com.melritix.ct_trip.BaseActivity;
import com.melritix.ct_trip.my.adapter.BonusDetailAdapter;
import com.melritix.ct_trip.my.bean.MyBonusBean;
import com.melritix.ct_trip.my.bean.ResponseMyBonusBean;
import com.melritix.ct_trip.my.utils.BonusAccountService;
import com.melritix.ct_trip.utils.view.PullToRefreshView;
import com.melritix.ct_trip.widget.ads.WebViewActivity;
import com.melritix.hybird.nj.R;

import java.util.ArrayList;
import java.util.List;

public class ExpiredBonusFragment extends Fragment
        implements View.OnClickListener, PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener
{
    /**
     * Display beans behind the list; they are cleared on a non-empty first page and appended to on
     * later pages.
     */
    private List<MyBonusBean> bonusItems;

    private GifView loadingGif;
    /**
     * Page last requested or last reported by the server, counted from 1.
     */
    private int pageNo;
    private View rootView;
    private TextView rightTitleText;
    TextView noDataText;
    /**
     * Page count from the last reply; it stays zero until a reply arrives, so a footer pull before
     * then only shows the end tip.
     */
    private int totalPages;
    /**
     * True when the pending request is for page 1 and its reply should replace the list; false for
     * a next-page request whose reply is appended.
     */
    private boolean resetting;
    private ListView bonusList;
    private View footerView;
    private ImageView refreshImage;
    /**
     * The handler is built with the field initialisers, before any view exists; it only touches
     * views when the service created in initViews sends it messages.
     */
    private Handler handler = new ExpiredBonusHandler(this);
    PullToRefreshView refreshView;
    LinearLayout errorLayout;
    public LinearLayout loadingLayout;
    private TextView couponsIntroText;
    private TextView introduceText;
    BonusAccountService dataLoader;

    /**
     * Must run after onCreateView has set rootView and while getActivity is non-null, which is why
     * onActivityCreated calls it; it ends by requesting the first page.
     */
    private void initViews()
    {
        this.noDataText = ((TextView)this.rootView.findViewById(R.id.bonus_tv_nodata));
        this.refreshImage = ((ImageView)this.rootView.findViewById(R.id.img_refresh));
        this.errorLayout = ((LinearLayout)this.rootView.findViewById(R.id.layout_error));
        this.introduceText = ((TextView)this.rootView.findViewById(R.id.layout_introduce_bonus));
        this.bonusList = ((ListView)this.rootView.findViewById(R.id.my_bonus_list));
        this.refreshView = ((PullToRefreshView)this.rootView.findViewById(R.id.my_bonus_pulltorefresh));
        // The service receives this fragment's handler, and the handler later reads replies back
        // through getBonus.
        this.dataLoader = new BonusAccountService(this.handler, getActivity());
        this.loadingLayout = ((LinearLayout)this.rootView.findViewById(R.id.lin_loading));
        this.loadingGif = ((GifView)this.rootView.findViewById(R.id.gif1));
        this.rightTitleText = ((TextView)this.rootView.findViewById(R.id.tv_TitleBarRightText));
        // Inflated without a parent and then added as a list header, so the bonus-explanation link
        // scrolls above the items.
        this.footerView = LayoutInflater.from(getActivity()).inflate(R.layout.view_coupons_footer, null);
        this.couponsIntroText = ((TextView)this.footerView.findViewById(R.id.layout_introduce_coupons));
        this.couponsIntroText.setText("红包说明");
        this.refreshView.setOnHeaderRefreshListener(this);
        this.refreshView.setOnFooterRefreshListener(this);
        this.introduceText.setOnClickListener(this);
        this.couponsIntroText.setOnClickListener(this);
        // On older platform versions, headers can only be added before setAdapter, and the
        // adapters are set later in handleResponse.
        this.bonusList.addHeaderView(this.footerView);
        this.bonusList.setFooterDividersEnabled(true);
        this.refreshImage.setOnClickListener(this);

        initLoadingGif();

        this.bonusItems = new ArrayList<>();

        this.rightTitleText.setText("努力加载中，请稍等...");

        loadData();
    }

    private void initLoadingGif()
    {
        this.loadingGif.setGifImage(R.drawable.icon_loading);
        this.loadingGif.setGifImageType(GifImageType.COVER);
    }

    /**
     * Starts a fresh load of page 1 with the loading overlay shown. The second argument is the
     * fixed kind "3" that this fragment always sends, and the reply arrives later through the
     * handler.
     */
    private void loadData() {
        this.pageNo = 1;
        this.loadingLayout.setVisibility(View.VISIBLE);
        this.resetting = true;
        this.dataLoader.fetchBonusList(new StringBuilder(String.valueOf(this.pageNo)).toString(), "3");
    }

    /**
     * Paging numbers come from the service's stored reply rather than the argument.
     * Integer.parseInt throws on non-numeric text, and the handler's catch absorbs that. For
     * example, page "2" of "5" lets three more footer pulls fetch pages 3, 4 and 5.
     */
    void handleResponse(ResponseMyBonusBean response) {
        this.pageNo = Integer.parseInt(this.dataLoader.getBonus().getPageNo());
        this.totalPages = Integer.parseInt(this.dataLoader.getBonus().getPages());

        if (this.resetting) {
            // An empty first page hides the pull-to-refresh list and shows the error layout with
            // the no-expired-bonus text instead.
            if (response.getDetail().size() > 0) {
                this.bonusItems.clear();
                fillBeans(response.getDetail());
                BonusDetailAdapter bonusAdapter = new BonusDetailAdapter(getActivity(), this.bonusItems);
                this.bonusList.setAdapter(bonusAdapter);
            } else {
                this.refreshView.setVisibility(View.GONE);
                this.errorLayout.setVisibility(View.VISIBLE);
                this.noDataText.setText("暂无已过期红包~");
            }
        }
        else {
            // Appends to the existing items and sets a new adapter over the whole list; an empty
            // later page leaves the items unchanged.
            fillBeans(response.getDetail());
            BonusDetailAdapter bonusAdapter = new BonusDetailAdapter(getActivity(), this.bonusItems);
            this.bonusList.setAdapter(bonusAdapter);
        }
    }

    /**
     * Turns each server detail into a display bean in reply order. The bonus label uses the
     * getCbDr amount, and each bean gets the used-up icon and the normal text colour for both
     * lines. Use model "1" gets a no-time-limit label, "2" gets the start and end dates joined,
     * and any other value, including null, gets an empty period.
     */
    private void fillBeans(List<ResponseMyBonusBean.MyBonusDetail> details) {
        for (ResponseMyBonusBean.MyBonusDetail myBonusBean : details) {
            MyBonusBean item = new MyBonusBean();
            item.setBonusSum("乐行红包" + myBonusBean.getCbDr() + "元");
            item.setImgSrc(R.drawable.my_bonus_useless);
            item.setTextContentColor(getActivity().getResources().getColor(R.color.text_normal));
            item.setTextDateColor(getActivity().getResources().getColor(R.color.text_normal));

            if ("1".equals(myBonusBean.getUseModel()))
                item.setTimeDuring("不限时间");
            else if ("2".equals(myBonusBean.getUseModel()))
                item.setTimeDuring(String.valueOf(myBonusBean.getCbStDate()) + "至" + myBonusBean.getCbEnDate());
            else {
                item.setTimeDuring("");
            }

            this.bonusItems.add(item);
        }
    }

    /**
     * Only inflates the layout; wiring waits for onActivityCreated because initViews needs the
     * hosting activity.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        this.rootView = inflater.inflate(R.layout.fragment_my_bonus_detail, container, false);

        return this.rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
    }

    /**
     * Both explanation views open the same web page with the same title and content flag 5. The
     * refresh image makes the list visible again and restarts from page 1.
     */
    @Override
    public void onClick(View v)
    {
        switch (v.getId()) {
        case R.id.layout_introduce_bonus:
            Intent bonusIntroduce = new Intent(getActivity(), WebViewActivity.class);
            bonusIntroduce.putExtra("title", "红包说明");
            bonusIntroduce.putExtra("content_flag", 5);
            startActivity(bonusIntroduce);
            break;
        case R.id.layout_introduce_coupons:
            Intent couponsIntroduce = new Intent(getActivity(), WebViewActivity.class);
            couponsIntroduce.putExtra("title", "红包说明");
            couponsIntroduce.putExtra("content_flag", 5);
            startActivity(couponsIntroduce);
            break;
        case R.id.img_refresh:
            this.refreshView.setVisibility(View.VISIBLE);
            loadData();
        }
    }

    /**
     * Sends the same request as loadData but without the loading overlay, since the pull header
     * shows progress; the handler stops the header once the reply comes.
     */
    @Override
    public void onHeaderRefresh(PullToRefreshView view)
    {
        this.resetting = true;
        this.pageNo = 1;
        this.dataLoader.fetchBonusList(new StringBuilder(String.valueOf(this.pageNo)).toString(), "3");
    }

    /**
     * Requests the next page only while the last reply reported more pages. For example, with 3
     * pages and pageNo at 3, it shows the end-of-list tip and closes the footer at once without a
     * request.
     */
    @Override
    public void onFooterRefresh(PullToRefreshView view)
    {
        Log.d("powinandroid", "done footer--------> total is:" + this.totalPages + ";current is:" + this.pageNo);

        if (this.totalPages > this.pageNo) {
            // pageNo is raised before the reply, and handleResponse then overwrites it with the
            // page number the server returns.
            this.pageNo += 1;
            this.resetting = false;
            this.dataLoader.fetchBonusList(new StringBuilder(String.valueOf(this.pageNo)).toString(), "3");
        } else {
            ((BaseActivity)getActivity()).tip("已到底部");

            this.refreshView.onFooterRefreshComplete();
        }
    }

}
