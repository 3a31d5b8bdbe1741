/*
 * Demo paged list that fakes network loading. Each request sleeps 3000 ms on a new thread, builds
 * 20 entries for currPage and posts them through a handler to the UI thread. The UI thread appends
 * them and ends the refresh. Refresh resets to page 0 and clears the list. Load-more advances the
 * page until currPage reaches totalPage, then reports no more data. myDataList holds all loaded
 * entries and is what rows bind from.
 */
package com.pelbedex.hmyp;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.norrolio.arad.base.my_base.MyRefreshBaseActivity;
import com.norrolio.arad.base.my_base.base_list.ListBaseAdapter;
import com.norrolio.arad.base.my_base.base_list.SuperViewHolder;
import com.norrolio.arad.utils.HandlerUtil;
import com.norrolio.arad.widget.progressactivity.ProgressLayout;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Debug2Activity extends MyRefreshBaseActivity implements HandlerUtil.OnReceiveMessageListener {
    @Override
    protected int getLayoutRes() {
        return R.layout.activity_debug2;
    }

    @Override
    protected ProgressLayout findProgressLayout() {
        return (ProgressLayout) findViewById(R.id.progress);
    }

    HandlerUtil.HandlerHolder handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created in onCreate so that each reqData worker thread has a target for its message.
        handler = new HandlerUtil.HandlerHolder(this);

        setLoadMoreEnabled(true);

    }

    private DataAdapter adapter;

    @Override
    protected RecyclerView.Adapter initAdapter() {
        adapter = new DataAdapter(this);
        return adapter;
    }

    @Override
    protected LRecyclerView findRecyclerView() {
        return (LRecyclerView) findViewById(R.id.list);
    }

    @Override
    protected void reqFirst() {
        currPage = 0;
        myDataList.clear();

        reqData();
    }

    private List<MyData> myDataList = new ArrayList<>();

    private int currPage = 0;

    /**
     * Pages 0 to 5 can load, so six pages of 20 (120 entries) arrive before no-more-data is
     * reported.
     */
    private int totalPage = 5;

    @Override
    protected void reqMore() {
        // Example: at currPage 4 the check passes and page 5 loads; at 5 it fails and
        // refreshNoMoreData runs.
        if (currPage < totalPage) {
            currPage++;
            reqData();
        } else {
            refreshNoMoreData();
        }
    }

    @Override
    protected void reReq() {
        // Retry repeats only a load-more page; page 0 is reloaded only through refresh.
        if (currPage > 0) {
            reqData();
        }
    }

    @Override
    protected void reqData() {
        // Runs on a worker thread. The new page is handed to the UI thread, which appends it to
        // myDataList.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                List<MyData> newList = new ArrayList<>();

                // Page p yields indices 20p to 20p+19; for example, page 2 gives 40 to 59.
                for (int i = 0 + currPage * 20; i < 20 + currPage * 20; i++) {
                    MyData data = new MyData();
                    data.setName("用户" + i);
                    // The addition runs before string conversion, so index 40 gives age "50".
                    data.setAge(i + 10 + "");
                    newList.add(data);
                }

                // The what code must equal the one checked in handlerMessage; the list travels as
                // msg.obj.
                handler.obtainMessage(18032601, newList).sendToTarget();

            }
        }).start();
    }

    @Override
    public void handlerMessage(Message msg) {
        if (msg.what == 18032601) {
            // Appending happens only here on the UI thread, so the worker threads never change
            // myDataList themselves.
            myDataList.addAll((List<MyData>) msg.obj);
            adapter.setDataList(myDataList);
            refreshComplete();
        }
    }

    private class DataAdapter extends ListBaseAdapter<MyData> {

        public DataAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.demo_item_my_data;
        }

        @Override
        public void onBindItemHolder(SuperViewHolder holder, int position) {
            // Reads from the activity's myDataList by position, which is the same list handed to
            // setDataList.
            MyData data = myDataList.get(position);
            TextView tv = (TextView) holder.getView(R.id.tv);

            tv.setText("姓名:" + data.getName() + "    年龄:" + data.getAge());
        }
    }

    /**
     * Row data with two text fields; age is stored as a string.
     */
    private class MyData implements Serializable {
        private String name;
        private String age;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }
    }
}
