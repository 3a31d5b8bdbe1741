package shopserver;

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static shopserver.ShopServer.Fail;
import static shopserver.ShopServer.any;
import static shopserver.ShopServer.get;
import static shopserver.ShopServer.ok;
import static shopserver.ShopServer.post;
import static shopserver.Store.Address;
import static shopserver.Store.Goods;
import static shopserver.Store.Mark;
import static shopserver.Store.User;
import static shopserver.Store.UserCoupon;
import static shopserver.Store.empty;

/**
 * Shop server stand-in: the endpoints of mine_module's ApiService (accounts, profile, addresses, favourites,
 * footprints, the user's coupons, feedback).
 */
class MineRoutes {

    static Store s() {
        return Store.get();
    }

    static void register() {
        // verification codes by purpose: "1" register / bind, "2" reset password, "5" shop application
        get("verification", r -> {
            String phone = r.need("phone");
            String status = r.need("status");
            if (!phone.matches("1\\d{10}")) {
                throw new Fail("手机号码格式不正确");
            }
            if ("2".equals(status) && s().userByPhone(phone) == null) {
                throw new Fail("该手机号未注册");
            }
            s().sendCode(phone, status);
            return ok(null, "验证码已发送");
        });

        post("registerApp", r -> {
            String phone = r.need("phone");
            if (s().userByPhone(phone) != null) {
                throw new Fail("该手机号已注册");
            }
            s().useCode(phone, "1", r.p("code"));
            newUser(phone, r.need("pwd"));
            return ok(null, "注册成功");
        });

        post("appLogin", r -> {
            User u = s().userByPhone(r.need("userName"));
            if (u == null) {
                throw new Fail("账号不存在");
            }
            if (!u.password.equalsIgnoreCase(r.need("password"))) {
                throw new Fail("密码错误");
            }
            return ok(s().userView(u), "登录成功");
        });

        get("new/userCount", r -> ok(s().userView(s().user(r.p("userId")))));

        post("modifyHead", r -> {
            User u = s().user(r.p("userId"));
            ShopServer.Part f = r.files.get("headFile");
            if (f == null || f.data.length == 0) {
                throw new Fail("请选择头像");
            }
            u.headImg = saveFile("head", f);
            return ok(s().userView(u), "头像修改成功");
        });

        post("modifyPwd", r -> {
            User u = s().user(r.p("userId"));
            if (!u.password.equalsIgnoreCase(r.need("oldPwd"))) {
                throw new Fail("原密码错误");
            }
            u.password = r.need("newPwd").toLowerCase();
            return ok(null, "密码修改成功");
        });

        post("retrievePwd", r -> {
            String phone = r.need("phone");
            User u = s().userByPhone(phone);
            if (u == null) {
                throw new Fail("该手机号未注册");
            }
            s().useCode(phone, "2", r.p("code"));
            u.password = r.need("newPassword").toLowerCase();
            return ok(null, "密码已重置");
        });

        get("judgeBinding", r -> {
            String openid = r.need("openid");
            String type = r.need("type");
            User u = Store.find(s().users, x -> openid.equals(x.openids.get(type)));
            if (u == null) {
                throw new Fail("该账号尚未绑定手机号");
            }
            return ok(s().userView(u), "登录成功");
        });

        // a third-party account bound to a phone: an existing account (its password) or a new one
        post("registerAccounts", r -> {
            String phone = r.need("phone");
            String password = r.need("password");
            s().useCode(phone, "1", r.p("code"));
            User u = s().userByPhone(phone);
            if (u == null) {
                u = newUser(phone, password);
            } else if (!u.password.equalsIgnoreCase(password)) {
                throw new Fail("密码错误");
            }
            u.openids.put(r.need("type"), r.need("openid"));
            return ok(s().userView(u), "绑定成功");
        });

        // only the fields sent change
        post("modifyInfo", r -> {
            User u = s().user(r.p("id"));
            if (r.p("nickName") != null) {
                if (r.p("nickName").trim().isEmpty()) {
                    throw new Fail("昵称不能为空");
                }
                u.nickName = r.p("nickName").trim();
            }
            if (r.p("sex") != null) {
                u.sex = r.p("sex");
            }
            if (r.p("email") != null) {
                if (!r.p("email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                    throw new Fail("邮箱格式不正确");
                }
                u.email = r.p("email");
            }
            if (r.p("birth") != null) {
                try {
                    Long.parseLong(r.p("birth").trim());
                } catch (NumberFormatException e) {
                    throw new Fail("生日格式不正确");
                }
                u.birthday = r.p("birth").trim();
            }
            return ok(s().userView(u), "修改成功");
        });

        get("index/feedback", r -> {
            String content = r.need("content");
            Map<String, String> f = new java.util.LinkedHashMap<>();
            f.put("userId", r.p("userId"));
            f.put("content", content);
            f.put("time", Store.now());
            s().feedback.add(f);
            System.out.println("[shop server] feedback from " + r.p("userId") + ": " + content);
            return ok(null, "感谢您的反馈");
        });

        // addresses; status=1 asks for the default first
        get("index/userAddress", r -> {
            User u = s().user(r.p("userId"));
            List<Map<String, Object>> list = s().addresses.stream().filter(a -> a.userId.equals(u.id))
                    .sorted(Comparator.comparingInt(a -> "1".equals(a.status) ? 0 : 1))
                    .map(Store::addressView).collect(Collectors.toList());
            return ok(list);
        });

        post("index/addUserAddress", r -> {
            User u = s().user(r.p("userId"));
            Address a = new Address();
            a.id = s().nextId();
            a.userId = u.id;
            a.status = "0";
            fill(a, r, true);
            if (s().addresses.stream().noneMatch(x -> x.userId.equals(u.id))) {
                a.status = "1";
            }
            setDefault(a);
            s().addresses.add(a);
            return ok(null, "地址添加成功");
        });

        post("index/updateUserAdress", r -> {
            Address a = address(r.need("id"));
            fill(a, r, false);
            setDefault(a);
            return ok(null, "地址修改成功");
        });

        post("index/deleteUserAdress", r -> {
            Address a = address(r.need("id"));
            if (!a.userId.equals(s().user(r.p("userId")).id)) {
                throw new Fail("地址不存在");
            }
            s().addresses.remove(a);
            if ("1".equals(a.status)) {
                s().addresses.stream().filter(x -> x.userId.equals(a.userId)).findFirst().ifPresent(x -> x.status = "1");
            }
            return ok(null, "地址已删除");
        });

        get("collect/collectionList", r -> ok(marked(s().collects, s().user(r.p("userId")).id)));
        get("collect/getFootPrints", r -> ok(marked(s().footprints, s().user(r.p("userId")).id)));
        any("index/cancelCollection", r -> collect(r.p("userId"), r.need("packageId"), false));

        // the user's coupons: all, or the usable ones for a platform total or a shop's total at a price
        get("index/mineAllCoupon", r -> ok(s().couponsOf(s().user(r.p("userId")).id).stream()
                .map(s()::userCouponView).collect(Collectors.toList())));
        get("index/platformCoupon", r -> ok(usable(s().user(r.p("userId")).id, null, r.d("price", Double.MAX_VALUE))));
        get("index/shopCoupon", r -> {
            String shopId = r.need("shopId");
            if (empty(r.p("userId"))) {
                s().shop(shopId);
                return ok(s().coupons.stream().filter(c -> shopId.equals(c.shopId))
                        .map(s()::couponView).collect(Collectors.toList()));
            }
            return ok(usable(s().user(r.p("userId")).id, shopId, r.d("price", Double.MAX_VALUE)));
        });

        get("shop/getFollowShop", r -> {
            String userId = s().user(r.p("userId")).id;
            return ok(s().follows.stream().filter(m -> m.userId.equals(userId))
                    .map(m -> s().shopView(s().shop(m.itemId), userId)).collect(Collectors.toList()));
        });
    }

    static User newUser(String phone, String md5Password) {
        User u = new User();
        u.id = s().nextId();
        u.phone = phone;
        u.password = md5Password.toLowerCase();
        u.nickName = "用户" + phone.substring(phone.length() - 4);
        u.sex = "1";
        u.birthday = "0";
        u.email = "";
        u.name = "";
        s().users.add(u);
        return u;
    }

    /** Keeps an uploaded file; it is then served at the returned path. */
    static String saveFile(String dir, ShopServer.Part f) {
        String name = f.fileName == null ? "" : f.fileName;
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".jpg";
        String path = "/upload/" + dir + "/" + s().nextId() + ext;
        Store.StoredFile sf = new Store.StoredFile();
        sf.contentType = f.contentType == null ? "application/octet-stream" : f.contentType;
        sf.data = f.data;
        s().files.put(path, sf);
        return path;
    }

    /** Favourite on or off (product id or goods id). */
    static Map<String, Object> collect(String userId, String productId, boolean on) {
        User u = s().user(userId);
        Goods g = s().goods(productId);
        boolean was = s().collected(u.id, g.id);
        if (on) {
            if (was) {
                throw new Fail("已收藏");
            }
            s().collects.add(0, new Mark(u.id, g.id));
            return ok(null, "收藏成功");
        }
        if (!was) {
            throw new Fail("尚未收藏");
        }
        s().collects.removeIf(m -> m.userId.equals(u.id) && m.itemId.equals(g.id));
        return ok(null, "已取消收藏");
    }

    private static List<Map<String, Object>> marked(List<Mark> marks, String userId) {
        return marks.stream().filter(m -> m.userId.equals(userId)).map(m -> s().goodsOrNull(m.itemId))
                .filter(g -> g != null).map(s()::productView).collect(Collectors.toList());
    }

    private static List<Map<String, Object>> usable(String userId, String shopId, double price) {
        return s().usableCoupons(userId).stream().filter(uc -> {
            Store.Coupon c = s().coupon(uc.couponId);
            return (shopId == null ? "0".equals(c.type) : shopId.equals(c.shopId)) && c.full <= price;
        }).map(s()::userCouponView).collect(Collectors.toList());
    }

    private static Address address(String id) {
        Address a = Store.find(s().addresses, x -> x.id.equals(id));
        if (a == null) {
            throw new Fail("地址不存在");
        }
        return a;
    }

    private static void fill(Address a, ShopServer.Req r, boolean all) {
        String[] keys = {"ressName", "phoneNumber", "province", "city", "county", "address", "postCode", "remark", "status"};
        for (String k : keys) {
            String v = r.p(k);
            if (v == null) {
                continue;
            }
            switch (k) {
                case "ressName": a.ressName = v; break;
                case "phoneNumber": a.phoneNumber = v; break;
                case "province": a.province = v; break;
                case "city": a.city = v; break;
                case "county": a.county = v; break;
                case "address": a.address = v; break;
                case "postCode": a.postCode = v; break;
                case "remark": a.remark = v; break;
                default: a.status = "1".equals(v) ? "1" : "0";
            }
        }
        if (empty(a.ressName) || empty(a.phoneNumber) || empty(a.address)) {
            throw new Fail("请填写收货人、电话和详细地址");
        }
    }

    /** One default address per user. */
    private static void setDefault(Address a) {
        if ("1".equals(a.status)) {
            s().addresses.stream().filter(x -> x.userId.equals(a.userId) && x != a).forEach(x -> x.status = "0");
        }
    }
}
