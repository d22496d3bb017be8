/*
 * Lists payment methods, each row with a name, a remark, an icon, an optional promotion badge and
 * a display-only checkbox. Selection lives in each PayModelDetailBean's checked flag: getView
 * mirrors it, and getSelectedPayModel returns the first checked entry. Icons come from
 * AsyncBitmapLoader disk caching when external storage is available, and from Universal Image
 * Loader otherwise. Rows without a usable URL get a bundled drawable chosen by pay model id. The
 * icon view's tag records the bound position, so rebinding the same position skips the reload.
 */
package com.melritix.ct_trip.tk.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.melritix.ct_trip.BaseActivity;
import com.melritix.ct_trip.tk.bean.pay.new_pay_bean.PayModelDetailBean;
import com.melritix.ct_trip.utils.AsyncBitmapLoader;
import com.melritix.ct_trip.utils.SaveCacheUtils;
import com.melritix.hybird.nj.R;

import java.util.List;

/**
 * 支付模式选择列表Adapter
 *
 */
public class PayModeAdapter extends BaseAdapter {
    private Context context;

    /**
     * These are the pay model ids matched by iconForPayModel. Any other id gets the union pay
     * icon.
     */
    private final String alipayCodeA = "173";
    private final String alipayCodeB = "225";
    private final String wechatCode = "17";
    private final String tenpayCode = "325";
    private final String unionpayCode = "12345";
    private final String jhCode = "395";

    private List<PayModelDetailBean> payModes;
    /**
     * Replaced by a new loader for each row that loads through the disk-cache branch.
     */
    private AsyncBitmapLoader imageLoader;

    public PayModeAdapter(Context context, List<PayModelDetailBean> payModes) {
        super();
        this.context = context;
        this.payModes = payModes;
    }

    // 根据支付方式选择图标
    private int iconForPayModel(String id) {
        // For example, "225" gives the Alipay icon, as "173" does. "999" or null matches nothing
        // and falls back to the union pay icon.
        int resId;
        if (alipayCodeA.equals(id) || alipayCodeB.equals(id)) {
            resId = R.drawable.icon_pay_alipay;
        } else if (wechatCode.equals(id)) {
            resId = R.drawable.icon_pay_wechat;
        } else if (tenpayCode.equals(id)) {
            resId = R.drawable.icon_pay_tenpay;
        } else if (unionpayCode.equals(id)) {
            resId = R.drawable.icon_pay_unionpay;
        } else if (jhCode.equals(id)) {
            resId = R.drawable.icon_pay_jh;
        } else {
            resId = R.drawable.icon_pay_unionpay;
        }
        return resId;
    }

    /**
     * 根据当前选中的支付方式, 返回选中的PayModelDetailBean 若没有选中的, 则返回null
     */
    public PayModelDetailBean getSelectedPayModel() {
        // When several entries are checked, the earliest one wins.
        for (int i = 0; i < payModes.size(); i++) {
            if (payModes.get(i).isChecked()) {
                return payModes.get(i);
            }
        }
        return null;
    }

    @Override
    public int getCount() {
        return payModes.size();
    }

    @Override
    public Object getItem(int position) {
        return payModes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final PayModelDetailBean item = payModes.get(position);
        PayModeHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.listitem_paymode, null);
            holder = new PayModeHolder(this);
            holder.nameView = (TextView) convertView
                    .findViewById(R.id.tv_TitleBarRightText);
            holder.remarkView = (TextView) convertView
                    .findViewById(R.id.endcity_textview);
            holder.iconView = (ImageView) convertView
                    .findViewById(R.id.checkcodeWv);
            holder.checkBox = (CheckBox) convertView
                    .findViewById(R.id.checkBox1);
            holder.promoIconView = (ImageView) convertView.
                    findViewById(R.id.iv_active);
            convertView.setTag(holder);
        } else {
            holder = (PayModeHolder) convertView.getTag();
        }

        holder.nameView.setText(item.getShowName().toString());
        // A null remark throws on toString, and the name is shown in its place. Any other
        // exception in this line is handled the same way.
        try {
            holder.remarkView.setText(item.getShowRemark().toString());
        } catch (Exception e) {
            holder.remarkView.setText(item.getShowName().toString());
        }
        // 懒加载图片
        if (!Integer.valueOf(position).equals(holder.iconView.getTag())) {
            // 取得ImageView的引用,判断Tag是否为当前位置,可以判断图片是否已经加载过了
            // 加载网络图片
            Bitmap bitmap = null;
            // During loading the tag holds the image URL, or the promotion URL when the image URL
            // is null. It is replaced by the position further down.
            if (item.getImageUrl() != null) {
                holder.iconView.setTag(item.getImageUrl());
            } else {
                holder.iconView.setTag(item.getPromotionImageSerUrl());
            }

            // With external storage, icons load through AsyncBitmapLoader under a per-row cache
            // file name. Without it, Universal Image Loader loads the image URL.
            if (SaveCacheUtils.isSDCardAvilable()) {
                Log.d("powinandroid", "position is:" + position
                        + "paymodeid is :" + item.getPayModelId() + "imageurl is:"
                        + item.getImageUrl());

                // getShowType() must be non-null here. Show type "2" with a URL caches under the
                // pay model id, so id 17 gives "17.png".
                if (item.getShowType().equals("2")
                        && item.getImageUrl() != null) {
                    imageLoader = new AsyncBitmapLoader(context,
                            item.getPayModelId() + ".png");
                    bitmap = imageLoader.loadBitmap(holder.iconView,
                            item.getImageUrl(), new PayIconLoadCallback(this));
                } else if (null != item.getShowTypeId()
                        && item.getShowTypeId().equals("1")
                        && item.getImageUrl() != null) {
                    imageLoader = new AsyncBitmapLoader(context,
                            item.getShowTypeId() + ".png");
                    bitmap = imageLoader.loadBitmap(holder.iconView,
                            item.getImageUrl(), new PayPromoLoadCallback(this));
                } else {
                    // With no usable remote icon, a bundled drawable is picked from the pay model
                    // id.
                    holder.iconView.setImageResource(iconForPayModel(String.valueOf(item.getPayModelId())));
                }
            } else {
                // The context must be a BaseActivity, or this cast throws ClassCastException.
                ImageLoader.getInstance().displayImage(item.getImageUrl(), holder.iconView,
                        ((BaseActivity) context).getDisplayImageOptionsForPay());
            }

            // 异步加载且缓存的
            if (bitmap != null) {
                // A non-null return is shown at once; a null return leaves the view unchanged
                // here.
                holder.iconView.setImageBitmap(bitmap);
            }
            // The position tag blocks reloading this view while it shows the same row.
            holder.iconView.setTag(position);
        }
        // The badge is hidden when the URL is null or empty, which also clears a badge left on a
        // recycled row.
        if (item.getPromotionImageSerUrl() != null && !"".equals(item.getPromotionImageSerUrl())) {
            ImageLoader.getInstance().displayImage(item.getPromotionImageSerUrl(),
                    holder.promoIconView,
                    ((BaseActivity) context)
                            .getDisplayImageOptionsForPay());
            holder.promoIconView.setVisibility(View.VISIBLE);
        } else {
            holder.promoIconView.setVisibility(View.GONE);
        }
        holder.checkBox.setChecked(item.isChecked());
        // The checkbox is display-only: a tap can't toggle it, and it just mirrors isChecked() on
        // each bind.
        holder.checkBox.setClickable(false);
        return convertView;
    }

}
