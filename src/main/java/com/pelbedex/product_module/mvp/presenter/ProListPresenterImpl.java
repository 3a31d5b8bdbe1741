/*
 * Drives the product list screen: each presenter method subscribes to the matching
 * ProListContract.Model Observable and hands the reply to the view. The plain and filtered paged
 * lists go to onGetProList, while the newer product lists and the shop list go to the single
 * uiResult callback, tagged with one of the int constants below so the view can tell the reply
 * types apart. Every onNext and onError hides the progress indicator first; a transport error or
 * unsuccessful reply ends in a toast, and the view receives nothing else.
 */
package com.pelbedex.product_module.mvp.presenter;

import com.norrolio.arad.utils.ToastUtils;
import com.pelbedex.product_module.fony.NewGoods;
import com.pelbedex.product_module.fony.zcx.ZcxData;
import com.pelbedex.product_module.mvp.contract.ProListContract;
import com.pelbedex.router_module.bean.Product;
import com.pelbedex.router_module.bean.api.BaseResult;
import com.pelbedex.router_module.bean.api.PageModel;
import com.pelbedex.router_module.bean.api.SubscriberImpl;
import com.pelbedex.router_module.bean.app.Shop;

import java.util.List;

public class ProListPresenterImpl extends ProListContract.Presenter {
    // result types passed to uiResult
    public static final int reqNewAll = 1;
    /**
     * Each tag must stay distinct, since uiResult receives ZcxData, NewGoods and List<Shop>
     * payloads under 0, 1 and 2, and within this class only the tag says which payload a
     * BaseResult holds.
     */
    public static final int reqNewProList = 0;
    public static final int reqShopList = 2;

    /**
     * 请求商品列表
     *
     * @param name     商品条形码或商品名称（模糊查询）
     * @param wineType 产品类型（0-其他 1-白酒 2-洋酒 3-葡萄酒 4-啤酒 5-黄酒 6-保健酒 7-果啤 8-配制酒 ）
     * @param page
     */
    @Override
    public void reqProList(String name, String wineType, int page) {
        // The model fixes the page size at 20, so only the page number varies between calls.
        mModel.reqProList(name, wineType, page)
                .subscribe(new SubscriberImpl<BaseResult<PageModel<Product>>>() {
                    @Override
                    public void onError(Throwable e) {
                        mView.hideProgress();
                        ToastUtils.showShortSafe("获取商品失败");
                        // Each onError in this class prints the stack trace after its toast.
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(BaseResult<PageModel<Product>> productPageResult) {
                        mView.hideProgress();
                        if (productPageResult.isSuccess()) {
                            mView.onGetProList(productPageResult.getData());
                        } else {
                            // Server failures toast the reply's message, and onGetProList is not
                            // called.
                            ToastUtils.showShortSafe(productPageResult.getMessage());
                        }

                    }
                });
    }

    /**
     * 查询新品
     *
     * @param goodsKejian 可见属性( 0 批发 1 分销 2 自用)
     * @param goodsYongtu 用途（1自饮 2送礼 ）
     * @param wineType    产品类型（0-其他 1-白酒 2-洋酒 3-葡萄酒 4-啤酒 5-黄酒 6-保健酒 7-果啤 8-配制酒 ）
     * @param name        商品名称或条形码
     * @param order       排序方式(de-sales,fan-price)
     * @param sort        default，tocheap，tohigh
     * @param size        每页条数
     * @param page        页数
     */

    @Override
    public void reqNewProList(String goodsKejian, String goodsYongTu,
                              String wineType, String name, String brand,
                              String order, String sort,
                              int size, int page) {
        // Arguments keep the presenter's order, with size before page; the model reorders them for
        // the API.
        mModel.reqNewProList(goodsKejian, goodsYongTu, wineType, name, brand, order, sort, size, page)
                .subscribe(new SubscriberImpl<BaseResult<ZcxData>>() {
                    @Override
                    public void onError(Throwable e) {
                        mView.hideProgress();
                        ToastUtils.showShortSafe("获取商品失败");
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(BaseResult<ZcxData> productPageResult) {
                        mView.hideProgress();
                        if (productPageResult.isSuccess()) {
                            // Only successful replies reach the view, tagged reqNewProList (0).
                            mView.uiResult(productPageResult, reqNewProList);
                        } else {
                            ToastUtils.showShortSafe(productPageResult.getMessage());
                        }

                    }
                });
    }

    /**
     * @param goodsKejian
     * @param goodsYongTu
     * @param wineType
     * @param name        名称或条形码
     * @param brand       直销/代销
     * @param order       default/toCheap/toHigh
     * @param size
     * @param page
     */
    @Override
    public void reqNewAll(String goodsKejian, String goodsYongTu,
                          String wineType, String name, String brand,
                          String order, int size, int page) {
        // Goes to the API's reqGoodsAll through the model; unlike reqNewProList, there is no sort
        // argument.
        mModel.reqNewAll(goodsKejian, goodsYongTu, wineType, name, brand, order, size, page)
                .subscribe(new SubscriberImpl<BaseResult<NewGoods>>() {
                    @Override
                    public void onError(Throwable e) {
                        mView.hideProgress();
                        ToastUtils.showShortSafe("获取商品失败");
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(BaseResult<NewGoods> productPageResult) {
                        mView.hideProgress();
                        if (productPageResult.isSuccess()) {
                            // Successful replies carry a NewGoods payload tagged reqNewAll (1).
                            mView.uiResult(productPageResult, reqNewAll);
                        } else {
                            ToastUtils.showShortSafe(productPageResult.getMessage());
                        }

                    }
                });
    }

    /**
     * 请求酒庄列表
     *
     * @param name 名称或条码
     */
    @Override
    public void reqShopList(String name) {
        // Takes no page or size; the reply is a whole List<Shop>, tagged reqShopList (2) on
        // success, and a failure shows the same toast text as the product lists.
        mModel.reqShopList(name).subscribe(new SubscriberImpl<BaseResult<List<Shop>>>() {
            @Override
            public void onError(Throwable e) {
                mView.hideProgress();
                ToastUtils.showShortSafe("获取商品失败");
                e.printStackTrace();
            }

            @Override
            public void onNext(BaseResult<List<Shop>> productPageResult) {
                mView.hideProgress();
                if (productPageResult.isSuccess()) {
                    mView.uiResult(productPageResult, reqShopList);
                } else {
                    ToastUtils.showShortSafe(productPageResult.getMessage());
                }

            }
        });
    }


    @Override
    public void reqProFilter(String screeningConditions,
                             int page) {
        // screeningConditions packs name, wine type, visibility, sort and purpose into one string,
        // as described on the model; the page size is 20.
        mModel.reqProFilter(screeningConditions, page)
                .subscribe(new SubscriberImpl<BaseResult<PageModel<Product>>>() {
                    @Override
                    public void onError(Throwable e) {
                        mView.hideProgress();
                        ToastUtils.showShortSafe("筛选商品失败");
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(BaseResult<PageModel<Product>> productPageResult) {
                        mView.hideProgress();
                        if (productPageResult.isSuccess()) {
                            // Results arrive through onGetProList, the same callback as
                            // reqProList; only the failure toast text differs.
                            mView.onGetProList(productPageResult.getData());
                        } else {
                            ToastUtils.showShortSafe(productPageResult.getMessage());
                        }

                    }
                });
    }
}
