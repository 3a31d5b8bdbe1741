package com.pelbedex.product_module.mvp.contract;

import com.norrolio.arad.base.BaseModel;
import com.norrolio.arad.base.BasePresenter;
import com.norrolio.arad.base.BaseView;
import com.pelbedex.product_module.fony.NewGoods;
import com.pelbedex.product_module.fony.zcx.ZcxData;
import com.pelbedex.router_module.bean.Product;
import com.pelbedex.router_module.bean.api.BaseResult;
import com.pelbedex.router_module.bean.api.PageModel;
import com.pelbedex.router_module.bean.app.Shop;

import java.util.List;

import rx.Observable;

/**
 * MVP contract for product lists, filtering and the shop list.
 */
public interface ProListContract {


    /**
     * Paging arguments are 1-based or 0-based as the server decides; this layer passes them
     * through without checking.
     */
    interface Model extends BaseModel {

        /**
         * 请求商品列表
         *
         * @param name     商品条形码或商品名称（模糊查询）
         * @param wineType 产品类型（0-其他 1-白酒 2-洋酒 3-葡萄酒 4-啤酒 5-黄酒 6-保健酒 7-果啤 8-配制酒 ）
         * @param page
         * @return
         */
        Observable<BaseResult<PageModel<Product>>> reqProList(String name,
                                                              String wineType,
                                                              int page);

        /**
         * 商品筛选与搜索
         *
         * @param screeningConditions 包含 商品名称或条码-name 产品类型-wineType
         *                            酒品类型（0-普通 1-新品）-goodsKejian
         *                            排序规则（默认-desc 替代默认（销量）-sales 替代默认（价格）-price）-sort
         *                            注意：当 sort 为价格时，可加递增递减排序，递增-asc  （如 price&asc）
         *                            产品用途（0-其他 1-自饮 2-送礼 ）-goodsYongtu
         * @param page
         * @return
         */
        Observable<BaseResult<PageModel<Product>>> reqProFilter(String screeningConditions,
                                                                int page);

        /**
         * 请求新品列表
         *
         * @param goodsKejian 可见属性（0 批发 1 分销 2 自用）
         * @param GoodsYongtu 用途（1自饮 2送礼 ）
         * @param wineType    产品类型（0-其他 1-白酒 2-洋酒 3-葡萄酒 4-啤酒 5-黄酒 6-保健酒 7-果啤 8-配制酒 ）
         * @param name        商品名称或条形码
         * @param order       排序方式(de-sales,fan-price)
         * @param sort        default，tocheap，tohigh
         * @param size        每页条数
         * @param page        页数
         * @return
         */
        Observable<BaseResult<ZcxData>> reqNewProList(String goodsKejian, String GoodsYongtu,
                                                      String wineType, String name, String brand,
                                                      String order, String sort,
                                                      int size, int page);

        /**
         * 商品搜索列表
         *
         * @param brand    商品名称
         * @param size     每页条数
         * @param page     页数
         * @return
         */
        Observable<BaseResult<NewGoods>> reqNewAll(final String goodsKejian, final String goodsYongTu,
                                                   final String wineType, String name, String brand,
                                                   final String order, final int size, final int page);

        /**
         * 请求酒庄列表
         *
         * @param name 名称或条码
         * @return
         */
        Observable<BaseResult<List<Shop>>> reqShopList(final String name);
    }

    /**
     * Filtered and plain lists both arrive through onGetProList, while the newer queries arrive
     * through uiResult with a type code.
     */
    interface View extends BaseView {
        void onGetProList(PageModel<Product> productPageModel);

        void uiFail(String msg);

        void uiResult(BaseResult result, int type);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void reqProList(String name,
                                        String wineType,
                                        int page);

        /**
         * Argument order is size before page; the model swaps them when calling the API, so keep
         * both sides in step.
         */
        public abstract void reqNewProList(String goodsKejian, String goodsYongTu,
                                           String wineType, String name, String brand,
                                           String order, String sort,
                                           int size, int page);

        //产品筛选
        public abstract void reqNewAll(String goodsKejian, String goodsYongTu,
                                       String wineType, String name, String brand,
                                       String order, int size, int page);

        /**
         * Shop lists are not paged; the whole list arrives in one response.
         */
        public abstract void reqShopList(final String name);

        public abstract void reqProFilter(String screeningConditions,
                                          int page);
    }

}
