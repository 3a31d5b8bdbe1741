/*
 * Collects a review for each item of an order, taken from a serializable extra. Each
 * CommontAdapter row holds a good, neutral or bad grade, a star rating, comment text and up to
 * maxTotal photos, and the two page-level EvaluateViews set the shop and logistics scores. Row
 * edits write straight into the orderDetailList entries, and the submit button reads that shared
 * list. On submit each item is checked and sent through saveScoreNew, or through the multipart
 * saveScore when it has photos. Photos come back from ImagePicker or ImageViewerActivity, and
 * onActivityResult stores them on the row recorded in itemPostion.
 */
package com.pelbedex.order_module.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrolio.arad.Arad;
import com.norrolio.arad.base.my_base.MyRefreshBaseActivity;
import com.norrolio.arad.base.my_base.base_list.ListBaseAdapter;
import com.norrolio.arad.base.my_base.base_list.SuperViewHolder;
import com.norrolio.arad.support.glide.transformations.GlideImageLoader;
import com.norrolio.arad.utils.Logg;
import com.norrolio.arad.utils.ToastUtils;
import com.norrolio.arad.widget.dialog.CustomAlertDialog;
import com.norrolio.arad.widget.progressactivity.ProgressLayout;
import com.bumptech.glide.Glide;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.pelbedex.order_module.R;
import com.pelbedex.order_module.base.ImageViewerActivity;
import com.pelbedex.order_module.mvp.contract.EvaluateContract;
import com.pelbedex.order_module.mvp.model.EvaluateModel;
import com.pelbedex.order_module.mvp.presenter.EvaluatePresenter;
import com.pelbedex.order_module.support.EvaluateView;
import com.pelbedex.router_module.bean.EventModel;
import com.pelbedex.router_module.bean.order.OrderDetail;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class EvaluateActivity extends MyRefreshBaseActivity<EvaluatePresenter, EvaluateModel> implements
        EvaluateContract.View {

    private EvaluateAdapter evaluateAdapter;
    private Button btn_commit_commont;
    private EvaluateView evaluateview_taste;
    private EvaluateView evaluateview_logistics;
    private Intent intent;
    private ArrayList<ImageItem> arrayList;
    private ArrayList<String> list = new ArrayList<>();
    /**
     * The picker result uses this code and the viewer uses 999; onActivityResult tells the two
     * results apart by these values.
     */
    private final int PHOTO_REQUEST_CODE = 979;
    /**
     * Photo limit per row. The picker is given maxTotal minus the photos the row already has.
     */
    private int maxTotal = 3;
    /**
     * shopScore and logisticsScore stay null until the page-level stars are tapped; onClick sends
     * nothing while either is empty.
     */
    private String shopScore;
    private String logisticsScore;
    private CommontAdapter adapter;


    private List<OrderDetail.OrderDetailListBean> orderDetailList;
    private List<File> files;
    //当前选择图片的条目位置
    private int itemPostion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeadTitle("商品评论");
        // The cast is unchecked. The list must be non-null, since onCreate hands it to the adapter
        // and onClick and onBindItemHolder index into it.
        orderDetailList = (List<OrderDetail.OrderDetailListBean>) getIntent().getSerializableExtra("orderDetailList");
        initView();
        // initView must run first, because setLitener attaches to the EvaluateViews it looks up.
        setLitener();
        initData();
        // Refresh and load-more are off, and the req methods below are empty, because every row
        // comes from the intent rather than from a request.
        setPullRefreshEnabled(false);
        setLoadMoreEnabled(false);
        adapter.setDataList(orderDetailList);
    }


    @Override
    protected RecyclerView.Adapter initAdapter() {
        adapter = new CommontAdapter(this);
        return adapter;
    }

    @Override
    protected LRecyclerView findRecyclerView() {
        return (LRecyclerView) findViewById(R.id.lRecyclerView);
    }

    @Override
    protected void reqFirst() {

    }

    @Override
    protected void reqMore() {

    }

    @Override
    protected void reReq() {

    }

    @Override
    protected void reqData() {

    }

    private void initData() {

    }

    @Override
    public void setSuc() {
        // Closes the page, then posts two EventModel codes on Arad.bus for subscribers elsewhere.
        finish();
        Arad.bus.post(new EventModel(18071400L));
        Arad.bus.post(new EventModel(18051100L));
    }

    /**
     * Sets up the shared ImagePicker instance before each launch. With maxTotal 3 and one photo
     * already chosen, the caller passes 2, and setSelectLimit allows two more.
     */
    public void initImagePicker(int maxTotal) {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(false);                            //允许裁剪（单选才有效）
        imagePicker.setSelectLimit(maxTotal);                    //选中数量限制
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);                       //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);                      //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);                         //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);                         //保存文件的高度。单位像素
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // For each item the three checks run in order, and the first empty one shows its toast. An
        // item that passes is sent at once, so items before a failing one have already been
        // submitted.
        if (v == btn_commit_commont) {
            //发送列表信息
            for (int i = 0; i < orderDetailList.size(); i++) {
                OrderDetail.OrderDetailListBean orderDetailListBean = orderDetailList.get(i);
                Logg.i("logisticsScore: " + logisticsScore);
                Logg.i(" shopScore: " + shopScore);
                Logg.i(" orderDetailListBean.getCommodityScore(): " + orderDetailListBean.getCommodityScore());
                // The logistics and shop checks read page-level fields, so they give the same
                // answer for every item. The commodity score is filled with "1" when a row is
                // bound, so it is empty only for rows never bound.
                if (TextUtils.isEmpty(logisticsScore)) {
                    ToastUtils.showShort("请为物流进行评分");
                } else if (TextUtils.isEmpty(shopScore)) {
                    ToastUtils.showShort("请为店铺进行评分");
                } else if (TextUtils.isEmpty(orderDetailListBean.getCommodityScore())) {
                    ToastUtils.showShort("请为商品进行评分");
                } else {
                    // The files list is rebuilt for each item; an item with photos sends them in
                    // the multipart saveScore, one without goes through saveScoreNew.
                    if (orderDetailListBean.getImagList() == null) {
                        files = null;
                    } else {
                        files = new ArrayList<>();
                        for (int j = 0; j < orderDetailListBean.getImagList().size(); j++) {
                            files.add((new File(orderDetailListBean.getImagList().get(j))));
                        }

                    }
                    showProgress();
                    // A non-null but empty photo list also goes to saveScoreNew, because the list
                    // of files built from it is empty.
                    if (files == null || files.isEmpty()) {
                        mPresenter.saveScoreNew(orderDetailListBean.getId(), orderDetailListBean.getCommentContent(),
                                shopScore, logisticsScore, orderDetailListBean.getEvaluate(), orderDetailListBean.getCommodityScore());
                    } else {
                        // The presenter builds the multipart body from the same six values as
                        // saveScoreNew plus the photo files.
                        mPresenter.saveScore(mPresenter.setMultipartBody(orderDetailListBean.getId(), orderDetailListBean.getCommentContent(),
                                shopScore, logisticsScore, orderDetailListBean.getEvaluate(), orderDetailListBean.getCommodityScore(), files));
                    }
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //添加图片返回
        if (data != null) {
            // A null Intent skips both branches, so the row's photos stay unchanged.
            if (requestCode == PHOTO_REQUEST_CODE) {
                // Example: the row's list is [a] and the picker returns [b, c]; list becomes [a,
                // b, c]. list is the row's copy that onItemClick assigned.
                arrayList = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                for (int i = 0; i < arrayList.size(); i++) {
                    // The new paths are appended to the list of the row that opened the picker,
                    // and are stored on that row.
                    list.add(arrayList.get(i).path);
                }
                // The list object itself is stored on the row. setDataList then rebinds, and each
                // row builds its photo adapter from its stored list.
                orderDetailList.get(itemPostion).setImagList(list);
                adapter.setDataList(orderDetailList);
            }
            //浏览图片返回
            if (requestCode == 999 && data != null) {
                // The viewer returns the remaining paths and they replace the row's list, so
                // deletions made there carry over.
                list = data.getStringArrayListExtra("image");
                orderDetailList.get(itemPostion).setImagList(list);
                adapter.setDataList(orderDetailList);
                evaluateAdapter.setDataList(list);
            }
        }
    }

    private void setLitener() {
        evaluateview_taste.setOnEvaluateStar(new EvaluateView.OnEvaluateStarListener() {
            @Override
            public void OnStarNum(int starNum) {
                // The star count is kept as a string, so four stars gives "4". The same value goes
                // with every item on submit.
                shopScore = starNum + "";
            }
        });
        evaluateview_logistics.setOnEvaluateStar(new EvaluateView.OnEvaluateStarListener() {
            @Override
            public void OnStarNum(int starNum) {
                logisticsScore = starNum + "";
                Logg.i("logisticsScore: " + logisticsScore);
            }
        });
    }

    private void initView() {
        evaluateview_taste = (EvaluateView) findViewById(R.id.evaluateview_taste);
        evaluateview_logistics = (EvaluateView) findViewById(R.id.evaluateview_logistics);
        btn_commit_commont = findViewById(R.id.btn_commit_commont);
        btn_commit_commont.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // Back asks for confirmation; only OK finishes the page, and cancelling keeps everything
        // entered.
        CustomAlertDialog customAlertDialog = new CustomAlertDialog(this, "确定放弃评论?", new CustomAlertDialog.OkOnClickListener() {
            @Override
            public void OkOnClick() {
                finish();
            }
        });
        customAlertDialog.show();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_evaluate;
    }

    @Override
    protected ProgressLayout findProgressLayout() {
        return null;
    }

    class CommontAdapter extends ListBaseAdapter<OrderDetail.OrderDetailListBean> {

        public CommontAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_evaluate;
        }

        /**
         * Every bind installs new listeners that capture rowPosition and write into
         * orderDetailList.get(rowPosition). The data list, not the views, holds the row's state,
         * and a rebind restores the views from it.
         */
        @Override
        public void onBindItemHolder(final SuperViewHolder holder, final int rowPosition) {

            ImageView iv_evaluate_commodity = holder.getView(R.id.iv_evaluate_commodity);
            EvaluateView evaluateview_commotidy = holder.getView(R.id.evaluateview_commotidy);
            final EditText et_evaluate_content = holder.getView(R.id.et_evaluate_content);
            final TextView tv_hao = holder.getView(R.id.tv_hao);
            final TextView tv_zhong = holder.getView(R.id.tv_zhong);
            final TextView tv_cha = holder.getView(R.id.tv_cha);

            //默认全好评
            // Commodity scores are "1" good, "0" neutral and "-1" bad; this value is what onClick
            // checks before sending, and the highlighted grade is the one kept.
            if (TextUtils.isEmpty(orderDetailList.get(rowPosition).getCommodityScore())) {
                // Rows start as good, so the commodity check in onClick passes unless the user
                // picks another grade.
                orderDetailList.get(rowPosition).setCommodityScore("1");
            }
            // With a score of "1", "0" or "-1", exactly one of the three labels is selected.
            tv_hao.setSelected("1".equals(orderDetailList.get(rowPosition).getCommodityScore()));
            tv_zhong.setSelected("0".equals(orderDetailList.get(rowPosition).getCommodityScore()));
            tv_cha.setSelected("-1".equals(orderDetailList.get(rowPosition).getCommodityScore()));
            tv_hao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each grade click sets all three labels, so only one stays highlighted, and
                    // it stores the matching score.
                    tv_hao.setSelected(true);
                    tv_zhong.setSelected(false);
                    tv_cha.setSelected(false);
                    orderDetailList.get(rowPosition).setCommodityScore("1");
                }
            });

            tv_zhong.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tv_hao.setSelected(false);
                    tv_zhong.setSelected(true);
                    tv_cha.setSelected(false);
                    orderDetailList.get(rowPosition).setCommodityScore("0");
                }
            });

            tv_cha.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tv_hao.setSelected(false);
                    tv_zhong.setSelected(false);
                    tv_cha.setSelected(true);
                    orderDetailList.get(rowPosition).setCommodityScore("-1");
                }
            });

            GridView recyclerView = holder.getView(R.id.gv_1);
            // The commodity image path from the row is appended to a fixed host prefix.
            Glide.with(EvaluateActivity.this).load("http://203.0.113.10" +
                    mDataList.get(rowPosition).getUrl()).into(iv_evaluate_commodity);
            //评论
            evaluateview_commotidy.setOnEvaluateStar(new EvaluateView.OnEvaluateStarListener() {
                @Override
                public void OnStarNum(int starNum) {
                    // The star count for the row is stored as a string and sent as the evaluate
                    // value; onClick does not check it.
                    orderDetailList.get(rowPosition).setEvaluate(starNum + "");
                }
            });

            //编辑评论词实时更改
            TextWatcher oldWatcher = (TextWatcher) et_evaluate_content.getTag(R.id.et_evaluate_content);
            // The tag keyed by the field's id holds the watcher from the holder's previous bind.
            // Removing it before setText stops setText from writing this row's text into the row
            // the holder showed before.
            if (oldWatcher != null) {
                et_evaluate_content.removeTextChangedListener(oldWatcher);
            }
            et_evaluate_content.setText(orderDetailList.get(rowPosition).getCommentContent());
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The whole field is read on each change, so every keystroke replaces the
                    // stored comment with the full current text.
                    String string = et_evaluate_content.getText().toString();
                    orderDetailList.get(rowPosition).setCommentContent(string);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };
            et_evaluate_content.addTextChangedListener(watcher);
            et_evaluate_content.setTag(R.id.et_evaluate_content, watcher);

            // Each row binds its own photo list, and evaluateAdapter keeps only the adapter of
            // the last row bound; the viewer result updates that one.
            final ArrayList<String> imagList = orderDetailList.get(rowPosition).getImagList() == null
                    ? new ArrayList<String>() : new ArrayList<>(orderDetailList.get(rowPosition).getImagList());
            // imagList is a copy of the row's stored paths, or empty when none are stored;
            // onItemClick hands this copy to list.
            evaluateAdapter = new EvaluateAdapter(imagList, mContext);
            recyclerView.setAdapter(evaluateAdapter);
            evaluateAdapter.setDataList(imagList);
            evaluateAdapter.setOnItemClickListener(new EvaluateAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View itemView, int position) {
                    // Records which row opened the picker or viewer, and its photo list, so
                    // onActivityResult knows which item to update.
                    itemPostion = rowPosition;
                    // Picker results are appended to this copy, and onActivityResult then stores
                    // it back on the row in itemPostion.
                    list = imagList;
                    intent = new Intent(mContext, ImageGridActivity.class);
                    //若点击的是"+"
                    if (position == list.size() && list.size() != maxTotal) {
                        // The position equal to the list size counts as the add slot. With two
                        // photos, position 2 opens the picker with limit 1; with three photos the
                        // size equals maxTotal, so every tap opens the viewer.
                        initImagePicker(maxTotal - list.size());
                        startActivityForResult(intent, PHOTO_REQUEST_CODE);
                    } else { // 否则查看图片
                        intent = new Intent(mContext, ImageViewerActivity.class);
                        // The viewer gets the row's paths and the tapped index; its result comes
                        // back under 999 and replaces the row's list.
                        intent.putExtra("image", list);
                        intent.putExtra("position", position);
                        startActivityForResult(intent, 999);
                    }
                }
            });
        }
    }
}
