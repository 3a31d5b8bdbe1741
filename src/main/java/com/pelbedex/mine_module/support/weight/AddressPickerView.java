/*
 * Provides a three-level province, city and district picker filled from a JSON asset. A TabLayout
 * holds one tab per level, and a single RecyclerView shows the list for the selected tab.
 * Selecting a tab refills the shared addressItemBeans list by filtering the parsed AddressBean on
 * each item's parent id. Tapping an item stores it as that level's selection, clears deeper
 * selections and moves to the next tab. Picking a district reports the full address to the
 * OnAddressPickerSureListener.
 */
package com.pelbedex.mine_module.support.weight;

import android.content.Context;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norrolio.arad.utils.ToastUtils;
import com.google.gson.Gson;
import com.pelbedex.mine_module.R;
import com.pelbedex.mine_module.dao.bean.AddressBean;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class AddressPickerView extends RelativeLayout {
    private Context mContext;
    /**
     * this is Recycler Adapter for divisionItem
     */
    class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_tab_title, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            // The selected tab decides which stored selection a row is compared with: 0 the
            // province, 1 the city, 2 the district. It is captured at bind time, so the click
            // listener below acts for the tab that was showing when the row was bound.
            final int tabSelectPosition=tabLayout.getSelectedTabPosition();
            holder.tv_tab_name.setText(addressItemBeans.get(position).getN());
            switch (tabSelectPosition){
                case 0:
                    // A row gets the highlight colour and check icon when its getI() id equals the
                    // stored selection's id. setImageResource(0) clears the icon so recycled rows
                    // keep no stale check.
                    if(addressItemBeans.get(position) !=null&& mSelectProvice !=null&&addressItemBeans.get(position).getI().equals(mSelectProvice.getI())){
                        holder.tv_tab_name.setTextColor(defauletSureCanClickColor);
                        holder.iv_check.setImageResource(R.mipmap.ic_check);
                    }else {
                        holder.tv_tab_name.setTextColor(defauletUnselectClickColor);
                        holder.iv_check.setImageResource(0);
                    }
                    break;
                case 1:
                    if(addressItemBeans.get(position) !=null&&mSelectCity !=null&&addressItemBeans.get(position).getI().equals(mSelectCity.getI())){
                        holder.tv_tab_name.setTextColor(defauletSureCanClickColor);
                        holder.iv_check.setImageResource(R.mipmap.ic_check);
                    }else {
                        holder.tv_tab_name.setTextColor(defauletUnselectClickColor);
                        holder.iv_check.setImageResource(0);
                    }
                    break;
                case 2:
                    if(addressItemBeans.get(position) !=null&&mSelectDistrict !=null&& addressItemBeans.get(position).getI().equals(mSelectDistrict.getI())){
                        holder.tv_tab_name.setTextColor(defauletSureCanClickColor);
                        holder.iv_check.setImageResource(R.mipmap.ic_check);
                    }else {
                        holder.tv_tab_name.setTextColor(defauletUnselectClickColor);
                        holder.iv_check.setImageResource(0);
                    }
                    break;
                default:
                    break;
            }

            holder.tv_tab_name.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (tabSelectPosition){
                        case 0://选择省份
                            // A new province invalidates any city and district chosen under the
                            // old one, so both are cleared and their scroll positions reset to 0.
                            mSelectProvice =addressItemBeans.get(position);
                            //重置已选的市
                            mSelectCity =null;
                            //重置已选的区
                            mSelectDistrict =null;
                            mSelectCityPosition=0;
                            mSelectDistrictPosition=0;
                            //下面的tab布局
                            if(tabLayout.getTabCount()<2){
                                tabLayout.addTab(tabLayout.newTab());
                                tabLayout.getTabAt(1).setText("请选择");
                            }else{
                                if(tabLayout.getTabCount()>2) tabLayout.removeTabAt(2);
                                tabLayout.getTabAt(1).setText("请选择");
                            }
                            tabLayout.getTabAt(0).setText(mSelectProvice.getN());
                            // Selecting tab 1 fires onTabSelectedListener, which refills the list
                            // with this province's cities.
                            tabLayout.getTabAt(1).select();
                            mSelectProvicePosition=position;
                            break;
                        case 1://选择城市
                            mSelectCity =addressItemBeans.get(position);
                            //重置已选的区
                            mSelectDistrict =null;
                            mSelectDistrictPosition=0;
                            //下面的tab布局
                            if(tabLayout.getTabCount()<3){
                                tabLayout.addTab(tabLayout.newTab());
                                tabLayout.getTabAt(2).setText("请选择");
                            }
                            tabLayout.getTabAt(1).setText(mSelectCity.getN());
                            // Selecting tab 2 makes the listener load the districts whose parent
                            // id matches this city.
                            tabLayout.getTabAt(2).select();
                            mSelectCityPosition=position;
                            break;
                        case 2://选择地区
                            // District is the last level, so no tab is added. The list is redrawn
                            // to show the new check, and sure() reports the address while tab 2
                            // stays selected.
                            mSelectDistrict =addressItemBeans.get(position);
                            tabLayout.getTabAt(2).setText(mSelectDistrict.getN());
                            AddressAdapter.this.notifyDataSetChanged();
                            sure();
                            break;
                        default:
                            break;
                    }
                }
            });
        }
        @Override
        public int getItemCount() {
            return addressItemBeans.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView tv_tab_name;
            ImageView iv_check;
            public ViewHolder(View itemView) {
                super(itemView);
                tv_tab_name=(TextView)itemView.findViewById(R.id.tv_tab_name);
                iv_check=(ImageView)itemView.findViewById(R.id.iv_check);
            }
        }
    }

    private TabLayout tabLayout;
    private RecyclerView recyclerView;
    /**
     * The one list the adapter renders. It is cleared and refilled in place on every tab change,
     * so the adapter never needs a new list reference.
     */
    private List<AddressBean.AddressItemBean> addressItemBeans;
    private AddressAdapter adapter;
    /**
     * The whole parsed asset. It stays null until initData runs after the first layout pass.
     */
    private AddressBean addressBean;
    private ImageView iv_close;

    //已选择的省份
    private AddressBean.AddressItemBean mSelectProvice;
    //已选择的省份的position
    private int mSelectProvicePosition=0;
    //已选择的城市
    private AddressBean.AddressItemBean mSelectCity;
    //已选择的城市的position
    private int mSelectCityPosition=0;
    //已选择的地区
    private AddressBean.AddressItemBean mSelectDistrict;
    //已选择的地区的position
    private int mSelectDistrictPosition=0;


    /**
     * Text colours for selected and unselected rows, parsed once from ARGB strings.
     */
    private int defauletSureCanClickColor=Color.parseColor("#bbff0000");
    private int defauletUnselectClickColor=Color.parseColor("#66000000");



    /**
     * All three constructors funnel into initView, so the picker works whether it is created in
     * code or inflated from XML.
     */
    public AddressPickerView(Context context) {
        super(context);
        initView(context);
    }

    public AddressPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AddressPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        mContext=context;
        addressItemBeans=new ArrayList<>();
        // Inflates with this picker as root, so the layout is attached and the returned view is
        // the picker itself.
        View view= inflate(mContext, R.layout.address_picker_view,this);
        tabLayout=(TabLayout)view.findViewById(R.id.tabLayout);
        iv_close=(ImageView)view.findViewById(R.id.iv_close);
        recyclerView=(RecyclerView)view.findViewById(R.id.recyclerView);

        // The province tab is added before the listener is attached, so its automatic selection
        // fires no callback. The first list fill comes from initData instead.
        tabLayout.addTab(tabLayout.newTab().setText("请选择"));
        tabLayout.addOnTabSelectedListener(onTabSelectedListener);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter=new AddressAdapter();
        recyclerView.setAdapter(adapter);
        //Post In RecyclerView is Layout
        //OR RecyclerView Cannot find item.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                initData();
            }
        });

        iv_close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close icon reuses the picker listener's OnClick and passes the icon view.
                mOnAddressPickerSureListener.OnClick(v);
            }
        });
    }
    private void initData() {
        // Lines are joined without separators, which a JSON parser accepts because newlines
        // between tokens carry no meaning.
        StringBuffer js=new StringBuffer();
        try {
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(mContext.getAssets().open("address.json")));
            String str = "";
            while ((str = bufferedReader.readLine()) != null) {
                js.append(str);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Gson returns null for empty input, and in that case the list stays empty.
        addressBean=new Gson().fromJson(js.toString(),AddressBean.class);
        if(addressBean !=null){
            addressItemBeans.clear();
            addressItemBeans.addAll(addressBean.getProvince());
            adapter.notifyDataSetChanged();
        }
    }

    TabLayout.OnTabSelectedListener onTabSelectedListener=new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // The list is cleared first for every tab, so a tab whose parent level is unset shows
            // an empty list along with its toast.
            addressItemBeans.clear();
            switch (tab.getPosition()){
                case 0://省布局

                    addressItemBeans.addAll(addressBean.getProvince());
                    adapter.notifyDataSetChanged();
                    recyclerView.smoothScrollToPosition(mSelectProvicePosition);
                    break;
                case 1://市布局
                    //布局数据
                    if(mSelectProvice !=null){
                        // A linear scan over all cities keeps those whose getP() equals the
                        // province's getI(), in file order. For example, a province with id 11
                        // keeps every city whose parent id is 11.
                        for(AddressBean.AddressItemBean city:addressBean.getCity()){
                            if(city.getP().equals(mSelectProvice.getI())){
                                addressItemBeans.add(city);
                            }
                        }
                    }else{
                        ToastUtils.showShort("请您先选择省份");
                    }
                    adapter.notifyDataSetChanged();
                    // Scrolls to the remembered city row, which is 0 right after a province
                    // change.
                    recyclerView.smoothScrollToPosition(mSelectCityPosition);
                    break;
                case 2://地区布局
                    //布局数据
                    if(mSelectProvice !=null&&mSelectCity !=null){
                        for(AddressBean.AddressItemBean city:addressBean.getDistrict()){
                            if(city.getP().equals(mSelectCity.getI())){
                                addressItemBeans.add(city);
                            }
                        }
                    }else{
                        ToastUtils.showShort("请您先选择省份与城市");
                    }
                    adapter.notifyDataSetChanged();
                    recyclerView.smoothScrollToPosition(mSelectDistrictPosition);
                    break;
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    /**
     * Joins the three names, each followed by a space, for the full address, and also passes each
     * part separately; only the district part has no trailing space. Names A, B, C give "A B C ",
     * "A ", "B ", "C". It runs only from a district click, when all three selections are set.
     */
    private void sure(){
        if(mOnAddressPickerSureListener !=null){
            mOnAddressPickerSureListener.onSureClick(mSelectProvice.getN()+" "+ mSelectCity.getN()+" "+ mSelectDistrict.getN()+" ", mSelectProvice.getN()+" ", mSelectCity.getN()+" ", mSelectDistrict.getN());
        }
    }

    private OnAddressPickerSureListener mOnAddressPickerSureListener;

    /**
     * setOnAddressPickerSure and the setOnClickListener overload below write the same field, so
     * whichever is called last wins.
     */
    public void setOnAddressPickerSure(OnAddressPickerSureListener listener){
        mOnAddressPickerSureListener=listener;
    }


    /**
     * This overload takes the picker listener, not a View.OnClickListener.
     */
    public void setOnClickListener(OnAddressPickerSureListener l) {
        mOnAddressPickerSureListener = l;
    }

    /**
     * onSureClick receives the combined address followed by the province, city and county parts.
     * OnClick is fired by the close icon.
     */
    public interface OnAddressPickerSureListener{
        void onSureClick(String address,String province,String city,String county);
        void OnClick(View view);
    }

}
