/*
 * Supplies the product list screen with Observables for paged product lists, filtered searches,
 * the newer product list endpoints and a shop list, each taken from APIRetrofit.getDefault().
 * Every call is set to run on the io scheduler and deliver on the Android main thread, and none is
 * started here; ProListPresenterImpl subscribes to them.
 */
package com.pelbedex.product_module.mvp.model;

import com.pelbedex.product_module.dao.api.APIRetrofit;
import com.pelbedex.product_module.fony.NewGoods;
import com.pelbedex.product_module.fony.zcx.ZcxData;
import com.pelbedex.product_module.mvp.contract.ProListContract;
import com.pelbedex.router_module.bean.Product;
import com.pelbedex.router_module.bean.api.BaseResult;
import com.pelbedex.router_module.bean.api.PageModel;
import com.pelbedex.router_module.bean.app.Shop;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProListModelImpl implements ProListContract.Model {
    /**
     * 产品列表
     *
     * @param name
     * @param wineType
     * @param page
     * @return
     */
    @Override
    public Observable<BaseResult<PageModel<Product>>> reqProList(String name, String wineType, int page) {
        // Page size is fixed at 20 and passed after page, so callers choose only the page number.
        return APIRetrofit.getDefault()
                .reqProList(name, wineType, page, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    @Override
    public Observable<BaseResult<PageModel<Product>>> reqProFilter(String screeningConditions,
                                                                   int page) {
        // Uses the same fixed page size of 20 as reqProList.
        return APIRetrofit.getDefault()
                .reqProFilter(screeningConditions, page, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResult<ZcxData>> reqNewProList(String goodsKejian, String GoodsYongtu,
                                                         String wineType, String name, String brand,
                                                         String order, String sort, int size, int page) {
        // The method receives size before page, but the API takes page before size, so the last
        // two arguments swap here; for size 10 and page 2 the API sees page 2, then size 10.
        return APIRetrofit.getDefault()
                .reqNewProList(goodsKejian, GoodsYongtu, wineType, name, brand, order, sort, page, size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResult<NewGoods>> reqNewAll(final String goodsKejian, final String goodsYongTu,
                                                      final String wineType, String name, String brand,
                                                      final String order, final int size, final int page) {
        // Maps to the API's reqGoodsAll and swaps size and page into the API's page-then-size
        // order, as reqNewProList does.
        return APIRetrofit.getDefault().reqGoodsAll(goodsKejian, goodsYongTu, wineType, name, brand, order, page, size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseResult<List<Shop>>> reqShopList(final String name) {
        // No page or size is sent; only the name or barcode filter goes to the API.
        return APIRetrofit.getDefault().reqShopList(name)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
