package standin.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Iterator;
import java.util.Random;

import standin.api.ApiServer.Failure;

/**
 * Stand-in API server paths for the account's security settings: SMS codes (no SMS can be sent
 * here: each code waits in the list "sms", the phones' inbox, until it is used), the new-device check
 * switch (kept as the user's deviceVerify) and binding a phone, where a bound one must first pass
 * its own code. The rebind answers the user as now stored, without its password.
 */
public final class SecurityPaths implements ApiServer.Paths {
    private final Random random = new Random();

    @Override
    public void register(ApiServer server) {
        server.on("api/account/sms/code", call -> {
            String phone = call.need("phone");
            if (!phone.matches("1\\d{10}")) {
                throw new Failure(1, "手机号格式错误");
            }
            JsonObject sms = new JsonObject();
            sms.addProperty("phone", phone);
            sms.addProperty("type", call.param("type"));
            sms.addProperty("code", String.format("%06d", random.nextInt(1000000)));
            call.store.list("sms").add(sms);
            return null;
        });
        server.on("api/account/setting/device/verify/open", call -> {
            JsonObject user = call.user();
            if (!user.has("bindPhone") || user.get("bindPhone").getAsString().isEmpty()) {
                throw new Failure(1, "请先绑定手机号");
            }
            user.addProperty("deviceVerify", Boolean.parseBoolean(call.need("isOpen")));
            return null;
        });
        server.on("api/account/setting/mobile/rebind/old/verify", call -> {
            JsonObject user = call.user();
            useCode(call, user.get("bindPhone").getAsString());
            user.addProperty("oldPhoneVerified", true);
            return null;
        });
        server.on("api/account/setting/mobile/rebind", call -> {
            JsonObject user = call.user();
            boolean bound = user.has("bindPhone") && !user.get("bindPhone").getAsString().isEmpty();
            if (bound && !user.has("oldPhoneVerified")) {
                throw new Failure(1, "请先验证原手机号");
            }
            String phone = call.need("phone");
            useCode(call, phone);
            user.remove("oldPhoneVerified");
            user.addProperty("bindPhone", phone);
            user.addProperty("showBind", call.param("showBind"));
            user.addProperty("strongTie", call.param("strongTie"));
            JsonObject shown = user.deepCopy();
            shown.remove("password");
            return shown;
        });
    }

    /** The smsVerifyCode must be one sent to the phone; it is used up. */
    private static void useCode(Call call, String phone) throws Failure {
        String code = call.need("smsVerifyCode");
        JsonArray inbox = call.store.list("sms");
        for (Iterator<JsonElement> it = inbox.iterator(); it.hasNext(); ) {
            JsonObject sms = it.next().getAsJsonObject();
            if (sms.get("phone").getAsString().equals(phone) && sms.get("code").getAsString().equals(code)) {
                it.remove();
                return;
            }
        }
        throw new Failure(1, "验证码错误");
    }
}
