/*
 * Gson fills one Store from data.json, and load() then gives every transient field a new empty
 * collection, restarts the clock and sets the id counter back to 5000, so that nextId() starts at
 * 5001. get() creates this shared instance on its first call, and reset() replaces it with a
 * freshly loaded one. Look-ups scan their lists in order: user, shop, goods, coupon and order
 * throw ShopServer.Fail for a blank or unknown id, while the OrNull variants give null. The views
 * copy fields into LinkedHashMaps and add derived counts, such as review totals, the good-rate
 * percentage and a user's order counts by status.
 */
package shopserver;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * The shop server stand-in's data: loaded from data.json beside it, then kept and changed in memory only.
 * Holds the model, the rules that several areas share, and the JSON views of its items under the field names
 * the app's beans read. {@link #markPaid} and {@link #markShipped} are for tests only: the server itself never
 * marks an order paid (payment is a billing service).
 */
public class Store {

    // ---- model ----

    public static class User {
        public String id, phone, password, nickName, headImg, name, sex, birthday, email, regularImg;
        public double balance;
        public long integral;
        public Map<String, String> openids = new HashMap<>();
        public boolean giftTaken;
    }

    public static class Category {
        public String id, name, code, filterName;
        public List<Category> nodes = new ArrayList<>();
    }

    public static class Shop {
        public String id, userId, name, head, content, province, city, county, detailInfo, color;
        public float shopAverage, goodsAverage, logisticsAverage;
        public double lat, lng;
        public List<String> banners = new ArrayList<>();
    }

    public static class Tier {
        public String id;
        public int numStar, numStop;
        public double price;
    }

    public static class Norm {
        public String name, parameter;
    }

    public static class Goods {
        public String id, name, shopId, wineType, image, unit, activeStatus, distribution, dimension, isredenvelopes,
                goodsRegular, kejian, yongtu, freepost;
        public Map<String, String> attrs = new HashMap<>();
        public List<String> images = new ArrayList<>();
        public double jianyiPrice, oldPrice, activePrice, redPrice;
        public int stock, salesVolume, clickNum;
        public long createTime;
        public Map<String, Double> postage = new HashMap<>();
        public List<Norm> norms = new ArrayList<>();
        public List<Tier> tiers = new ArrayList<>();

        /** The id the app uses for the product: its first tier's (wholesale) id. */
        public String pid() {
            return tiers.get(0).id;
        }
    }

    public static class Address {
        public String id, userId, ressName, phoneNumber, province, city, county, address, postCode, remark, status;
    }

    public static class Coupon {
        public String id, type, shopId, name, context;
        public double cut, full, price;
        public int days;
        public boolean gift;
    }

    public static class UserCoupon {
        public String id, userId, couponId;
        public long beginTime, endTime;
        public boolean used;
    }

    public static class Review {
        public String id, goodsId, shopId, userId, orderDetailId, comment, commentPictures, commodityScore;
        public float goodScore, shopScore, logisticsScore;
        public long createTime;
    }

    public static class Activity {
        public String id, name, banner;
        public int r, g, b;
        public List<String> goods = new ArrayList<>();
    }

    public static class ScreenBanner {
        public String url, goodsId;
    }

    public static class Screen {
        public String id, name;
        public List<ScreenBanner> banners = new ArrayList<>();
        public Map<String, String> attrs = new HashMap<>();
    }

    public static class HeadClass {
        public String id, name, url, parameter, type;
    }

    public static class TimeLimit {
        public String id, name;
        public int startHours, hours;
        public List<String> goods = new ArrayList<>();
    }

    public static class News {
        public String id, title, image, content;
        public long createTime;
    }

    public static class Version {
        public int code;
        public String content, url;
    }

    public static class CartLine {
        public String id, userId, goodsId;
        public int amount;
        public long createTime;
    }

    public static class OrderItem {
        public String id, goodsId, name, image, comment;
        public double price;
        public int amount;
        public boolean evaluated;
    }

    /** One shop's order ("wholesale order"); orders placed together share a total order. */
    public static class Order {
        public String id, totalId, userId, shopId, status, number, payModel, transportMode, postCode, postNum;
        public long createTime;
        public double goodsMoney, postage, couponCut, reality, refundMoney;
        public UserCoupon shopCoupon;
        public Address address;
        public List<OrderItem> items = new ArrayList<>();
        public List<String[]> traces = new ArrayList<>();
    }

    public static class TotalOrder {
        public String id, userId;
        public List<String> orderIds = new ArrayList<>();
    }

    public static class Mark {
        public String userId, itemId;
        public long time;

        Mark(String userId, String itemId) {
            this.userId = userId;
            this.itemId = itemId;
            this.time = System.currentTimeMillis();
        }
    }

    public static class StoredFile {
        public String contentType;
        public byte[] data;
    }

    /** Everything in data.json. */
    public List<User> users = new ArrayList<>();
    public List<Category> categories = new ArrayList<>();
    public List<Shop> shops = new ArrayList<>();
    public List<Goods> goods = new ArrayList<>();
    public List<Review> reviews = new ArrayList<>();
    public List<Address> addresses = new ArrayList<>();
    public List<Coupon> coupons = new ArrayList<>();
    public List<UserCoupon> userCoupons = new ArrayList<>();
    public List<String> banners = new ArrayList<>();
    public List<HeadClass> headClasses = new ArrayList<>();
    public List<HeadClass> yongtu = new ArrayList<>();
    public List<Activity> activities = new ArrayList<>();
    public List<Screen> screens = new ArrayList<>();
    public List<TimeLimit> timeLimits = new ArrayList<>();
    public List<News> news = new ArrayList<>();
    public List<ScreenBanner> secondBanners = new ArrayList<>();
    public Version version;

    /** State that starts empty. */
    public transient Map<String, String> codes = new HashMap<>();
    public transient List<CartLine> carts = new ArrayList<>();
    public transient List<Order> orders = new ArrayList<>();
    public transient Map<String, TotalOrder> totals = new LinkedHashMap<>();
    public transient List<Mark> follows = new ArrayList<>();
    public transient List<Mark> collects = new ArrayList<>();
    public transient List<Mark> footprints = new ArrayList<>();
    public transient List<Mark> redClaims = new ArrayList<>();
    public transient List<Map<String, String>> feedback = new ArrayList<>();
    public transient List<Map<String, String>> shopApplications = new ArrayList<>();
    public transient List<Map<String, String>> chatRecords = new ArrayList<>();
    public transient Map<String, String> chatTokens = new HashMap<>();
    public transient Map<String, StoredFile> files = new HashMap<>();
    public transient long startTime = System.currentTimeMillis();
    private transient int seq = 5000;

    private static Store instance;

    public static synchronized Store get() {
        if (instance == null) {
            instance = load();
        }
        return instance;
    }

    /** Back to the data file's state (for tests). */
    public static synchronized void reset() {
        synchronized (Store.class) {
            instance = load();
        }
    }

    private static Store load() {
        InputStream in = Store.class.getResourceAsStream("data.json");
        if (in == null) {
            throw new IllegalStateException("shopserver/data.json is not on the class path");
        }
        Store s = ShopServer.GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Store.class);
        s.codes = new HashMap<>();
        s.carts = new ArrayList<>();
        s.orders = new ArrayList<>();
        s.totals = new LinkedHashMap<>();
        s.follows = new ArrayList<>();
        s.collects = new ArrayList<>();
        s.footprints = new ArrayList<>();
        s.redClaims = new ArrayList<>();
        s.feedback = new ArrayList<>();
        s.shopApplications = new ArrayList<>();
        s.chatRecords = new ArrayList<>();
        s.chatTokens = new HashMap<>();
        s.files = new HashMap<>();
        s.startTime = System.currentTimeMillis();
        s.seq = 5000;
        return s;
    }

    public synchronized String nextId() {
        return String.valueOf(++seq);
    }

    // ---- look-ups ----

    static <T> T find(List<T> list, Predicate<T> p) {
        for (T t : list) {
            if (p.test(t)) {
                return t;
            }
        }
        return null;
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    public User userOrNull(String id) {
        return empty(id) ? null : find(users, u -> u.id.equals(id));
    }

    /** The user of a request that needs one. */
    public User user(String id) {
        if (empty(id)) {
            throw new ShopServer.Fail("请先登录");
        }
        User u = userOrNull(id);
        if (u == null) {
            throw new ShopServer.Fail("用户不存在");
        }
        return u;
    }

    public User userByPhone(String phone) {
        return empty(phone) ? null : find(users, u -> phone.trim().equals(u.phone));
    }

    public Shop shop(String id) {
        Shop s = empty(id) ? null : find(shops, x -> x.id.equals(id));
        if (s == null) {
            throw new ShopServer.Fail("店铺不存在");
        }
        return s;
    }

    public Shop shopOrNull(String id) {
        return empty(id) ? null : find(shops, x -> x.id.equals(id));
    }

    /** A product by its goods id or any of its tier (wholesale) ids. */
    public Goods goodsOrNull(String id) {
        if (empty(id)) {
            return null;
        }
        String k = id.trim();
        return find(goods, g -> g.id.equals(k) || g.tiers.stream().anyMatch(t -> t.id.equals(k)));
    }

    public Goods goods(String id) {
        Goods g = goodsOrNull(id);
        if (g == null) {
            throw new ShopServer.Fail("商品不存在");
        }
        return g;
    }

    public Coupon coupon(String id) {
        Coupon c = empty(id) ? null : find(coupons, x -> x.id.equals(id));
        if (c == null) {
            throw new ShopServer.Fail("优惠券不存在");
        }
        return c;
    }

    public Order order(String id) {
        Order o = empty(id) ? null : find(orders, x -> x.id.equals(id));
        if (o == null) {
            throw new ShopServer.Fail("订单不存在");
        }
        return o;
    }

    /** The level-1 category ids and all level-2/3 node names below them, by id. */
    public Category category(String id) {
        for (Category c1 : categories) {
            if (c1.id.equals(id)) {
                return c1;
            }
            for (Category c2 : c1.nodes) {
                if (c2.id.equals(id)) {
                    return c2;
                }
                for (Category c3 : c2.nodes) {
                    if (c3.id.equals(id)) {
                        return c3;
                    }
                }
            }
        }
        return null;
    }

    // ---- rules ----

    /** The tier for a quantity: numStar <= n <= numStop (0 = no upper bound); below the first tier, the first. */
    public static Tier tier(Goods g, int n) {
        Tier best = g.tiers.get(0);
        for (Tier t : g.tiers) {
            if (n >= t.numStar && (t.numStop <= 0 || n <= t.numStop)) {
                return t;
            }
        }
        return best;
    }

    public static double money(double v) {
        return Math.round(v * 100) / 100.0;
    }

    public static String fmt(double v) {
        return String.format("%.2f", v);
    }

    /** Postage of a product by transport mode ("1" 平邮, "2" 快递, "3" EMS, "4" 包邮 = 0). */
    public static double postage(Goods g, String mode) {
        if (empty(mode) || "4".equals(mode)) {
            return 0;
        }
        Double p = g.postage.get(mode);
        if (p == null) {
            throw new ShopServer.Fail("不支持的配送方式");
        }
        return p;
    }

    /** Verification codes, one per phone and purpose; written to the console (the SMS stand-in). */
    public String sendCode(String phone, String purpose) {
        String code = String.format("%06d", new java.util.Random().nextInt(1000000));
        codes.put(phone + "/" + purpose, code);
        ShopServer.sms(phone, "您的验证码是 " + code + " (用途 " + purpose + ")");
        return code;
    }

    /** The last code sent to a phone for a purpose (tests read the "SMS" here). */
    public String lastCode(String phone, String purpose) {
        return codes.get(phone + "/" + purpose);
    }

    /** Checks and uses up a code. */
    public void useCode(String phone, String purpose, String code) {
        String want = codes.get(phone + "/" + purpose);
        if (want == null || !want.equals(code == null ? null : code.trim())) {
            throw new ShopServer.Fail("验证码错误");
        }
        codes.remove(phone + "/" + purpose);
    }

    public boolean following(String userId, String shopId) {
        return find(follows, m -> m.userId.equals(userId) && m.itemId.equals(shopId)) != null;
    }

    public boolean collected(String userId, String goodsId) {
        return find(collects, m -> m.userId.equals(userId) && m.itemId.equals(goodsId)) != null;
    }

    public void footprint(String userId, Goods g) {
        if (userOrNull(userId) == null) {
            return;
        }
        footprints.removeIf(m -> m.userId.equals(userId) && m.itemId.equals(g.id));
        footprints.add(0, new Mark(userId, g.id));
    }

    public List<UserCoupon> couponsOf(String userId) {
        return userCoupons.stream().filter(c -> c.userId.equals(userId)).collect(Collectors.toList());
    }

    /** A user's unused, unexpired coupons. */
    public List<UserCoupon> usableCoupons(String userId) {
        long now = System.currentTimeMillis();
        return userCoupons.stream().filter(c -> c.userId.equals(userId) && !c.used && c.endTime > now)
                .collect(Collectors.toList());
    }

    public UserCoupon giveCoupon(User u, Coupon c) {
        UserCoupon uc = new UserCoupon();
        uc.id = nextId();
        uc.userId = u.id;
        uc.couponId = c.id;
        uc.beginTime = System.currentTimeMillis();
        uc.endTime = uc.beginTime + (c.days <= 0 ? 30 : c.days) * 86400000L;
        userCoupons.add(uc);
        return uc;
    }

    public List<Order> ordersOf(String userId) {
        return orders.stream().filter(o -> o.userId.equals(userId)).collect(Collectors.toList());
    }

    /** Goods filtered by attribute values (code -> name). */
    public static boolean hasAttrs(Goods g, Map<String, String> want) {
        for (Map.Entry<String, String> e : want.entrySet()) {
            if (!e.getValue().equals(g.attrs.get(e.getKey()))) {
                return false;
            }
        }
        return true;
    }

    /** A text search: product name, attribute value (brand, kind...) or shop name. */
    public boolean matches(Goods g, String text) {
        if (empty(text)) {
            return true;
        }
        String t = text.trim();
        Shop s = shopOrNull(g.shopId);
        return g.name.contains(t) || g.attrs.containsValue(t) || (s != null && s.name.contains(t));
    }

    /** A product's red envelope into the user's card pack, once (code "0" when already claimed). */
    public void claimRed(String userId, String productId) {
        User u = user(userId);
        Goods g = goods(productId);
        if (!"1".equals(g.isredenvelopes)) {
            throw new ShopServer.Fail("该商品没有红包");
        }
        if (find(redClaims, m -> m.userId.equals(u.id) && m.itemId.equals(g.id)) != null) {
            throw new ShopServer.Fail("0", "已经领取过");
        }
        redClaims.add(new Mark(u.id, g.id));
    }

    /** Adds to the cart: the same product merges into its line (amount within stock). */
    public CartLine addToCart(String userId, String productId, int amount) {
        User u = user(userId);
        Goods g = goods(productId);
        if (amount < 1) {
            throw new ShopServer.Fail("数量不正确");
        }
        CartLine line = find(carts, c -> c.userId.equals(u.id) && c.goodsId.equals(g.id));
        int total = (line == null ? 0 : line.amount) + amount;
        if (total > g.stock) {
            throw new ShopServer.Fail("库存不足");
        }
        if (line == null) {
            line = new CartLine();
            line.id = nextId();
            line.userId = u.id;
            line.goodsId = g.id;
            line.createTime = System.currentTimeMillis();
            carts.add(line);
        }
        line.amount = total;
        return line;
    }

    // ---- test-only billing ----

    /** Test only: the billing service reports an order (or every order of a total order) paid. */
    public synchronized void markPaid(String orderOrTotalId, String payModel) {
        synchronized (Store.class) {
            TotalOrder t = totals.get(orderOrTotalId);
            List<String> ids = t != null ? t.orderIds : java.util.Collections.singletonList(orderOrTotalId);
            for (String id : ids) {
                Order o = order(id);
                if (!"1".equals(o.status)) {
                    throw new IllegalStateException("order " + id + " is not unpaid");
                }
                o.status = "2";
                o.payModel = payModel;
                o.traces.add(new String[]{now(), "订单已付款, 等待卖家发货"});
                for (OrderItem it : o.items) {
                    Goods g = goods(it.goodsId);
                    g.salesVolume += it.amount;
                    if ("1".equals(g.isredenvelopes)
                            && find(redClaims, m -> m.userId.equals(o.userId) && m.itemId.equals(g.id)) == null) {
                        redClaims.add(new Mark(o.userId, g.id));
                    }
                }
            }
        }
    }

    /** Test only: the shop ships a paid order with a courier number. */
    public synchronized void markShipped(String orderId) {
        synchronized (Store.class) {
            Order o = order(orderId);
            if (!"2".equals(o.status)) {
                throw new IllegalStateException("order " + orderId + " is not paid");
            }
            o.status = "3";
            o.postCode = "SF";
            o.postNum = "SF" + (1000000000L + Long.parseLong(o.id));
            Shop s = shop(o.shopId);
            o.traces.add(new String[]{now(), "【" + s.city + "】快件已揽收"});
            o.traces.add(new String[]{now(), "快件运输中, 发往" + o.address.city});
        }
    }

    static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
    }

    // ---- JSON views under the app's bean field names ----

    /** router_module.bean.Product (id, setMealId and wholesaleId are the first tier's id). */
    public Map<String, Object> productView(Goods g) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", g.pid());
        m.put("setMealId", g.pid());
        m.put("wholesaleId", g.pid());
        m.put("goodsId", g.id);
        m.put("shopId", g.shopId);
        m.put("name", g.name);
        m.put("image", g.image);
        m.put("price", g.tiers.get(0).price);
        m.put("oldPrice", g.oldPrice);
        m.put("activePrice", g.activePrice);
        m.put("activeStatus", g.activeStatus);
        m.put("distribution", g.distribution);
        m.put("dimension", g.dimension);
        m.put("favPrice", g.redPrice);
        m.put("unit", g.unit);
        m.put("totalSalesVolume", g.salesVolume);
        List<Review> rs = reviewsOf(g);
        m.put("countEvaluates", rs.size());
        m.put("goodRate", rs.isEmpty() ? 100 : (int) (100 * rs.stream().filter(r -> r.goodScore >= 4).count() / rs.size()));
        m.put("wineType", g.wineType);
        return m;
    }

    public List<Map<String, Object>> productViews(List<Goods> list) {
        return list.stream().map(this::productView).collect(Collectors.toList());
    }

    /** The paged "wholesale" list item (hmyp/product NpList, ShopPd): the first tier. */
    public Map<String, Object> npView(Goods g) {
        Map<String, Object> m = tierView(g, g.tiers.get(0));
        m.put("wholesaleId", g.pid());
        m.put("name", g.name);
        m.put("image", g.image);
        m.put("isredenvelopes", g.isredenvelopes);
        m.put("goodsRegular", g.goodsRegular);
        m.put("createTime", g.createTime);
        m.put("activeStatus", g.activeStatus);
        m.put("activePrice", g.activePrice);
        m.put("oldPrice", g.oldPrice);
        m.put("distribution", g.distribution);
        m.put("countEvaluates", reviewsOf(g).size());
        return m;
    }

    /** A price tier of a product (the wholesale list item, the detail's tiers). */
    static Map<String, Object> tierView(Goods g, Tier t) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", t.id);
        m.put("goodsId", g.id);
        m.put("goodName", g.name);
        m.put("price", t.price);
        m.put("numStar", String.valueOf(t.numStar));
        m.put("numStop", t.numStop <= 0 ? "" : String.valueOf(t.numStop));
        m.put("stock", String.valueOf(g.stock));
        m.put("unit", g.unit);
        m.put("shopId", g.shopId);
        m.put("urlAddress", g.image);
        m.put("postagePrice", fmt(postage(g, "2")));
        m.put("setParam", postage(g, "2"));
        m.put("freepost", "1".equals(g.freepost) ? 1 : 0);
        return m;
    }

    public List<Map<String, Object>> npViews(List<Goods> list) {
        return list.stream().map(this::npView).collect(Collectors.toList());
    }

    /** router_module.bean.app.Shop. */
    public Map<String, Object> shopView(Shop s, String userId) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", s.id);
        m.put("userId", s.userId);
        m.put("name", s.name);
        m.put("head", s.head);
        m.put("content", s.content);
        m.put("province", s.province);
        m.put("city", s.city);
        m.put("county", s.county);
        m.put("detailInfo", s.detailInfo);
        m.put("shopAverage", s.shopAverage);
        m.put("goodsAverage", s.goodsAverage);
        m.put("logisticsAverage", s.logisticsAverage);
        m.put("lat", s.lat);
        m.put("lng", s.lng);
        m.put("shopStatus", "1");
        m.put("shopCollection", !empty(userId) && following(userId, s.id));
        m.put("usefulCoupon", (int) coupons.stream().filter(c -> s.id.equals(c.shopId)).count());
        return m;
    }

    /** router_module.bean.mine.Coupon of a coupon kind. */
    public Map<String, Object> couponView(Coupon c) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", c.id);
        m.put("couponId", c.id);
        m.put("type", c.type);
        m.put("name", c.name);
        m.put("context", c.context);
        m.put("cut", c.cut);
        m.put("full", c.full);
        m.put("price", c.price);
        m.put("shopId", c.shopId);
        Shop s = shopOrNull(c.shopId);
        m.put("shopName", s == null ? "平台" : s.name);
        return m;
    }

    /** A coupon a user holds: the kind's fields, with the held coupon's id and dates. */
    public Map<String, Object> userCouponView(UserCoupon uc) {
        Map<String, Object> m = couponView(coupon(uc.couponId));
        m.put("id", uc.id);
        m.put("beginTime", uc.beginTime);
        m.put("endTime", uc.endTime);
        m.put("status", uc.used ? "1" : "0");
        return m;
    }

    public List<Review> reviewsOf(Goods g) {
        return reviews.stream().filter(r -> r.goodsId.equals(g.id))
                .sorted(Comparator.comparingLong((Review r) -> r.createTime).reversed()).collect(Collectors.toList());
    }

    /** router_module.bean.Evaluate. */
    public Map<String, Object> reviewView(Review r) {
        Map<String, Object> m = new LinkedHashMap<>();
        User u = userOrNull(r.userId);
        m.put("id", r.id);
        m.put("headImg", u == null ? null : u.headImg);
        m.put("nickName", u == null ? "匿名用户" : u.nickName);
        m.put("comment", r.comment);
        m.put("commentPictures", r.commentPictures);
        m.put("createTime", r.createTime);
        m.put("goodScore", r.goodScore);
        m.put("shopScore", r.shopScore);
        m.put("logisticsScore", r.logisticsScore);
        m.put("commodityScore", r.commodityScore);
        return m;
    }

    /** router_module.bean.mine.Address. */
    public static Map<String, Object> addressView(Address a) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", a.id);
        m.put("userId", a.userId);
        m.put("ressName", a.ressName);
        m.put("phoneNumber", a.phoneNumber);
        m.put("province", a.province);
        m.put("city", a.city);
        m.put("county", a.county);
        m.put("address", a.address);
        m.put("postCode", a.postCode);
        m.put("remark", a.remark);
        m.put("status", a.status);
        return m;
    }

    /** router_module.bean.User with its counters. */
    public Map<String, Object> userView(User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", u.id);
        m.put("phone", u.phone);
        m.put("nickName", u.nickName);
        m.put("headImg", u.headImg);
        m.put("name", u.name);
        m.put("sex", u.sex);
        m.put("birthday", u.birthday);
        m.put("email", u.email);
        m.put("balance", fmt(u.balance));
        m.put("integral", u.integral);
        m.put("regularImg", u.regularImg);
        m.put("couponCount", String.valueOf(usableCoupons(u.id).size()));
        List<Order> mine = ordersOf(u.id);
        m.put("waitPay", count(mine, "1"));
        m.put("waitSend", count(mine, "2"));
        m.put("waitTake", count(mine, "3"));
        m.put("waitEvaluate", count(mine, "4"));
        return m;
    }

    private static String count(List<Order> list, String status) {
        return String.valueOf(list.stream().filter(o -> status.equals(o.status)).count());
    }

    /** Hot list (by sales) and like list (the categories the user looked at, else by views). */
    public Map<String, Object> hotLike(String userId) {
        List<Goods> hot = new ArrayList<>(goods);
        hot.sort(Comparator.comparingInt((Goods g) -> g.salesVolume).reversed());
        Set<String> seenTypes = new LinkedHashSet<>();
        Set<String> seen = new LinkedHashSet<>();
        for (Mark m : footprints) {
            if (m.userId.equals(userId)) {
                seen.add(m.itemId);
                Goods g = goodsOrNull(m.itemId);
                if (g != null) {
                    seenTypes.add(g.wineType);
                }
            }
        }
        List<Goods> like = new ArrayList<>(goods);
        like.sort(Comparator.comparingInt((Goods g) -> seenTypes.contains(g.wineType) && !seen.contains(g.id) ? 0 : 1)
                .thenComparing(Comparator.comparingInt((Goods g) -> g.clickNum).reversed()));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("hotList", productViews(hot.subList(0, Math.min(6, hot.size()))));
        m.put("likeList", productViews(like));
        return m;
    }
}
