/*
 * Registers the home-page, shop, coupon-centre, shop-application and chat-token routes through
 * ShopServer.get, post and any when register() runs. Every handler reads and changes the single
 * Store returned by Store.get(). Handlers build LinkedHashMap views so the JSON keys keep their
 * insertion order. A failed lookup or broken rule ends the request by throwing Fail with a message
 * for the app.
 */
package shopserver;

import java.util.ArrayList;
import java.util.Comparator;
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
import static shopserver.Store.Coupon;
import static shopserver.Store.Goods;
import static shopserver.Store.Mark;
import static shopserver.Store.Shop;
import static shopserver.Store.User;
import static shopserver.Store.empty;

/**
 * Shop server stand-in: the endpoints of hmyp's ApiService (home sections, activities and filters, shops and
 * their pages, the coupon centre, shop application, version, chat token).
 */
class HomeRoutes {

    static Store s() {
        return Store.get();
    }

    static void register() {
        get("index/bannerList", r -> ok(s().banners.stream().map(HomeRoutes::url).collect(Collectors.toList())));

        get("index/appIndex", r -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("giftImage", "/upload/banner/gift.jpg");
            m.put("newsList", news());
            return ok(m);
        });

        get("index/getHeadClass", r -> ok(s().headClasses.stream().map(HomeRoutes::headClass).collect(Collectors.toList())));

        get("new/getHeadClass", r -> {
            List<Map<String, Object>> fenlei = new ArrayList<>();
            for (Store.Category c : s().categories) {
                Store.HeadClass h = new Store.HeadClass();
                h.id = c.id;
                h.name = c.name;
                h.parameter = c.id;
                h.type = "fenlei";
                h.url = "/upload/category/" + c.id + ".png";
                fenlei.add(headClass(h));
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("fenlei", fenlei);
            m.put("yongtu", s().yongtu.stream().map(HomeRoutes::headClass).collect(Collectors.toList()));
            return ok(m);
        });

        // newcomer gift: the gift coupons, once per user
        get("index/getGift", r -> {
            User u = s().user(r.p("userId"));
            if (u.giftTaken) {
                throw new Fail("0", "您已领取过新人红包");
            }
            u.giftTaken = true;
            s().coupons.stream().filter(c -> c.gift).forEach(c -> s().giveCoupon(u, c));
            return ok(null, "新人红包领取成功");
        });

        get("index/goodsList", r -> ok(s().hotLike(r.p("userId"))));

        get("index/selectByScope", r -> {
            double lng = r.d("lng", 0);
            double lat = r.d("lat", 0);
            List<Map<String, Object>> list = s().shops.stream()
                    .sorted(Comparator.comparingDouble(x -> dist(x, lng, lat)))
                    .map(x -> {
                        Map<String, Object> m = s().shopView(x, null);
                        m.put("dist", Math.round(dist(x, lng, lat) * 10) / 10.0);
                        return m;
                    }).collect(Collectors.toList());
            return ok(list);
        });

        get("index/couponList", r -> {
            Shop shop = s().shop(r.need("shopId"));
            return ok(s().coupons.stream().filter(c -> shop.id.equals(c.shopId)).map(s()::couponView)
                    .collect(Collectors.toList()));
        });

        get("index/shopDetail", r -> ok(s().shopView(s().shop(r.need("shopId")), r.p("userId"))));

        get("version/checkOne", r -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("code", s().version.code);
            m.put("content", s().version.content);
            m.put("url", s().version.url);
            return ok(m);
        });

        // activities (head class type 1) and filter pages (type 2)
        get("index/getActivityData", r -> {
            Store.Activity a = activity(r.need("id"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("banner", a.banner);
            m.put("url", a.banner);
            m.put("goodsId", a.goods.isEmpty() ? null : s().goods(a.goods.get(0)).pid());
            m.put("r", a.r);
            m.put("g", a.g);
            m.put("b", a.b);
            return ok(m);
        });
        get("index/getActivityGoods", r -> {
            Store.Activity a = activity(r.need("id"));
            List<Goods> list = a.goods.stream().map(s()::goods).collect(Collectors.toList());
            return ok(page(s().productViews(list), r.i("page", 1), r.i("size", 20)));
        });
        get("index/getScreenBanner", r -> {
            Store.Screen sc = screen(r.need("infoId"));
            return ok(sc.banners.stream().map(b -> {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("banner", b.url);
                m.put("url", b.url);
                m.put("goodsId", b.goodsId);
                return m;
            }).collect(Collectors.toList()));
        });
        get("index/getScreenGoods", r -> {
            Store.Screen sc = screen(r.need("infoId"));
            List<Goods> list = s().goods.stream().filter(g -> Store.hasAttrs(g, sc.attrs)).collect(Collectors.toList());
            return ok(page(s().productViews(list), r.i("page", 1), r.i("size", 20)));
        });

        any("shop/followShop", r -> {
            User u = s().user(r.p("userId"));
            Shop shop = s().shop(r.need("shopId"));
            if (s().following(u.id, shop.id)) {
                throw new Fail("已关注该店铺");
            }
            s().follows.add(0, new Mark(u.id, shop.id));
            return ok(null, "关注成功");
        });
        any("shop/cancelShop", r -> {
            User u = s().user(r.p("userId"));
            Shop shop = s().shop(r.need("shopId"));
            if (!s().following(u.id, shop.id)) {
                throw new Fail("尚未关注该店铺");
            }
            s().follows.removeIf(m -> m.userId.equals(u.id) && m.itemId.equals(shop.id));
            return ok(null, "已取消关注");
        });

        // the coupon centre: every coupon kind; "0" exchanges for points, "1" claims a shop coupon
        // a platform coupon has no shop name here: the centre shows it as usable everywhere
        get("index/plamteCouponList", r -> ok(s().coupons.stream().filter(c -> !c.gift).map(c -> {
            Map<String, Object> m = s().couponView(c);
            if (c.shopId == null) {
                m.remove("shopName");
            }
            return m;
        }).collect(Collectors.toList())));
        post("index/getCoupons", r -> {
            User u = s().user(r.p("userId"));
            Coupon c = s().coupon(r.need("couponId"));
            if (c.gift) {
                throw new Fail("新人券只能在新人红包中领取");
            }
            if ("0".equals(r.p("type"))) {
                if (u.integral < c.price) {
                    throw new Fail("积分不足");
                }
                u.integral -= (long) c.price;
                s().giveCoupon(u, c);
                return ok(null, "兑换成功");
            }
            if (s().usableCoupons(u.id).stream().anyMatch(uc -> uc.couponId.equals(c.id))) {
                throw new Fail("0", "您已领取过该券");
            }
            s().giveCoupon(u, c);
            return ok(null, "领取成功");
        });

        get("activityType/timeLimit", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            long now = System.currentTimeMillis();
            for (Store.TimeLimit t : s().timeLimits) {
                long start = s().startTime + t.startHours * 3600000L;
                long end = start + t.hours * 3600000L;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", t.id);
                m.put("activityTypeName", t.name);
                m.put("typeActivityCreatTime", start);
                m.put("typeActivityEndTime", end);
                m.put("current", now >= start && now < end);
                m.put("activityDetails", t.goods.stream().map(id -> {
                    Goods g = s().goods(id);
                    Map<String, Object> meal = new LinkedHashMap<>();
                    meal.put("id", g.pid());
                    meal.put("goodsId", g.pid());
                    meal.put("name", g.name);
                    meal.put("price", g.activePrice > 0 ? g.activePrice : g.tiers.get(0).price);
                    meal.put("oldPrice", g.oldPrice);
                    meal.put("freepost", g.freepost);
                    Map<String, Object> d = new LinkedHashMap<>();
                    d.put("imgUrl", g.image);
                    d.put("setMeal", meal);
                    return d;
                }).collect(Collectors.toList()));
                list.add(m);
            }
            return ok(list);
        });

        get("shop/getGoodsByShop", r -> ok(s().productViews(shopGoods(s().shop(r.need("shopId"))))));

        get("shop/index", r -> {
            Shop shop = s().shop(r.need("shopId"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("shop", s().shopView(shop, r.p("userId")));
            m.put("banners", shop.banners.stream().map(b -> {
                Map<String, Object> x = new LinkedHashMap<>();
                x.put("appUrl", b);
                return x;
            }).collect(Collectors.toList()));
            m.put("coupons", s().coupons.stream().filter(c -> shop.id.equals(c.shopId)).map(s()::couponView)
                    .collect(Collectors.toList()));
            Map<String, Object> bg = new LinkedHashMap<>();
            bg.put("color", shop.color);
            m.put("shopColorBack", bg);
            // one row per category of the shop's goods
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Store.Category c : s().categories) {
                List<Goods> in = shopGoods(shop).stream().filter(g -> c.id.equals(g.wineType)).collect(Collectors.toList());
                if (!in.isEmpty()) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("name", c.name);
                    row.put("appUrl", "/upload/shop/" + shop.id + "-row-" + c.id + ".jpg");
                    row.put("goods", s().productViews(in));
                    rows.add(row);
                }
            }
            m.put("classifiesGoods", rows);
            return ok(m);
        });

        get("shop/getShopEvaluate", r -> {
            Shop shop = s().shop(r.need("shopId"));
            return ok(s().reviews.stream().filter(x -> shop.id.equals(x.shopId))
                    .sorted(Comparator.comparingLong((Store.Review x) -> x.createTime).reversed())
                    .map(s()::reviewView).collect(Collectors.toList()));
        });

        // newcomer zone
        get("new/hotGoods", r -> {
            String kejian = r.p("goodsKejian");
            List<Goods> list = s().goods.stream().filter(g -> empty(kejian) || kejian.equals(g.kejian))
                    .sorted(Comparator.comparingInt((Goods g) -> g.salesVolume).reversed()).collect(Collectors.toList());
            return ok(page(s().npViews(list), r.i("page", 1), r.i("size", 20)));
        });
        get("new/caini", r -> {
            Map<String, Object> hl = s().hotLike(r.p("userId"));
            List<Goods> like = new ArrayList<>();
            for (Object o : (List<?>) hl.get("likeList")) {
                like.add(s().goods((String) ((Map<?, ?>) o).get("id")));
            }
            Map<String, Object> m = page(s().npViews(like), 1, like.size());
            m.putAll(hl);
            return ok(m);
        });
        get("new/huodong", r -> ok(s().goods.stream().filter(g -> "1".equals(g.activeStatus)).map(HomeRoutes::flat)
                .collect(Collectors.toList())));
        get("red/threeGoods", r -> ok(s().goods.stream().filter(g -> "1".equals(g.isredenvelopes)).map(g -> {
            Map<String, Object> m = flat(g);
            m.put("redPrice", Store.fmt(g.redPrice));
            m.put("jianyiPrice", Store.fmt(g.jianyiPrice));
            m.put("yuanjia", Store.fmt(g.oldPrice));
            m.put("clickNum", String.valueOf(g.clickNum));
            return m;
        }).collect(Collectors.toList())));
        post("new/oneKeyRed", r -> {
            s().claimRed(r.p("userId"), r.need("goodsId"));
            return ok(null, "报名成功");
        });
        get("new/newsList", r -> ok(news()));
        get("new/secondBanner", r -> ok(s().secondBanners.stream().map(b -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("url", b.url);
            m.put("goodsId", b.goodsId);
            return m;
        }).collect(Collectors.toList())));

        // a shop's goods by its owner's user id
        get("fac/goods", r -> {
            String owner = r.need("userId");
            Shop shop = Store.find(s().shops, x -> owner.equals(x.userId) || owner.equals(x.id));
            if (shop == null) {
                throw new Fail("店铺不存在");
            }
            return ok(page(s().npViews(shopGoods(shop)), r.i("page", 1), r.i("size", 20)));
        });

        // shop application: images first, then the form with the SMS code (purpose "5")
        post("register/uploadImg", r -> ok(upload(r), "上传成功"));
        post("bnyq/shopImg", r -> ok(upload(r), "上传成功"));
        post("register/shopRegister", r -> {
            String[] keys = {"shopName", "name", "detailInfo", "mobile", "password", "verifyCode", "frontImg", "reverseImg"};
            for (String k : keys) {
                r.need(k);
            }
            if (s().shops.stream().anyMatch(x -> x.name.equals(r.p("shopName").trim()))) {
                throw new Fail("店铺名称已被使用");
            }
            s().useCode(r.need("mobile"), "5", r.p("verifyCode"));
            Map<String, String> app = new LinkedHashMap<>(r.params);
            app.put("status", "0");
            app.put("time", Store.now());
            s().shopApplications.add(app);
            return ok(null, "申请已提交, 请等待审核");
        });

        // the chat (RongCloud) token of a user
        post("rongUser/getToken", r -> {
            User u = s().user(r.p("id"));
            // RongCloud issues chat tokens from its own server API. This stub makes one locally
            // from the user id's hash and System.nanoTime(), and computeIfAbsent caches it in
            // chatTokens, so later calls for the same user return the same token.
            String token = s().chatTokens.computeIfAbsent(u.id,
                    k -> "tk" + Integer.toHexString(k.hashCode()) + Long.toHexString(System.nanoTime()));
            return ok(token);
        });
    }

    static Map<String, Object> url(String u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("url", u);
        return m;
    }

    static List<Map<String, Object>> news() {
        return s().news.stream().map(n -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", n.id);
            m.put("title", n.title);
            m.put("image", n.image);
            m.put("content", n.content);
            m.put("createTime", n.createTime);
            return m;
        }).collect(Collectors.toList());
    }

    static Map<String, Object> headClass(Store.HeadClass h) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", h.id);
        m.put("name", h.name);
        m.put("url", h.url);
        m.put("parameter", h.parameter);
        m.put("type", h.type);
        m.put("positionId", h.id);
        return m;
    }

    /** A product with the flat keys of hmyp's Huodong and ThreeGoods. */
    static Map<String, Object> flat(Goods g) {
        Map<String, Object> m = s().productView(g);
        m.put("urlAddress", g.image);
        m.put("isredenvelopes", g.isredenvelopes);
        m.put("goodsRegular", g.goodsRegular);
        m.put("goodsKejian", g.kejian);
        m.put("goodsYongtu", g.yongtu);
        m.put("detailUrl", "/app/new/getWholesaleDetail?wholesaleId=" + g.pid());
        return m;
    }

    static List<Goods> shopGoods(Shop shop) {
        return s().goods.stream().filter(g -> shop.id.equals(g.shopId)).collect(Collectors.toList());
    }

    static String upload(ShopServer.Req r) {
        if (r.files.isEmpty()) {
            throw new Fail("请选择图片");
        }
        return MineRoutes.saveFile("shop", r.files.values().iterator().next());
    }

    private static Store.Activity activity(String id) {
        Store.Activity a = Store.find(s().activities, x -> x.id.equals(id));
        if (a == null) {
            throw new Fail("活动不存在");
        }
        return a;
    }

    private static Store.Screen screen(String id) {
        Store.Screen sc = Store.find(s().screens, x -> x.id.equals(id));
        if (sc == null) {
            throw new Fail("筛选不存在");
        }
        return sc;
    }

    private static double dist(Shop x, double lng, double lat) {
        double dx = (x.lng - lng) * 111.32 * Math.cos(Math.toRadians(lat));
        double dy = (x.lat - lat) * 110.57;
        return Math.sqrt(dx * dx + dy * dy);
    }
}
