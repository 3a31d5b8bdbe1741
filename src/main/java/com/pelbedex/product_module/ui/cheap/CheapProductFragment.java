/*
 * Shows one time-limited activity's products in a list together with a countdown. newInstance
 * packs a TimeActivity into the arguments, and onCreate reads it back, creates a Timer and takes
 * the activity's product list. reqFirst hands that list to CheapListAdapter while the views are
 * built. From onResume a task runs every second on the UI thread: it picks a hint and counts down
 * toward the start or end time held in sTimeMil and eTimeMil. Tapping an item opens
 * ProductDetailActivity for that item's set meal, and onDestroy cancels the timer.
 */
package com.pelbedex.product_module.ui.cheap;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrolio.arad.Arad;
import com.norrolio.arad.base.my_base.MyRefreshBaseFragment;
import com.norrolio.arad.base.my_base.base_list.ListBaseAdapter;
import com.norrolio.arad.base.my_base.base_list.SuperViewHolder;
import com.norrolio.arad.utils.UIUtils;
import com.bumptech.glide.Glide;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.pelbedex.product_module.R;
import com.pelbedex.product_module.ui.ProductDetailActivity;
import com.pelbedex.router_module.bean.Product;
import com.pelbedex.router_module.bean.app.TimeActivity;
import com.pelbedex.router_module.bean.product.Taocan;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class CheapProductFragment extends MyRefreshBaseFragment{

    private CheapListAdapter adapter;
    private Timer timer;

    private TextView tv_hour, tv_min, tv_sec, tv_se_hint, tv_open_hint, tv_empty;
    private TimeActivity act;

    /**
     * Month and day followed by 24-hour time, used for the start-to-end period text.
     */
    private final String TIME_FORMATE = "M月d日HH:mm";
    /**
     * 259,200,000 ms, which still fits in int arithmetic. A start time closer than this switches
     * the hint into countdown mode.
     */
    public final long HOUR_72 = 72 * 60 * 60 * 1000;

    /**
     * Start and end of the activity in epoch milliseconds, copied in onCreateView and read by the
     * timer task every second.
     */
    private long sTimeMil = 0;
    private long eTimeMil = 0;

    /**
     * The TimeActivity must be Serializable to travel in the arguments. onCreate reads it back
     * under the same "act" key.
     */
    public static CheapProductFragment newInstance(TimeActivity act){
        CheapProductFragment fragment = new CheapProductFragment();
        Bundle args = new Bundle();
        args.putSerializable("act", act);
        fragment.setArguments(args);
        return fragment;
    }

    private List<TimeActivity.TimeProduct> productList = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        act = (TimeActivity) getArguments().getSerializable("act");
        timer = new Timer();
        // productList is replaced by the activity's own list. Binding, reqFirst and item clicks
        // all index this same list by adapter position.
        productList = act.getActivityDetails();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_cheap_product, container, false);
        lRecyclerView = v.findViewById(R.id.l_rcv_cheap);
        tv_empty = v.findViewById(R.id.tv_empty);
        tv_open_hint = v.findViewById(R.id.tv_open_hint);
        tv_se_hint = v.findViewById(R.id.tv_se_hint);
        tv_hour = v.findViewById(R.id.tv_hour);
        tv_min = v.findViewById(R.id.tv_min);
        tv_sec = v.findViewById(R.id.tv_sec);

        initRecyclerView();
        //加载更多
        setLoadMoreEnabled(false);
        //刷新
        setPullRefreshEnabled(false);
        // reqFirst uses the adapter returned by initAdapter and the list taken in onCreate, and it
        // only fills the adapter; no request is made.
        reqFirst();
        lRecyclerView.setEmptyView(tv_empty);

        sTimeMil = act.getTypeActivityCreatTime();
        eTimeMil = act.getTypeActivityEndTime();
        String sTime = new SimpleDateFormat(TIME_FORMATE).format(sTimeMil);
        String eTime = new SimpleDateFormat(TIME_FORMATE).format(eTimeMil);
        // Both branches show the same start-to-end text.
        if(act.isCurrent()){
            tv_open_hint.setText(sTime + "至" + eTime);
        } else {
            tv_open_hint.setText(sTime + "至" + eTime);
        }

        return v;
    }


    /**
     * Shows the remaining time to a target as zero-padded hours, minutes and seconds, with whole
     * days folded into hours. A target that has passed or is non-positive shows 00 00 00. For
     * example, 90,061,000 ms left gives days 1, hours 1+24=25, minutes 1 and seconds 1, shown as
     * "25", "01", "01". More than 99 hours shows three hour digits.
     */
    private void setTimer(long time){
        long now = System.currentTimeMillis();
        if(time <= now || time <= 0){
            tv_hour.setText("00");
            tv_min.setText("00");
            tv_sec.setText("00");
            return;
        }

        long mss = time - now;
        long days = mss / (1000 * 60 * 60 * 24);
        long hours = (mss % (1000 * 60 * 60 * 24)/(1000 * 60 * 60)) + days * 24;
        long minutes = (mss % (1000 * 60 * 60)/(1000 * 60));
        long seconds = (mss % (1000 * 60)/1000);
        String rH,rM,s;
        if(hours < 10){
            rH = "0" + hours;
        } else {
            rH = "" + hours;
        }

        if(minutes < 10){
            rM = "0" + minutes;
        } else {
            rM = "" + minutes;
        }

        if(seconds < 10){
            s = "0" + seconds;
        } else {
            s = "" + seconds;
        }

        tv_hour.setText(rH);
        tv_min.setText(rM);
        tv_sec.setText(s);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The task runs at once and then every 1000 ms on the Timer thread. Views are touched only
        // inside the posted runnable.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Once the start has passed, the task counts down to the end while the end
                        // is still ahead. If the start is less than 72 h away, it counts to the
                        // end when isCurrent is set and to the start otherwise. If the start is
                        // further off, the hint is blank. For example, a start 10 h ahead that is
                        // not current shows the start hint and counts down to sTimeMil.
                        if(sTimeMil - System.currentTimeMillis() < 0){
                            if(eTimeMil - System.currentTimeMillis() > 0){
                                tv_se_hint.setText("距结束");
                                setTimer(eTimeMil);
                            } else {
                                // After the end, setTimer is not called, so the digits keep their
                                // last values. The hint becomes the ended text only when the
                                // activity has a product list, and is cleared otherwise.
                                if(act != null && act.getActivityDetails() != null){
                                    tv_se_hint.setText("已结束");
                                } else {
                                    tv_se_hint.setText("");
                                }
                            }
                        } else if(sTimeMil - System.currentTimeMillis() < HOUR_72){
                            if(act.isCurrent()){
                                tv_se_hint.setText("距结束");
                                setTimer(eTimeMil);
                            } else {
                                tv_se_hint.setText("距开始");
                                setTimer(sTimeMil);
                            }
                        } else {
                            tv_se_hint.setText("");
                        }
                    }
                });
            }
        }, 0, 1000);
    }

    @Override
    protected void onItemClick(View v, int pos) {
        // pos indexes productList directly, the same list the adapter binds.
        TimeActivity.TimeProduct pro = productList.get(pos);
        Taocan t = pro.getSetMeal();
        // Items without a set meal do nothing when tapped.
        if(t == null){
            return;
        }
        Product product = new Product();
        product.setSetMealId(t.getId());
        // Both the id and the set meal id take the set meal's id, while the image comes from the
        // activity item.
        product.setId(t.getId());
        product.setImage(pro.getImgUrl());
        Bundle bundle = new Bundle();
        bundle.putSerializable("product", product);
        // The detail screen receives "118" as its source marker; the product id is the set meal's
        // (wholesale) id, which the detail request asks for.
        bundle.putString("from", "118");
        startActivity(ProductDetailActivity.class, bundle);
    }

    @Override
    protected RecyclerView.Adapter initAdapter() {
        adapter = new CheapListAdapter(getActivity());
        return adapter;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if(timer != null){
            timer.cancel();
        }
    }

    @Override
    protected void reReq() {

    }

    @Override
    protected void reqFirst() {
        // Paging and pull refresh are off, so this list is the only data the fragment ever shows.
        adapter.setDataList(productList);
    }

    @Override
    protected void reqMore() {

    }


    /**
     * Binds rows by position from the fragment's productList rather than from its own mDataList.
     */
    private class CheapListAdapter extends ListBaseAdapter<TimeActivity.TimeProduct>{

        public CheapListAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.pro_item_cheap_list;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int pos) {
            ImageView iv_icon = holder.getView(R.id.iv_icon);
            TextView tv_name = holder.getView(R.id.tv_name);
            TextView tv_price = holder.getView(R.id.tv_price);
            TextView tv_old_price = holder.getView(R.id.tv_old_price);
            TextView tv_post = holder.getView(R.id.tv_post);

            TimeActivity.TimeProduct pro = productList.get(pos);
            Taocan t = pro.getSetMeal();
            // Without a set meal the row shows placeholder text and a zero price.
            if(t != null){
                tv_name.setText(t.getName());
                tv_price.setText("￥" + String.format("%.2f", t.getPrice()));
                UIUtils.setDelLine(tv_old_price);
            } else {
                tv_name.setText("暂无商品");
                tv_price.setText("￥0.0");
            }

            // The old price is shown struck through only when it is greater than zero; a value of
            // 0 leaves the field empty.
            if(t != null && t.getOldPrice() > 0){
                tv_old_price.setText("￥" + String.format("%.2f", t.getOldPrice()));
                UIUtils.setDelLine(tv_old_price);
            } else {
                tv_old_price.setText("");
            }

            // The free-post tag is visible only when getFreepost equals "1", and is hidden for
            // null or any other value.
            if(t != null && TextUtils.equals("1", t.getFreepost())){
                tv_post.setVisibility(View.VISIBLE);
            } else {
                tv_post.setVisibility(View.GONE);
            }

            Glide.with(Arad.app).load("http://203.0.113.10" + pro.getImgUrl()).apply(Arad.opts).into(iv_icon);
        }
    }
}
