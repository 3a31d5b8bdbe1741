package shopserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static shopserver.ShopServer.Fail;
import static shopserver.ShopServer.get;
import static shopserver.ShopServer.ok;
import static shopserver.ShopServer.page;
import static shopserver.ShopServer.post;
import static shopserver.Store.CartLine;
import static shopserver.Store.Goods;
import static shopserver.Store.Shop;
import static shopserver.Store.empty;

/**
 * Shop server stand-in: the endpoints of cart_module's ApiService (the cart grouped by shop, quantities,
 * deleting a line or a whole shop). Adding is in ProductRoutes (Store.addToCart merges the same product).
 */
class CartRoutes {

    static Store s() {
        return Store.get();
    }

    static void register() {
        // CartData: a page of shops, each {shopId, shopName, shop, carts: [lines]}
        get("new/cartList", r -> {
            String userId = s().user(r.p("userId")).id;
            List<Map<String, Object>> groups = new ArrayList<>();
            for (Shop shop : shopsOf(userId)) {
                Map<String, Object> g = new LinkedHashMap<>();
                g.put("shopId", shop.id);
                g.put("shopName", shop.name);
                g.put("shop", shopBrief(shop));
                g.put("carts", linesOf(userId, shop.id).stream().map(CartRoutes::lineView).collect(Collectors.toList()));
                groups.add(g);
            }
            return ok(page(groups, 1, Math.max(1, groups.size())));
        });

        // the older shape: [CartBean{id = shop id, name, head, userId, setMealList}]
        get("index/cartList", r -> {
            String userId = s().user(r.p("userId")).id;
            List<Map<String, Object>> out = new ArrayList<>();
            for (Shop shop : shopsOf(userId)) {
                Map<String, Object> b = new LinkedHashMap<>();
                b.put("id", shop.id);
                b.put("name", shop.name);
                b.put("head", shop.head);
                b.put("userId", userId);
                b.put("setMealList", linesOf(userId, shop.id).stream().map(c -> {
                    Goods g = s().goods(c.goodsId);
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("id", g.pid());
                    m.put("cartId", c.id);
                    m.put("content", c.id);
                    m.put("goodsId", g.id);
                    m.put("shopId", g.shopId);
                    m.put("name", g.name);
                    m.put("goodsUrl", g.image);
                    m.put("amount", c.amount);
                    m.put("price", Store.tier(g, c.amount).price);
                    m.put("activeStatus", g.activeStatus);
                    m.put("activePrice", g.activePrice);
                    m.put("distribution", g.distribution);
                    m.put("dimension", g.dimension);
                    m.put("favPrice", g.redPrice);
                    m.put("redPrice", g.redPrice);
                    return m;
                }).collect(Collectors.toList()));
                out.add(b);
            }
            return ok(out);
        });

        get("new/updateSetMealNum", r -> {
            CartLine c = Store.find(s().carts, x -> x.id.equals(r.need("id")));
            if (c == null) {
                throw new Fail("购物车中没有这件商品");
            }
            int num = r.i("num", 0);
            if (num < 1) {
                throw new Fail("数量不能小于 1");
            }
            if (num > s().goods(c.goodsId).stock) {
                throw new Fail("库存不足");
            }
            c.amount = num;
            return ok(null, "修改成功");
        });

        // one line (its product id) or a whole shop
        get("new/deleteCart", r -> delete(r.p("userId"), r.p("shopId"), r.p("wholesaleId")));
        post("index/deleteCart", r -> delete(r.p("userId"), r.p("shopId"), r.p("setMealId")));
    }

    static Map<String, Object> delete(String userId, String shopId, String productId) {
        String uid = s().user(userId).id;
        int before = s().carts.size();
        if (!empty(productId)) {
            Goods g = s().goods(productId);
            s().carts.removeIf(c -> c.userId.equals(uid) && c.goodsId.equals(g.id));
        } else if (!empty(shopId)) {
            s().carts.removeIf(c -> c.userId.equals(uid) && shopId.equals(s().goods(c.goodsId).shopId));
        } else {
            throw new Fail("请选择要删除的商品");
        }
        if (s().carts.size() == before) {
            throw new Fail("购物车中没有这件商品");
        }
        return ok(null, "删除成功");
    }

    /** The shops of a user's cart lines, in the order first added. */
    static List<Shop> shopsOf(String userId) {
        List<Shop> out = new ArrayList<>();
        for (CartLine c : s().carts) {
            if (c.userId.equals(userId)) {
                Shop shop = s().shop(s().goods(c.goodsId).shopId);
                if (!out.contains(shop)) {
                    out.add(shop);
                }
            }
        }
        return out;
    }

    static List<CartLine> linesOf(String userId, String shopId) {
        return s().carts.stream().filter(c -> c.userId.equals(userId) && shopId.equals(s().goods(c.goodsId).shopId))
                .collect(Collectors.toList());
    }

    static Map<String, Object> shopBrief(Shop shop) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", shop.id);
        m.put("userId", shop.userId);
        m.put("name", shop.name);
        m.put("head", shop.head);
        return m;
    }

    /**
     * cart_module Cart: id = cart row id, wholesaleId = the product id, price = the tier price for its amount;
     * goods.favPrice is the red-envelope amount, which dimension "1" takes off as an amount.
     */
    static Map<String, Object> lineView(CartLine c) {
        Goods g = s().goods(c.goodsId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", c.id);
        m.put("userId", c.userId);
        m.put("wholesaleId", g.pid());
        m.put("goodsId", g.id);
        m.put("shopId", g.shopId);
        m.put("amount", c.amount);
        m.put("price", Store.tier(g, c.amount).price);
        m.put("createTime", c.createTime);
        Map<String, Object> gv = new LinkedHashMap<>();
        gv.put("id", g.id);
        gv.put("name", g.name);
        gv.put("image", g.image);
        gv.put("redPrice", g.redPrice);
        gv.put("distribution", g.distribution);
        gv.put("dimension", g.dimension);
        gv.put("favPrice", g.redPrice);
        gv.put("activeStatus", g.activeStatus);
        gv.put("activePrice", g.activePrice);
        gv.put("shopId", g.shopId);
        m.put("goods", gv);
        return m;
    }
}
