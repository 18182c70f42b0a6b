package standin.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Base64;
import java.util.Random;

import javax.imageio.ImageIO;

import standin.api.ApiServer.Failure;

/**
 * Stand-in API server paths for logging in and out: the user name login (an image captcha after
 * two wrong passwords, an SMS check on a device new to an account that has it on, the news that
 * the account is online on another device), the mobile login, register, the logged-in captcha,
 * logout and the store switch. The device is the request's deviceType. Codes are checked against
 * the "sms" list (the phones' inbox, which SecurityPaths sends to); the new-device code is sent
 * here, and printed as the phone would show it.
 */
public final class LoginPaths implements ApiServer.Paths {
    static final int NEED_CAPTCHA = 2010;
    static final int MOBILE_UNBOUND = 2002;
    private static final int[] SEGMENTS = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};
    private static final Random RANDOM = new Random();

    @Override
    public void register(ApiServer server) {
        server.on("api/poi/login", call -> {
            String name = call.need("userName");
            JsonObject tries = entry(call.store, "loginTries", "userName", name);
            int failed = tries.has("failed") ? tries.get("failed").getAsInt() : 0;
            if (failed >= 2) {
                String given = call.param("picVerifyCode");
                if (given == null || given.isEmpty()) {
                    throw new Failure(NEED_CAPTCHA, "请输入图片验证码");
                }
                if (!given.equals(takeCaptcha(call.store, "user:" + name))) {
                    throw new Failure(NEED_CAPTCHA, "图片验证码错误");
                }
            }
            JsonObject user = call.store.find("users", "username", name);
            if (user == null || !user.get("password").getAsString().equals(call.param("password"))) {
                tries.addProperty("failed", failed + 1);
                throw new Failure(1, "账号或密码错误");
            }
            tries.addProperty("failed", 0);
            return login(call, user, true);
        });
        server.on("api/poi/login/mobile", call -> {
            String mobile = call.need("mobile");
            checkSms(call.store, mobile, "1", call.need("smsVerifyCode"));
            JsonObject user = call.store.find("users", "bindPhone", mobile);
            if (user == null) {
                throw new Failure(MOBILE_UNBOUND, "该手机号未绑定商家账号，请使用账号密码登录");
            }
            return login(call, user, false);
        });
        server.on("api/account/setting/device/verify", call -> {
            JsonObject user = call.user();
            checkSms(call.store, text(user, "bindPhone"), "7", call.need("smsVerifyCode"));
            if (!user.has("devices")) {
                user.add("devices", new JsonArray());
            }
            user.getAsJsonArray("devices").add(String.valueOf(call.param("deviceType")));
            return login(call, user, false);
        });
        server.on("api/account/register", call -> {
            String name = call.need("userName");
            String mobile = call.need("mobile");
            if (call.store.find("users", "username", name) != null) {
                throw new Failure(1, "该账号已存在");
            }
            checkSms(call.store, mobile, "2", call.need("smsVerifyCode"));
            JsonObject user = new JsonObject();
            user.addProperty("acctId", call.store.nextId("users", "acctId"));
            user.addProperty("username", name);
            user.addProperty("password", call.need("password"));
            user.addProperty("bindPhone", mobile);
            user.addProperty("selfOpen", true);
            user.add("wmPoiIds", new JsonArray());
            call.store.list("users").add(user);
            return null;
        });
        server.on("api/account/captcha", call -> {
            String name = call.param("userName");
            String key = name != null && !name.isEmpty() ? "user:" + name : "acct:" + text(call.user(), "acctId");
            String answer = String.format("%04d", RANDOM.nextInt(10000));
            entry(call.store, "captchas", "key", key).addProperty("text", answer);
            return new JsonPrimitive(png(answer));
        });
        server.on("api/account/captcha/verify", call -> {
            JsonObject user = call.user();
            if (!call.need("picVerifyCode").equals(takeCaptcha(call.store, "acct:" + text(user, "acctId")))) {
                throw new Failure(1, "验证码错误");
            }
            user.addProperty("needCaptcha", false);
            return null;
        });
        server.on("api/poi/logout", call -> {
            JsonObject user = call.store.find("users", "acctId", String.valueOf(call.param("acctId")));
            if (user != null) {
                user.addProperty("onlineDevice", "");
            }
            return null;
        });
        server.on("api/poi/v5/changeWmPoi", call -> {
            call.poi();
            return null;
        });
    }

    /** What a login gives; on a device new to an account with the check on, a code goes to its phone first. */
    private static JsonObject login(Call call, JsonObject user, boolean checkDevice) {
        String device = String.valueOf(call.param("deviceType"));
        JsonObject data = new JsonObject();
        data.add("acctId", user.get("acctId"));
        boolean verifyOpen = user.has("deviceVerify") && user.get("deviceVerify").getAsBoolean();
        if (checkDevice && verifyOpen && !(user.has("devices") && user.getAsJsonArray("devices").contains(new JsonPrimitive(device)))) {
            sendSms(call.store, text(user, "bindPhone"), "7");
            data.addProperty("verifyDevice", true);
            data.add("bindPhone", user.get("bindPhone"));
            return data;
        }
        JsonObject info = new JsonObject();
        info.add("username", user.get("username"));
        info.add("bindPhone", user.get("bindPhone"));
        info.add("selfOpen", user.get("selfOpen"));
        data.add("user", info);
        JsonArray pois = new JsonArray();
        for (JsonElement id : user.getAsJsonArray("wmPoiIds")) {
            JsonObject store = call.store.find("stores", "wmPoiId", id.getAsString());
            JsonObject poi = new JsonObject();
            poi.add("id", id);
            poi.add("poiName", store == null ? null : store.get("poiName"));
            pois.add(poi);
        }
        data.add("pois", pois);
        data.addProperty("deviceVerify", verifyOpen);
        String online = text(user, "onlineDevice");
        data.addProperty("loginElsewhere", !online.isEmpty() && !online.equals(device));
        user.addProperty("onlineDevice", device);
        return data;
    }

    private static void sendSms(Store store, String mobile, String type) {
        JsonObject sms = new JsonObject();
        sms.addProperty("phone", mobile);
        sms.addProperty("type", type);
        sms.addProperty("code", String.format("%06d", RANDOM.nextInt(1000000)));
        store.list("sms").add(sms);
        // No text message goes to any phone. The code is only added to the sms list and printed on
        // this process's standard output, which is where it must be read for the login, register
        // or device checks.
        System.out.println("[stand-in SMS] " + mobile + ": " + sms.get("code").getAsString());
    }

    /** The latest code of the type sent to the mobile must be given, and only once. */
    private static void checkSms(Store store, String mobile, String type, String code) throws Failure {
        JsonArray sent = store.list("sms");
        for (int i = sent.size() - 1; i >= 0; i--) {
            JsonObject sms = sent.get(i).getAsJsonObject();
            if (text(sms, "phone").equals(mobile) && text(sms, "type").equals(type)) {
                if (text(sms, "code").equals(code) && !sms.has("used")) {
                    sms.addProperty("used", true);
                    return;
                }
                break;
            }
        }
        throw new Failure(1, "短信验证码错误");
    }

    /** The captcha shown under the key, which is good for one try. */
    private static String takeCaptcha(Store store, String key) {
        JsonObject captcha = store.find("captchas", "key", key);
        if (captcha == null || !captcha.has("text")) {
            return null;
        }
        return captcha.remove("text").getAsString();
    }

    private static JsonObject entry(Store store, String list, String key, String value) {
        JsonObject found = store.find(list, key, value);
        if (found == null) {
            found = new JsonObject();
            found.addProperty(key, value);
            store.list(list).add(found);
        }
        return found;
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** The digits drawn as seven-segment figures on a PNG, sent as base64. */
    private static String png(String digits) {
        BufferedImage image = new BufferedImage(16 + 20 * digits.length(), 34, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.setColor(new Color(0x2255AA));
        for (int i = 0; i < digits.length(); i++) {
            int s = SEGMENTS[digits.charAt(i) - '0'];
            int x = 10 + 20 * i;
            int[][] bars = {{x + 2, 4, 10, 3}, {x + 12, 6, 3, 10}, {x + 12, 18, 3, 10}, {x + 2, 27, 10, 3},
                    {x - 1, 18, 3, 10}, {x - 1, 6, 3, 10}, {x + 2, 16, 10, 3}};
            for (int b = 0; b < 7; b++) {
                if ((s >> b & 1) != 0) {
                    g.fillRect(bars[b][0], bars[b][1], bars[b][2], bars[b][3]);
                }
            }
        }
        g.dispose();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return Base64.getEncoder().encodeToString(out.toByteArray());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
