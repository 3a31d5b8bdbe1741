/*
 * Lets the user pick a province, then a city, then a district from a nested tree parsed from a
 * bundled JSON text resource and shown in three RecyclerViews. Parsing runs on a worker thread,
 * and every list refresh goes through the main-thread handler, whose message code says which level
 * to redraw. A click on a province or city puts that node's children into the next level's list. A
 * click on a district, or on a province with no children, writes the node's text and id into the
 * application's locationInfo, returns result code 1 and finishes. The activity fields for each
 * level hold the lists the click handlers index into, while each adapter refills its own list
 * through update.
 */
package com.pelbedex.hmyp.ui.xsq;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norrolio.arad.base.my_base.MyBaseActivity;
import com.norrolio.arad.widget.progressactivity.ProgressLayout;
import com.google.gson.Gson;
import com.pelbedex.hmyp.R;
import com.pelbedex.hmyp.base.MyApp;
import com.pelbedex.hmyp.dao.api.APIRetrofit;
import com.pelbedex.hmyp.ui.xsq.bean.ORecyclerAdapter;
import com.pelbedex.hmyp.ui.xsq.bean.Province;
import com.pelbedex.hmyp.ui.xsq.bean.ProvinceJson;
import com.pelbedex.hmyp.ui.xsq.bean.XRecyclerAdapter;
import com.pelbedex.hmyp.ui.xsq.bean.XXRecyclerAdapter;
import com.pelbedex.hmyp.ui.xsq.bean.province.Provinces;
import com.pelbedex.router_module.bean.api.SubscriberImpl;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProvinceAct extends MyBaseActivity {

    @BindView(R.id.s_recycler)
    RecyclerView sRecycler;
    @BindView(R.id.ss_recycler)
    RecyclerView ssRecycler;
    @BindView(R.id.ssq_recycler)
    RecyclerView ssqRecycler;
    private SqRecyclerAdapter sqRecyclerAdapter;
    private SqRecyclerAdapter sqRecyclerAdapter2;
    private SqRecyclerAdapter sqRecyclerAdapter3;
    private List<Province> stringList = new ArrayList<>();
    private List<Province> stringList2 = new ArrayList<>();
    private List<Province> stringList3 = new ArrayList<>();


    /**
     * Current items of each level: provinces, cities of the clicked province, districts of the
     * clicked city. Click handlers reassign these fields to child lists from the parsed tree, so
     * after the first refresh they are no longer the list objects the adapters were built with.
     * The adapters' copies still hold the same items in the same order, which keeps click
     * positions valid.
     */
    private List<ProvinceJson.ChildrenBeanXX> childrenBeanXXList = new ArrayList<>();
    /**
     * Root of the parsed tree, null until the parse finishes. It is written on the worker thread
     * in getProviceJson and read on the main thread when message 0 is handled.
     */
    private ProvinceJson provinceJson;
    private List<ProvinceJson.ChildrenBeanXX.ChildrenBeanX> childrenBeanXList = new ArrayList<>();
    private List<ProvinceJson.ChildrenBeanXX.ChildrenBeanX.ChildrenBean> childrenBeanList = new ArrayList<>();
    private XRecyclerAdapter xRecyclerAdapter;
    private ORecyclerAdapter oRecyclerAdapter;
    private Provinces provinces;
    private XXRecyclerAdapter xxRecyclerAdapter;


    // 0: refresh provinces, 1: refresh cities, 2: refresh districts
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every message hides the progress indicator, so the one shown by getProviceJson goes
            // away once the province list is first drawn.
            hideProgress();
            if (msg.what==0){
                // Message 0 reads the top level from the parsed tree again each time it runs and
                // copies it into the adapter's own list.
                childrenBeanXXList=provinceJson.getChildren();
                xxRecyclerAdapter.update(childrenBeanXXList);
            }else if (msg.what==1){
                xRecyclerAdapter.update(childrenBeanXList);
            }else if (msg.what==2){
                oRecyclerAdapter.update(childrenBeanList);
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // activity is not declared here. The click handlers use it as the context of the result
        // Intent.
        activity = this;
        // Binding must come before initUI, which configures the bound RecyclerViews. initUI must
        // come before the parse so the adapters exist when message 0 is handled.
        ButterKnife.bind(this);
        initUI();
       getProviceJson();
    }

    /**
     * Reads and parses the resource on a new thread so the main thread is not blocked.
     * provinceJson is assigned before message 0 is posted, and the handler then fills the province
     * list on the main thread.
     */
    private void getProviceJson() {
        showProgress();
        new Thread(new Runnable() {
            @Override
            public void run() {
                             Gson gson=new Gson();
                             String checkStr= getFileToStr("provincecity.txt");
                             provinceJson  = gson.fromJson(checkStr, ProvinceJson.class);
                             handler.sendEmptyMessage(0);
                            }
        }).start();

    }

    /**
     * Requests a province list through Retrofit on the io scheduler and receives it on the main
     * thread. onNext fills sqRecyclerAdapter and hides progress, and onError only hides progress.
     */
    private void reqProvices() {
        showProgress();
        APIRetrofit.getDefaultURL("https://easy-mock.com/mock/YOUR_MOCK_PROJECT_ID/demo.srv/").provices()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberImpl<List<Province>>() {
                    @Override
                    public void onError(Throwable e) {
                        hideProgress();
                    }

                    @Override
                    public void onNext(List<Province> provinces) {
                        System.out.println("provinces = " + provinces);
                        sqRecyclerAdapter.update(provinces);
                        hideProgress();
                    }
                });
    }

    /**
     * Same request pattern for the area endpoint, delivering the list to sqRecyclerAdapter2 on the
     * main thread.
     */
    private void reqArea() {
        showProgress();
        APIRetrofit.getDefaultURL("https://easy-mock.com/mock/YOUR_MOCK_PROJECT_ID/demo.srv/").area()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberImpl<List<Province>>() {
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(List<Province> provinces) {
                        sqRecyclerAdapter2.update(provinces);
                        hideProgress();
                    }
                });
    }

    /**
     * Requests the same area endpoint as reqArea but delivers the result to sqRecyclerAdapter3.
     */
    private void reqArea2() {
        showProgress();
        APIRetrofit.getDefaultURL("https://easy-mock.com/mock/YOUR_MOCK_PROJECT_ID/demo.srv/").area()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberImpl<List<Province>>() {
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(List<Province> provinces) {
                        sqRecyclerAdapter3.update(provinces);
                        hideProgress();
                    }
                });
    }

    /**
     * Gives each adapter the activity's initial level list and attaches it to its RecyclerView. It
     * also installs the click handlers that drive the drill-down from province to city to
     * district.
     */
    private void initUI() {
        setHeadTitle("选择省市区");
        oRecyclerAdapter=new ORecyclerAdapter(childrenBeanList);
        xRecyclerAdapter=new XRecyclerAdapter(childrenBeanXList);
        xxRecyclerAdapter=new XXRecyclerAdapter(childrenBeanXXList);
        sRecycler.setLayoutManager(new LinearLayoutManager(this));
        ssRecycler.setLayoutManager(new LinearLayoutManager(this));
        ssqRecycler.setLayoutManager(new LinearLayoutManager(this));
        sRecycler.setAdapter(xxRecyclerAdapter);
        ssRecycler.setAdapter(xRecyclerAdapter);
        ssqRecycler.setAdapter(oRecyclerAdapter);
        xxRecyclerAdapter.setOnItemClickListener(new XXRecyclerAdapter.OnItemClickListenerxx() {
            @Override
            public void onItemClick(View view, int position) {
                // A null children list marks a province with no cities, and it is taken as the
                // final choice.
                childrenBeanXList=childrenBeanXXList.get(position).getChildren();
                if (childrenBeanXList==null){
                    Intent intent=new Intent();
                    // If locationInfo is null, the activity still finishes with result 1 but
                    // records nothing.
                    if (((MyApp) getApplication()).locationInfo !=null){
                        ((MyApp) getApplication()).locationInfo.locationName=childrenBeanXXList.get(position).getText();
                        ((MyApp) getApplication()).locationInfo.locationCode=childrenBeanXXList.get(position).getId();
                    }
                    intent.setClass(activity,ProvinceAct.class);
                    // The chosen name and id travel through the application object, not the
                    // Intent, which carries no extras.
                    setResult(1,intent);
                    finish();
                }else{
                    // The messages are queued, so they run after the adapter's onClick has moved
                    // its selection. For example, clicking province 3 sets childrenBeanXList to
                    // its cities, 0 redraws the provinces and 1 copies those cities into the
                    // second list.
                    handler.sendEmptyMessage(0);
                    handler.sendEmptyMessage(1);
                }
            }
        });
        xRecyclerAdapter.setOnItemClickListener(new XRecyclerAdapter.OnItemClickListenerx() {
            @Override
            public void onItemClick(View view, int position) {
                // Takes the clicked city's districts from the city list set by the last province
                // click.
                childrenBeanList=childrenBeanXList.get(position).getChildren();
                // 2 loads those districts into the third list, and 1 rebinds the city list with
                // its current items.
                handler.sendEmptyMessage(2);
                handler.sendEmptyMessage(1);
            }
        });
        oRecyclerAdapter.setOnItemClickListener(new ORecyclerAdapter.OnItemClickListenero() {
            @Override
            public void onItemClick(View view, int position) {
                // Districts are the last level, so any click here completes the choice.
                ProvinceJson.ChildrenBeanXX.ChildrenBeanX.ChildrenBean childrenBean = childrenBeanList.get(position);
                Intent intent=new Intent();
                if (((MyApp) getApplication()).locationInfo !=null){
                    ((MyApp) getApplication()).locationInfo.locationName=childrenBean.getText();
                    ((MyApp) getApplication()).locationInfo.locationCode=childrenBean.getId();
                }
                intent.setClass(activity,ProvinceAct.class);
                setResult(1,intent);
                finish();
            }
        });

    }

    @Override
    protected int getLayoutRes() {
        // Layout holding the three RecyclerViews bound to this activity.
        return R.layout.activity_choose_xsq;
    }

    @Override
    protected ProgressLayout findProgressLayout() {
        return null;
    }

    /**
     * Reads a classpath resource by name through this class's loader and joins its lines without
     * separators, which JSON parsing tolerates. Any exception, including one caused by a missing
     * resource, is caught, and whatever text was read so far is returned, possibly nothing.
     */
    protected String getFileToStr(String fileName){
        StringBuffer temp = new StringBuffer();
        try {
            InputStream in = getClass().getClassLoader().getResourceAsStream(fileName);
            BufferedReader rd = new BufferedReader(
                    new InputStreamReader(in, "UTF-8"));

            String tempLine = rd.readLine();
            while (tempLine != null) {
                temp.append(tempLine);
                tempLine = rd.readLine();
            }
        } catch (Exception e) {

        }
        String result = temp.toString();
        // Logs the entire file content at warning level.
        Log.w("AsyncHttpRequset", "项目文件内容="+result);
        return result;
    }

}
