// Stand-in for the app's backend, which can't be had here: accounts, SMS codes, tokens, labels, version.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.Map;

/**
 * SMS codes are printed to the server's log, standing in for the SMS gateway.
 */
public class AccountApi {
    /** getMesByPhone types: 1 login by code, 2 register (the register screen), 3 password reset/change. */
    public static final int SMS_LOGIN = 1, SMS_REGISTER = 2, SMS_PASSWORD = 3;

    static void register(Map<String, Server.Handler> routes) {
        routes.put("/user/api/v1/getMesByPhone", AccountApi::getMesByPhone);
        routes.put("/user/api/v1/getInviteCode", AccountApi::getInviteCode);
        routes.put("/user/api/v1/register", AccountApi::register);
        routes.put("/user/api/v1/updateUserInfo", AccountApi::updateUserInfo);
        routes.put("/user/api/v1/login", AccountApi::login);
        routes.put("/user/api/v1/codeLogin", AccountApi::codeLogin);
        routes.put("/user/api/v1/logOut", AccountApi::logOut);
        routes.put("/user/api/v1/retrievePwd", r -> newPassword(r, "message", "password"));
        routes.put("/user/api/v1/updatePwd", r -> newPassword(r, "code", "newPwd"));
        routes.put("/lable/api/v1/getListByType", AccountApi::getListByType);
        routes.put("/user/api/v1/getUserAuth", r -> "1".equals(r.me().authState) ? "0" : "1");
        routes.put("/version/api/v1/get", r -> r.store.data.get("version"));
    }

    /** The answer of login and codeLogin. */
    static class LoginBean {
        String id, nickname, headimage, phone, token, rytoken, gender;
    }

    static Object getMesByPhone(Request r) {
        String phone = phone(r);
        int type = r.num("type", SMS_REGISTER);
        boolean known = r.store.usersByPhone.containsKey(phone);
        if (type == SMS_REGISTER && known) {
            throw ApiError.fail("该手机号已注册");
        }
        if (type != SMS_REGISTER && !known) {
            throw ApiError.fail("该手机号未注册");
        }
        String code = Store.digits(6);
        r.store.smsCodes.put(phone + ":" + type, code);
        System.out.println("SMS code for " + phone + ": " + code);
        return null;
    }

    /** Issues the invite code that register accepts for this phone; it reaches the person the way SMS codes do. */
    static Object getInviteCode(Request r) {
        String phone = phone(r);
        if (r.store.usersByPhone.containsKey(phone)) {
            throw ApiError.fail("该手机号已注册");
        }
        String code = Store.digits(6);
        r.store.inviteCodes.put(phone, code);
        System.out.println("Invite code for " + phone + ": " + code);
        return null;
    }

    static Object register(Request r) {
        String phone = phone(r);
        if (r.store.usersByPhone.containsKey(phone)) {
            throw ApiError.fail("该手机号已注册");
        }
        String password = password(r, "password");
        String invite = r.str("invitationCode", "");
        if (invite.isEmpty() || !invite.equals(r.store.inviteCodes.get(phone))) {
            throw ApiError.fail("邀请码错误");
        }
        useCode(r, phone, SMS_REGISTER, r.str("message"));
        r.store.inviteCodes.remove(phone);
        User u = new User(r.store.nextId(), phone);
        u.setPassword(password);
        r.store.add(u);
        return null;
    }

    /** The profile step. Sent before login, so the account is found by phone and proven by its password. */
    static Object updateUserInfo(Request r) {
        User u = r.store.usersByPhone.get(r.str("phone", ""));
        if (u == null) {
            u = r.me();
        } else if (!u.checkPassword(r.str("password"))) {
            throw ApiError.fail("密码错误");
        }
        u.headimage = r.str("headimage", u.headimage);
        u.nickname = r.str("nickname", u.nickname);
        u.age = r.str("age", u.age);
        if (u.gender.isEmpty()) {
            u.gender = r.str("gender", "");
        }
        u.whereCity = r.str("whereCity", u.whereCity);
        u.trystCity = r.str("trystCity", u.trystCity);
        u.wechat = r.str("wechat", u.wechat);
        u.styleLableIds = r.str("styleLableIds", u.styleLableIds);
        u.interestLableIds = r.str("interestLableIds", u.interestLableIds);
        u.height = r.str("height", u.height);
        u.weight = r.str("weight", u.weight);
        u.stature = r.str("stature", u.stature);
        u.signature = r.str("signature", u.signature);
        return null;
    }

    static Object login(Request r) {
        User u = account(r);
        if (!u.checkPassword(r.str("password"))) {
            throw ApiError.fail("密码错误");
        }
        return loginBean(r, u);
    }

    static Object codeLogin(Request r) {
        User u = account(r);
        useCode(r, u.phone, SMS_LOGIN, r.str("message"));
        return loginBean(r, u);
    }

    /** Always succeeds, so a user with a stale token can still log out. */
    static Object logOut(Request r) {
        String token = r.str("token", "");
        r.store.tokens.remove(token.isEmpty() ? r.header("token") : token);
        return null;
    }

    /** retrievePwd and updatePwd: the SMS code of the phone proves the account. */
    static Object newPassword(Request r, String codeField, String passwordField) {
        User u = account(r);
        String password = password(r, passwordField);
        useCode(r, u.phone, SMS_PASSWORD, r.str(codeField));
        u.setPassword(password);
        return null;
    }

    static Object getListByType(Request r) {
        JsonElement list = r.store.data.getAsJsonObject("labels").get(r.str("type", ""));
        return list != null ? list : new JsonArray();
    }

    private static LoginBean loginBean(Request r, User u) {
        LoginBean b = new LoginBean();
        b.token = Store.token();
        r.store.tokens.put(b.token, u.id);
        u.rytoken = Store.token();
        b.rytoken = u.rytoken;
        b.id = u.id;
        b.nickname = u.nickname;
        b.headimage = u.headimage;
        b.phone = u.phone;
        b.gender = u.gender;
        return b;
    }

    private static String phone(Request r) {
        String phone = r.str("phone", "");
        if (!phone.matches("1[3-9]\\d{9}")) {
            throw ApiError.fail("请输入正确的手机号码");
        }
        return phone;
    }

    private static User account(Request r) {
        User u = r.store.usersByPhone.get(phone(r));
        if (u == null) {
            throw ApiError.fail("该手机号未注册");
        }
        return u;
    }

    private static String password(Request r, String field) {
        String password = r.str(field, "");
        if (!password.matches("[A-Za-z0-9]{5,25}")) {
            throw ApiError.fail("请输入5-25位字母或数字");
        }
        return password;
    }

    /** Checks the SMS code of (phone, type) and uses it up. */
    private static void useCode(Request r, String phone, int type, String code) {
        if (code == null || !code.equals(r.store.smsCodes.get(phone + ":" + type))) {
            throw ApiError.fail("验证码错误");
        }
        r.store.smsCodes.remove(phone + ":" + type);
    }
}
