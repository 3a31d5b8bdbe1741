/*
 * Lists the logged-in user's addresses and lets the user add, edit, delete or set the default one.
 * initData shows progress and asks the presenter for the list. The list arrives in serUserAddress,
 * which fills the adapter and switches between content and empty views. The activity stays
 * registered on the event bus from onCreate to onDestroy and reloads when AddAddressActivity posts
 * 18061100 after a save. When started with an "address" extra it works as a picker: tapping a row
 * posts event 18061101 carrying that Address and closes the screen.
 */
package com.pelbedex.mine_module.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.norrolio.arad.Arad;
import com.norrolio.arad.base.my_base.MyRefreshBaseActivity;
import com.norrolio.arad.base.my_base.base_list.ListBaseAdapter;
import com.norrolio.arad.base.my_base.base_list.SuperViewHolder;
import com.norrolio.arad.widget.dialog.CustomAlertDialog;
import com.norrolio.arad.widget.progressactivity.ProgressLayout;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.pelbedex.mine_module.R;
import com.pelbedex.mine_module.mvp.contract.AddressAdminContract;
import com.pelbedex.mine_module.mvp.model.AddressAdminModel;
import com.pelbedex.mine_module.mvp.presenter.AddressAdminPresenter;
import com.pelbedex.router_module.AppHolder;
import com.pelbedex.router_module.bean.EventModel;
import com.pelbedex.router_module.bean.mine.Address;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddressAdminActivity extends MyRefreshBaseActivity<AddressAdminPresenter, AddressAdminModel>
        implements AddressAdminContract.View {

    private DataAdapter adapter;

    private LRecyclerView recyclerView;

    private Button btn_add_address;

    private CheckBox cb_status;

    /**
     * Ids passed to the empty-view calls; the header is added so the title bar is treated apart
     * from the list content.
     */
    List<Integer> skipIdList = new ArrayList<>();

    /**
     * The last loaded list, used to turn a tapped position into an Address.
     */
    private List<Address> addresses;

    /**
     * Kept as a field so setDeleteAddress can dismiss the dialog that started the delete.
     */
    CustomAlertDialog customAlertDialog;

    /**
     * Only whether this is null matters: non-null switches row taps to selection mode.
     */
    private String address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The guard keeps a second register call from running on the same instance.
        if (!Arad.bus.isRegistered(this)){
            Arad.bus.register(this);
        }
        initRecycle();
        setHeadTitle("地址管理");
        address = getIntent().getStringExtra("address");

        btn_add_address = (Button) findViewById(R.id.btn_add_address);
        skipIdList.add(R.id.header);
        showEmptyView(skipIdList);
        setLoadMoreEnabled(false);

        setListener();

        initData();
    }

    private void initData() {
        showProgress();
        mPresenter.userAddress(AppHolder.instance().getUser().getId());
    }

    /**
     * Runs on the main thread because initData touches the UI.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setBusGet(EventModel eventModel) {
        if (eventModel.getEventCode() == 18061100L) {
            initData();
        }
    }

    @Override
    protected RecyclerView.Adapter initAdapter() {
        adapter = new DataAdapter(this);
        return adapter;
    }

    @Override
    protected LRecyclerView findRecyclerView() {
        return (LRecyclerView) findViewById(R.id.recyclerView);
    }

    @Override
    protected void reqFirst() {
        initData();
    }

    /**
     * Stays empty because load-more is turned off in onCreate.
     */
    @Override
    protected void reqMore() {

    }

    @Override
    protected void reReq() {

    }

    @Override
    protected void reqData() {

    }

    private void setListener() {
        btn_add_address.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == btn_add_address) {
            startActivity(AddAddressActivity.class);
        }
    }

    @Override
    protected void onItemClick(View v, int position) {
        super.onItemClick(v, position);
        // Without the extra, a tap does nothing beyond the base class behaviour.
        if (address != null) {
            Arad.bus.post(new EventModel<>(18061101, addresses.get(position)));
            finish();
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_address_admin;
    }

    @Override
    protected ProgressLayout findProgressLayout() {
        return (ProgressLayout) findViewById(R.id.progress);
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    /**
     * Stores the list for onItemClick. skipIdList is passed to showContent only when the list is
     * empty; otherwise null is passed.
     */
    @Override
    public void serUserAddress(List<Address> results) {
        addresses = results;
        adapter.setDataList(results);
        refreshComplete();
        if (isDataEmpty(results)) {
            showContent(skipIdList);
        } else {
            showContent(null);
        }
    }

    /**
     * Called after a delete finishes: closes the confirm dialog and reloads the list.
     */
    @Override
    public void setDeleteAddress() {
        customAlertDialog.dismiss();
        initData();
    }

    class DataAdapter extends ListBaseAdapter<Address> {

        public DataAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_mine_address;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            TextView tv_name, tv_phone, tv_address, tv_edit, tv_delete;
            tv_name = (TextView) holder.getView(R.id.tv_name);
            tv_phone = (TextView) holder.getView(R.id.tv_phone);
            tv_address = (TextView) holder.getView(R.id.tv_address);
            tv_edit = (TextView) holder.getView(R.id.tv_edit);
            tv_delete = (TextView) holder.getView(R.id.tv_delete);

            CheckBox cb_status;
            cb_status = (CheckBox) holder.getView(R.id.cb_status);

            // Final so the click listeners below capture this row's Address; it shadows the
            // activity's address field.
            final Address address = mDataList.get(position);
            tv_name.setText(address.getRessName());
            tv_phone.setText(address.getPhoneNumber());
            tv_address.setText(address.getProvince() + address.getCity() + address.getCounty() + address.getAddress());
            // TextUtils.equals accepts a null status, which shows as unchecked.
            if (TextUtils.equals("1", address.getStatus())) {
                cb_status.setChecked(true);
            } else {
                cb_status.setChecked(false);
            }

            tv_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(AddressAdminActivity.this, AddAddressActivity.class);
                    intent.putExtra("Address", address);
                    startActivity(intent);
                }
            });

            tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The confirm button of the dialog sends the delete with the address id and
                    // its owner's user id.
                    customAlertDialog = new CustomAlertDialog(AddressAdminActivity.this, "确定删除地址吗?", new CustomAlertDialog.OkOnClickListener() {
                        @Override
                        public void OkOnClick() {
                            showProgress();
                            mPresenter.deleteUserAdress(address.getId(), address.getUserId());
                        }
                    });
                    customAlertDialog.show();
                }
            });

            // A click listener is used rather than a change listener, so setChecked during binding
            // sends no request. The new checked state picks "1" or "0", and every other field is
            // resent unchanged.
            cb_status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (cb_status.isChecked()) {
                        showProgress();
                        mPresenter.updateUserAdress(address.getId(), address.getRessName(), address.getProvince(), address.getCity(), address.getCounty(), address.getAddress(), address.getPostCode(), address.getRemark(), address.getPhoneNumber(), "1");
                    } else {
                        showProgress();
                        mPresenter.updateUserAdress(address.getId(), address.getRessName(), address.getProvince(), address.getCity(), address.getCounty(), address.getAddress(), address.getPostCode(), address.getRemark(), address.getPhoneNumber(), "0");
                    }
                }
            });
        }
    }

    /**
     * Unregisters to balance the registration made in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (Arad.bus.isRegistered(this)){
            Arad.bus.unregister(this);
        }
    }
}
