/*
 * Prices and places orders from products and cart lines, produces pay requests, and moves orders
 * through cancel, receipt, refund and review, all on the shared Store. place() checks stock and
 * postage for every line before it creates anything, so a rejected line leaves stock, carts and
 * coupons untouched. The pay-request routes only read orders; they never change them.
 */
package shopserver;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

import static shopserver.ShopServer.Fail;
import static shopserver.ShopServer.get;
import static shopserver.ShopServer.ok;
import static shopserver.ShopServer.post;
import static shopserver.Store.Address;
import static shopserver.Store.Goods;
import static shopserver.Store.Order;
import static shopserver.Store.OrderItem;
import static shopserver.Store.Shop;
import static shopserver.Store.TotalOrder;
import static shopserver.Store.User;
import static shopserver.Store.UserCoupon;
import static shopserver.Store.empty;
import static shopserver.Store.fmt;
import static shopserver.Store.money;

/**
 * Shop server stand-in: the endpoints of order_module's ApiService (previews, placing orders, pay requests,
 * lists by status, detail, cancel, confirm receipt, reviews, delete, refund, logistics, card pack).
 * Order status: "1" unpaid, "2" paid, "3" shipped, "4" received (to review), "5" done, "7" refund requested,
 * "0" cancelled. Nothing here marks an order paid or shipped: only tests do, through Store.markPaid/markShipped.
 */
class OrderRoutes {

    /** One line of an order to place. */
    static class Line {
        Goods goods;
        int amount;
        String mode;

        Line(Goods goods, int amount, String mode) {
            this.goods = goods;
            this.amount = amount;
            this.mode = empty(mode) ? "4" : mode;
        }
    }

    static Store s() {
        return Store.get();
    }

    static void register() {
        // preview of buying one product now: tier price for the quantity, free postage ("4")
        get("new/buyNowForOne", r -> {
            s().user(r.p("userId"));
            Goods g = s().goods(r.need("wholesaleId"));
            int num = r.i("num", 1);
            checkStock(g, num);
            Store.Tier t = Store.tier(g, num);
            double basic = money(t.price * num);
            Map<String, Object> w = new LinkedHashMap<>();
            w.put("id", t.id);
            w.put("goodsId", g.id);
            w.put("goodName", g.name);
            w.put("price", t.price);
            w.put("setParam", Store.postage(g, "2"));
            w.put("urlAddress", g.image);
            w.put("shopId", g.shopId);
            Map<String, Object> wo = new LinkedHashMap<>();
            wo.put("amount", num);
            wo.put("wholesaleId", t.id);
            wo.put("wholesale", w);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("basicPrice", basic);
            m.put("mTotal", basic);
            m.put("wholesaleOrders", wo);
            return ok(m);
        });

        // preview of cart lines (their product ids): per shop subtotal, and the sum
        get("new/buyNowForCart", r -> {
            User u = s().user(r.p("userId"));
            List<Line> lines = cartLines(u, r.need("wholesaleIds"), false);
            List<Map<String, Object>> shops = new ArrayList<>();
            double sum = 0;
            for (Map.Entry<String, List<Line>> e : byShop(lines).entrySet()) {
                Shop shop = s().shop(e.getKey());
                double plan = 0;
                List<Map<String, Object>> ws = new ArrayList<>();
                for (Line l : e.getValue()) {
                    double price = Store.tier(l.goods, l.amount).price;
                    plan += price * l.amount;
                    Map<String, Object> w = new LinkedHashMap<>();
                    w.put("id", l.goods.pid());
                    w.put("goodsId", l.goods.id);
                    w.put("goodName", l.goods.name);
                    w.put("price", price);
                    w.put("setParam", Store.postage(l.goods, "2"));
                    w.put("urlAddress", l.goods.image);
                    w.put("amount", l.amount);
                    w.put("shopId", shop.id);
                    ws.add(w);
                }
                Map<String, Object> sm = new LinkedHashMap<>();
                sm.put("id", shop.id);
                sm.put("name", shop.name);
                sm.put("head", shop.head);
                sm.put("shopSmallPlan", money(plan));
                sm.put("wholesales", ws);
                shops.add(sm);
                sum += plan;
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("sumAll", money(sum));
            m.put("shopList", shops);
            return ok(m);
        });

        get("order/getMealPostType", r -> {
            Goods g = s().goods(r.need("setMealId"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (String mode : new String[]{"1", "2", "3", "4"}) {
                Map<String, Object> p = new LinkedHashMap<>();
                p.put("id", g.id + "-" + mode);
                p.put("transportMode", mode);
                p.put("initialPrice", Store.postage(g, mode));
                list.add(p);
            }
            return ok(list);
        });

        // placing orders: one unpaid order per shop under one total order
        get("new/addOrderForOne", r -> {
            User u = s().user(r.p("userId"));
            Goods g = s().goods(r.need("wholesaleId"));
            List<Line> lines = new ArrayList<>();
            lines.add(new Line(g, r.i("num", 1), r.p("transportMode")));
            return ok(place(u, address(u, r.p("addressId")), lines, false, null, null));
        });
        get("new/addOrderForCart", r -> {
            User u = s().user(r.p("userId"));
            return ok(place(u, address(u, r.p("addressId")), cartLines(u, r.need("wholesaleIds"), true), true, null, null));
        });
        post("index/addOrderForOne", r -> {
            User u = s().user(r.p("userId"));
            List<Line> lines = new ArrayList<>();
            lines.add(new Line(s().goods(r.need("setMealId")), r.i("num", 1), r.p("transportMode")));
            return ok(place(u, address(u, r.p("addressId")), lines, false, r.p("platformId"), r.p("shopCoupon")));
        });
        post("index/addOrderForCart", r -> {
            User u = s().user(r.p("userId"));
            return ok(place(u, address(u, r.p("addressId")), cartLines(u, r.need("setMealIds"), true), true,
                    r.p("platformId"), r.p("shopCoupons")));
        });

        // pay requests (the billing service's answers); they never change an order
        get("new/genTotalOrder", r -> ok(weChat(total(r.need("totalOrderId")))));
        get("new/genOrder", r -> ok(weChat(unpaid(r.need("wholesaleOrderId")))));
        get("new/genTotalOrderZhi", r -> ok(alipay(r.p("totalOrderId"), total(r.need("totalOrderId")))));
        get("new/genOrderZhi", r -> ok(alipay(r.p("wholesaleOrderId"), unpaid(r.need("wholesaleOrderId")))));
        get("index/genTotalOrder", r -> {
            List<Order> os = total(r.need("totalOrderId"));
            return ok("1".equals(r.p("type")) ? weChat(os) : alipay(r.p("totalOrderId"), os));
        });
        get("index/genOrder", r -> ok(alipay(r.p("orderId"), unpaid(r.need("orderId")))));

        get("new/mineAllOrders", r -> ok(list(r.p("userId"), r.p("orderStatus"))));
        get("index/mineAllOrders", r -> ok(list(r.p("userId"), r.p("orderStatus"))));
        get("new/selectOrderInfo", r -> ok(orderView(visible(r.need("wholesaleOrderId")))));

        get("new/cancelOrder", r -> {
            Order o = visible(r.need("wholesaleOrderId"));
            if (!"1".equals(o.status)) {
                throw new Fail("只能取消待付款的订单");
            }
            o.status = "0";
            for (OrderItem it : o.items) {
                s().goods(it.goodsId).stock += it.amount;
            }
            if (o.shopCoupon != null) {
                o.shopCoupon.used = false;
            }
            return ok(null, "订单已取消");
        });

        get("new/confirmOrder", r -> {
            Order o = visible(r.need("wholesaleOrderId"));
            if (!"3".equals(o.status)) {
                throw new Fail("订单尚未发货");
            }
            o.status = "4";
            o.traces.add(new String[]{Store.now(), "已签收, 签收人: " + o.address.ressName});
            return ok(null, "已确认收货");
        });

        get("new/deleteOrder", r -> {
            Order o = visible(r.need("wholesaleOrderId"));
            if (!"5".equals(o.status) && !"0".equals(o.status)) {
                throw new Fail("只能删除已完成或已取消的订单");
            }
            s().orders.remove(o);
            return ok(null, "订单已删除");
        });

        get("order/refundOrder", r -> {
            Order o = visible(r.need("orderId"));
            if (!"2".equals(o.status) && !"3".equals(o.status) && !"4".equals(o.status)) {
                throw new Fail("该订单不能申请退款");
            }
            double m = r.d("money", 0);
            if (m <= 0 || m > o.reality) {
                throw new Fail("退款金额应在 0 到 " + fmt(o.reality) + " 元之间");
            }
            o.refundMoney = money(m);
            o.status = "7";
            return ok(null, "退款申请已提交");
        });

        get("new/saveScore", r -> {
            review(r, null);
            return ok(null, "评论成功");
        });
        post("order/saveScore", r -> {
            List<String> pics = new ArrayList<>();
            for (ShopServer.Part p : r.files.values()) {
                pics.add(MineRoutes.saveFile("review", p));
            }
            review(r, String.join(",", pics));
            return ok(null, "评论成功");
        });

        // the courier's traces, from the order's state
        get("new/getOrderTracesByJson", r -> {
            String number = r.need("number");
            Order o = Store.find(s().orders, x -> number.equals(x.postNum));
            if (o == null) {
                throw new Fail("没有找到该运单");
            }
            boolean signed = o.traces.stream().anyMatch(t -> t[1].startsWith("已签收"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("state", signed ? "3" : "2");
            m.put("logisticCode", o.postNum);
            m.put("shipperCode", o.postCode);
            m.put("traces", o.traces.stream().filter(t -> !t[1].startsWith("订单")).map(t -> {
                Map<String, Object> x = new LinkedHashMap<>();
                x.put("acceptTime", t[0]);
                x.put("acceptStation", t[1]);
                return x;
            }).collect(Collectors.toList()));
            return ok(ShopServer.GSON.toJson(m));
        });

        // card pack: the red envelopes claimed or given with paid orders
        get("new/selectRedUser", r -> {
            String userId = s().user(r.p("userId")).id;
            return ok(s().redClaims.stream().filter(m -> m.userId.equals(userId)).map(m -> {
                Goods g = s().goods(m.itemId);
                Map<String, Object> x = new LinkedHashMap<>();
                x.put("goodsId", g.id);
                x.put("wholesaleId", g.pid());
                x.put("goodsName", g.name);
                x.put("goodsPirce", g.tiers.get(0).price);
                x.put("redPrice", g.redPrice);
                x.put("goodsImg", g.image);
                x.put("createTime", m.time);
                return x;
            }).collect(Collectors.toList()));
        });
    }

    static void checkStock(Goods g, int num) {
        if (num < 1) {
            throw new Fail("数量不正确");
        }
        if (num > g.stock) {
            throw new Fail(g.name + " 库存不足");
        }
    }

    /** "id,id" or "id/mode,id/mode": the user's cart lines for those products. */
    static List<Line> cartLines(User u, String spec, boolean withMode) {
        List<Line> lines = new ArrayList<>();
        for (String part : spec.split(",")) {
            if (part.trim().isEmpty()) {
                continue;
            }
            String[] pm = part.trim().split("/");
            Goods g = s().goods(pm[0]);
            Store.CartLine c = Store.find(s().carts, x -> x.userId.equals(u.id) && x.goodsId.equals(g.id));
            if (c == null) {
                throw new Fail(g.name + " 不在购物车中");
            }
            lines.add(new Line(g, c.amount, withMode && pm.length > 1 ? pm[1] : "4"));
        }
        if (lines.isEmpty()) {
            throw new Fail("请选择商品");
        }
        return lines;
    }

    static Map<String, List<Line>> byShop(List<Line> lines) {
        Map<String, List<Line>> m = new LinkedHashMap<>();
        for (Line l : lines) {
            m.computeIfAbsent(l.goods.shopId, k -> new ArrayList<>()).add(l);
        }
        return m;
    }

    static Address address(User u, String id) {
        Address a = empty(id) ? null : Store.find(s().addresses, x -> x.id.equals(id) && x.userId.equals(u.id));
        if (a == null) {
            throw new Fail("请选择收货地址");
        }
        return a;
    }

    /**
     * Creates the unpaid orders (stock taken, cart lines removed when they came from the cart); coupons, when
     * given, are the user's held coupon ids: one platform coupon on the total, shop coupons on their shop.
     */
    static Map<String, Object> place(User u, Address a, List<Line> lines, boolean fromCart, String platformId,
                                     String shopCoupons) {
        for (Line l : lines) {
            checkStock(l.goods, l.amount);
            Store.postage(l.goods, l.mode);
        }
        List<UserCoupon> held = s().usableCoupons(u.id);
        TotalOrder t = new TotalOrder();
        t.id = s().nextId();
        t.userId = u.id;
        double actual = 0;
        List<Order> made = new ArrayList<>();
        for (Map.Entry<String, List<Line>> e : byShop(lines).entrySet()) {
            Order o = new Order();
            o.id = s().nextId();
            o.totalId = t.id;
            o.userId = u.id;
            o.shopId = e.getKey();
            o.status = "1";
            o.createTime = System.currentTimeMillis();
            o.number = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(o.createTime)) + o.id;
            o.address = copy(a);
            o.transportMode = e.getValue().get(0).mode;
            for (Line l : e.getValue()) {
                OrderItem it = new OrderItem();
                it.id = s().nextId();
                it.goodsId = l.goods.id;
                it.name = l.goods.name;
                it.image = l.goods.image;
                it.amount = l.amount;
                it.price = Store.tier(l.goods, l.amount).price;
                o.items.add(it);
                o.goodsMoney += it.price * it.amount;
                o.postage += Store.postage(l.goods, l.mode);
            }
            o.goodsMoney = money(o.goodsMoney);
            if (!empty(shopCoupons)) {
                for (String id : shopCoupons.split(",")) {
                    UserCoupon uc = Store.find(held, x -> x.id.equals(id.trim()));
                    if (uc != null && o.shopCoupon == null && o.shopId.equals(s().coupon(uc.couponId).shopId)) {
                        o.shopCoupon = useCoupon(uc, o.goodsMoney);
                        o.couponCut = s().coupon(uc.couponId).cut;
                    }
                }
            }
            o.reality = money(o.goodsMoney + o.postage - o.couponCut);
            o.traces.add(new String[]{Store.now(), "订单已提交, 等待付款"});
            made.add(o);
            t.orderIds.add(o.id);
            actual += o.reality;
        }
        if (!empty(platformId)) {
            UserCoupon uc = Store.find(held, x -> x.id.equals(platformId.trim()) && "0".equals(s().coupon(x.couponId).type));
            if (uc == null) {
                throw new Fail("优惠券不可用");
            }
            useCoupon(uc, actual);
            double cut = s().coupon(uc.couponId).cut;
            made.get(0).couponCut += cut;
            made.get(0).reality = money(Math.max(0, made.get(0).reality - cut));
            actual = Math.max(0, actual - cut);
        }
        for (Order o : made) {
            for (OrderItem it : o.items) {
                s().goods(it.goodsId).stock -= it.amount;
            }
        }
        if (fromCart) {
            for (Line l : lines) {
                s().carts.removeIf(c -> c.userId.equals(u.id) && c.goodsId.equals(l.goods.id));
            }
        }
        s().orders.addAll(made);
        s().totals.put(t.id, t);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", t.id);
        m.put("actualMoney", fmt(actual));
        return m;
    }

    static UserCoupon useCoupon(UserCoupon uc, double price) {
        if (s().coupon(uc.couponId).full > price) {
            throw new Fail("未达到优惠券使用金额");
        }
        uc.used = true;
        return uc;
    }

    static Address copy(Address a) {
        return ShopServer.GSON.fromJson(ShopServer.GSON.toJson(a), Address.class);
    }

    static Order visible(String id) {
        return s().order(id);
    }

    static List<Order> unpaid(String orderId) {
        Order o = visible(orderId);
        if (!"1".equals(o.status)) {
            throw new Fail("订单不是待付款状态");
        }
        List<Order> l = new ArrayList<>();
        l.add(o);
        return l;
    }

    static List<Order> total(String totalId) {
        TotalOrder t = s().totals.get(totalId);
        if (t == null) {
            throw new Fail("订单不存在");
        }
        List<Order> l = new ArrayList<>();
        for (String id : t.orderIds) {
            l.addAll(unpaid(id));
        }
        return l;
    }

    static double sum(List<Order> os) {
        return money(os.stream().mapToDouble(o -> o.reality).sum());
    }

    /** WeChat prepay fields for the orders (the WeChat SDK is handed these). */
    static Map<String, Object> weChat(List<Order> os) {
        TreeMap<String, String> p = new TreeMap<>();
        p.put("appid", "wx0000000000000000");
        p.put("partnerid", "1900000109");
        // A real WeChat prepay id is returned by WeChat Pay's unified-order API. This stub builds
        // one locally from the clock and the first order's id.
        p.put("prepayid", "wx" + Long.toHexString(System.nanoTime()) + os.get(0).id);
        p.put("package", "Sign=WXPay");
        p.put("noncestr", Long.toHexString(Double.doubleToLongBits(Math.random())));
        p.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder b = new StringBuilder();
        p.forEach((k, v) -> b.append(k).append('=').append(v).append('&'));
        // WeChat Pay signs the sorted k=v& pairs followed by key=<merchant API key>, then takes
        // the MD5 in upper case. This stub keeps that shape but uses a key made from the orders'
        // total, so WeChat would not accept the result as a merchant signature.
        b.append("key=stand-in-").append(fmt(sum(os)));
        Map<String, Object> m = new LinkedHashMap<>(p);
        m.put("sign", hex("MD5", b.toString()).toUpperCase());
        m.put("tradeNo", os.get(0).number);
        return m;
    }

    /** The Alipay order string for the orders (handed to the Alipay SDK's PayTask). */
    static String alipay(String id, List<Order> os) {
        Map<String, String> biz = new LinkedHashMap<>();
        biz.put("out_trade_no", id);
        biz.put("total_amount", fmt(sum(os)));
        biz.put("subject", os.get(0).items.get(0).name + (os.size() > 1 || os.get(0).items.size() > 1 ? " 等" : ""));
        biz.put("product_code", "QUICK_MSECURITY_PAY");
        TreeMap<String, String> p = new TreeMap<>();
        p.put("app_id", "2021000000000000");
        p.put("biz_content", ShopServer.GSON.toJson(biz));
        p.put("charset", "utf-8");
        p.put("method", "alipay.trade.app.pay");
        p.put("sign_type", "RSA2");
        p.put("timestamp", Store.now());
        p.put("version", "1.0");
        StringBuilder b = new StringBuilder();
        p.forEach((k, v) -> b.append(k).append('=').append(v).append('&'));
        // With sign_type RSA2, Alipay expects a SHA256withRSA signature encoded in Base64. This
        // stub sends a plain SHA-256 hex digest with no private key, so the order string carries
        // no valid Alipay signature.
        String sign = hex("SHA-256", b.toString());
        StringBuilder out = new StringBuilder();
        p.forEach((k, v) -> out.append(k).append('=').append(enc(v)).append('&'));
        return out.append("sign=").append(sign).toString();
    }

    static String enc(String v) {
        try {
            return URLEncoder.encode(v, "UTF-8");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String hex(String algorithm, String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", x & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static List<Map<String, Object>> list(String userId, String status) {
        String uid = s().user(userId).id;
        return s().orders.stream().filter(o -> o.userId.equals(uid) && (empty(status) || status.equals(o.status)))
                .sorted(Comparator.comparingLong((Order o) -> o.createTime).reversed().thenComparing(o -> -Long.parseLong(o.id)))
                .map(OrderRoutes::orderView).collect(Collectors.toList());
    }

    /** One review per order item; the order is done ("5") once every item has one. */
    static void review(ShopServer.Req r, String pictures) {
        String itemId = r.need("orderDetailId");
        Order o = Store.find(s().orders, x -> x.items.stream().anyMatch(i -> i.id.equals(itemId)));
        if (o == null) {
            throw new Fail("订单不存在");
        }
        if (!"4".equals(o.status)) {
            throw new Fail("确认收货后才能评价");
        }
        OrderItem it = Store.find(o.items, i -> i.id.equals(itemId));
        if (it.evaluated) {
            throw new Fail("该商品已评价");
        }
        Store.Review rv = new Store.Review();
        rv.id = s().nextId();
        rv.goodsId = it.goodsId;
        rv.shopId = o.shopId;
        rv.userId = o.userId;
        rv.orderDetailId = it.id;
        rv.comment = empty(r.p("comment")) ? "此用户没有填写评价。" : r.p("comment").trim();
        rv.commentPictures = pictures == null ? "" : pictures;
        rv.shopScore = (float) r.d("shopScore", 0);
        rv.logisticsScore = (float) r.d("logisticsScore", 0);
        if (rv.shopScore <= 0 || rv.logisticsScore <= 0) {
            throw new Fail("请为店铺和物流评分");
        }
        rv.commodityScore = empty(r.p("commodityScore")) ? "1" : r.p("commodityScore");
        rv.goodScore = (float) r.d("goodScore", "1".equals(rv.commodityScore) ? 5 : "0".equals(rv.commodityScore) ? 3 : 1);
        rv.createTime = System.currentTimeMillis();
        s().reviews.add(rv);
        it.evaluated = true;
        it.comment = rv.comment;
        if (o.items.stream().allMatch(i -> i.evaluated)) {
            o.status = "5";
        }
    }

    /** router_module OrderDetail / Order.OrderListBean and order_module WaitPayBean. */
    static Map<String, Object> orderView(Order o) {
        Shop shop = s().shop(o.shopId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", o.id);
        m.put("totalOrderId", o.totalId);
        m.put("wholesaleId", s().goods(o.items.get(0).goodsId).pid());
        m.put("userId", o.userId);
        m.put("shopId", o.shopId);
        m.put("head", shop.head);
        m.put("number", o.number);
        m.put("createTime", o.createTime);
        m.put("orderStatus", o.status);
        m.put("payModel", o.payModel);
        m.put("transportMode", o.transportMode);
        m.put("postCode", o.postCode);
        m.put("postNum", o.postNum);
        m.put("basicPrice", o.reality); // the lists show it as the order total, postage included
        m.put("postage", o.postage);
        m.put("reality", o.reality);
        m.put("refundMoney", o.refundMoney);
        m.put("shop", CartRoutes.shopBrief(shop));
        if (o.shopCoupon != null) {
            m.put("shopCoupon", s().userCouponView(o.shopCoupon));
        }
        m.put("userAddress", Store.addressView(o.address));
        m.put("orderDetailList", o.items.stream().map(it -> {
            Goods g = s().goods(it.goodsId);
            Map<String, Object> x = new LinkedHashMap<>();
            x.put("id", it.id);
            x.put("packageId", g.pid());
            x.put("setMealId", g.pid());
            x.put("wholesaleId", g.pid());
            x.put("goodsId", g.id);
            x.put("packageName", it.name);
            x.put("url", it.image);
            x.put("price", it.price);
            x.put("amount", it.amount);
            x.put("remark", g.norms.get(0).parameter);
            x.put("evaluate", it.evaluated ? "1" : "0");
            x.put("commentContent", it.comment);
            return x;
        }).collect(Collectors.toList()));
        return m;
    }
}
