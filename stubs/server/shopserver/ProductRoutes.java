package shopserver;

import com.google.gson.reflect.TypeToken;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static shopserver.ShopServer.Fail;
import static shopserver.ShopServer.any;
import static shopserver.ShopServer.get;
import static shopserver.ShopServer.ok;
import static shopserver.ShopServer.page;
import static shopserver.ShopServer.post;
import static shopserver.Store.Category;
import static shopserver.Store.Goods;
import static shopserver.Store.Shop;
import static shopserver.Store.Tier;
import static shopserver.Store.empty;

/**
 * Shop server stand-in: the endpoints of product_module's ApiService (category tree, product lists with their
 * filters and paging, search of products and shops, product detail with price tiers and its web page, reviews,
 * favourites, red envelopes, add to cart, chat records).
 */
class ProductRoutes {

    static Store s() {
        return Store.get();
    }

    static void register() {
        get("index/wineType", r -> ok(s().categories.stream().map(ProductRoutes::categoryView).collect(Collectors.toList())));

        // wineType = level-1 id; brand/name = a level-3 name or search words; order = "0&<code>=<name>&..." filters
        get("new/findGoodsList", r -> {
            Map<String, String> attrs = new HashMap<>();
            String order = r.p("order");
            if (!empty(order)) {
                for (String pair : order.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0 && eq < pair.length() - 1) {
                        attrs.put(pair.substring(0, eq), pair.substring(eq + 1));
                    }
                }
            }
            List<Goods> list = s().goods.stream()
                    .filter(g -> flag(r.p("wineType"), g.wineType) && flag(r.p("goodsKejian"), g.kejian)
                            && flag(r.p("goodsYongtu"), g.yongtu) && s().matches(g, r.p("name"))
                            && s().matches(g, r.p("brand")) && Store.hasAttrs(g, attrs))
                    .sorted(sort(r.p("sort"))).collect(Collectors.toList());
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("wholesale", page(s().npViews(list), r.i("page", 1), r.i("size", 20)));
            return ok(m);
        });

        get("index/selectByClassify", r -> {
            List<Goods> list = s().goods.stream()
                    .filter(g -> flag(r.p("wineType"), g.wineType) && s().matches(g, r.p("name")))
                    .collect(Collectors.toList());
            return ok(page(s().productViews(list), r.i("page", 1), r.i("size", 20)));
        });

        // a level-2 category: the goods whose attribute under its code is one of its level-3 names
        get("index/selectBySecond", r -> {
            Category c2 = s().category(r.need("classifyId"));
            Category c1 = Store.find(s().categories, c -> c.nodes.contains(c2));
            if (c2 == null || c1 == null) {
                throw new Fail("分类不存在");
            }
            List<String> names = c2.nodes.stream().map(c -> c.name).collect(Collectors.toList());
            List<Goods> list = s().goods.stream()
                    .filter(g -> c1.id.equals(g.wineType) && names.contains(g.attrs.get(c2.code)))
                    .collect(Collectors.toList());
            return ok(page(s().productViews(list), r.i("page", 1), r.i("size", 20)));
        });

        // screeningConditions = a JSON object {code: name}
        get("goods/goodsScreen", r -> {
            Map<String, String> attrs = empty(r.p("screeningConditions")) ? new HashMap<>()
                    : ShopServer.GSON.fromJson(r.p("screeningConditions"), new TypeToken<Map<String, String>>() { }.getType());
            List<Goods> list = s().goods.stream().filter(g -> Store.hasAttrs(g, attrs)).collect(Collectors.toList());
            return ok(page(s().productViews(list), r.i("page", 1), r.i("size", 20)));
        });

        get("index/searchForApp", r -> {
            String word = r.p("name");
            if ("1".equals(r.p("type"))) {
                return ok(s().productViews(s().goods.stream().filter(g -> s().matches(g, word)).collect(Collectors.toList())));
            }
            return ok(searchShops(word, r.p("userId")));
        });
        get("new/searchStore", r -> ok(searchShops(r.p("name"), r.p("userId"))));

        // product detail: counts a view and records the footprint of a signed-in user
        get("new/wholesaleDetail", r -> ok(detail(r.need("wholesaleId"), r.p("userId"))));
        get("index/goodsDetail", r -> ok(detail(empty(r.p("setMealId")) ? r.need("id") : r.p("setMealId"), r.p("userId"))));

        get("new/getWholesaleDetail", r -> {
            Goods g = s().goods(r.need("wholesaleId"));
            StringBuilder h = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                    .append(g.name).append("</title></head><body><h3>").append(g.name).append("</h3><table>");
            for (Store.Norm n : g.norms) {
                h.append("<tr><td>").append(n.name).append("</td><td>").append(n.parameter).append("</td></tr>");
            }
            h.append("</table>");
            for (String img : g.images) {
                h.append("<img style=\"width:100%\" src=\"http://203.0.113.10").append(img).append("\">");
            }
            h.append("</body></html>");
            return new ShopServer.Raw("text/html; charset=utf-8", h.toString().getBytes(StandardCharsets.UTF_8));
        });

        get("index/selectsetMealEvaluates", r -> {
            Goods g = s().goods(r.need("setMealId"));
            return ok(page(s().reviewsOf(g).stream().map(s()::reviewView).collect(Collectors.toList()),
                    r.i("page", 1), r.i("size", 20)));
        });

        any("collect/addCollection", r -> MineRoutes.collect(r.p("userId"), r.need("packageId"), true));
        any("collect/cancelCollection", r -> MineRoutes.collect(r.p("userId"), r.need("packageId"), false));

        post("new/updateRedUser", r -> {
            s().claimRed(r.p("userId"), r.need("goodsId"));
            return ok(null, "领取成功");
        });

        get("new/wholesaleAddToCart", r -> {
            s().addToCart(r.p("userId"), empty(r.p("wholesaleId")) ? r.need("goodsId") : r.p("wholesaleId"),
                    r.i("Amount", 1));
            return ok(null, "添加购物车成功");
        });
        post("index/addCart", r -> {
            s().addToCart(r.p("userId"), r.need("setMealId"), r.i("num", 1));
            return ok(null, "添加购物车成功");
        });

        get("index/getGoodsByShop", r -> ok(s().productViews(HomeRoutes.shopGoods(s().shop(r.need("shopId"))))));

        post("index/saveChatRecord", r -> {
            Map<String, String> rec = new LinkedHashMap<>(r.params);
            rec.put("id", s().nextId());
            s().user(r.p("sendUserId"));
            r.need("receiveUserId");
            s().chatRecords.add(rec);
            return ok(rec.get("id"), "保存成功");
        });
    }

    /** An empty or "0" filter lets everything through; else the value must be equal. */
    static boolean flag(String want, String have) {
        return empty(want) || "0".equals(want) || want.equals(have);
    }

    /** sort: "price" / "sales" / "new" / "views", with "_asc" or "_desc" (default desc). */
    static Comparator<Goods> sort(String sort) {
        Comparator<Goods> c = Comparator.comparingInt((Goods g) -> g.salesVolume);
        if (!empty(sort)) {
            if (sort.startsWith("price")) {
                c = Comparator.comparingDouble(g -> g.tiers.get(0).price);
            } else if (sort.startsWith("new")) {
                c = Comparator.comparingLong(g -> g.createTime);
            } else if (sort.startsWith("views")) {
                c = Comparator.comparingInt(g -> g.clickNum);
            }
            if (sort.endsWith("_asc")) {
                return c;
            }
        }
        return c.reversed();
    }

    static Map<String, Object> categoryView(Category c) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", c.id);
        m.put("name", c.name);
        m.put("code", c.code);
        m.put("filterName", c.filterName);
        m.put("nodes", c.nodes.stream().map(ProductRoutes::categoryView).collect(Collectors.toList()));
        return m;
    }

    static List<Map<String, Object>> searchShops(String word, String userId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Shop x : s().shops) {
            if (empty(word) || x.name.contains(word.trim()) || x.content.contains(word.trim())) {
                out.add(s().shopView(x, userId));
            }
        }
        return out;
    }

    static Map<String, Object> detail(String id, String userId) {
        Goods g = s().goods(id);
        g.clickNum++;
        s().footprint(userId, g);
        List<Map<String, Object>> tiers = new ArrayList<>();
        for (Tier t : g.tiers) {
            Map<String, Object> w = Store.tierView(g, t);
            w.put("totalSalesVolume", g.salesVolume);
            w.put("clickNum", String.valueOf(g.clickNum));
            tiers.add(w);
        }
        Shop shop = s().shop(g.shopId);
        Map<String, Object> sv = s().shopView(shop, userId);
        Map<String, Object> gv = s().productView(g);
        gv.put("id", g.id);
        gv.put("detailUrl", "/app/new/getWholesaleDetail?wholesaleId=" + g.pid());
        gv.put("goodsRegular", g.goodsRegular);
        gv.put("jianyiPrice", g.jianyiPrice);
        gv.put("isredenvelopes", g.isredenvelopes);
        gv.put("redPrice", Store.fmt(g.redPrice));
        gv.put("redUsers", !empty(userId) && Store.find(s().redClaims, m -> m.userId.equals(userId) && m.itemId.equals(g.id)) != null);
        gv.put("salesVolume", g.salesVolume);
        gv.put("totalSalesVolume", g.salesVolume);
        gv.put("favPrice", null);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("wholesales", tiers);
        m.put("images", g.images.stream().map(HomeRoutes::url).collect(Collectors.toList()));
        m.put("shop", sv);
        m.put("goods", gv);
        m.put("norms", g.norms.stream().map(n -> {
            Map<String, Object> x = new LinkedHashMap<>();
            x.put("name", n.name);
            x.put("parameter", n.parameter);
            return x;
        }).collect(Collectors.toList()));
        m.put("code", !empty(userId) && s().collected(userId, g.id) ? "1" : "0");
        return m;
    }
}
