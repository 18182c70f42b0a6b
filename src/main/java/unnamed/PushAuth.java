/*
 * Builds and reads the JSON commands of the push session. buildRequest stamps each request with
 * the current token and app name. register opens short connections to random default hosts until a
 * token is held or the retries run out. parseCommand applies each answer to the push preferences
 * or broadcasts a received message. pushId links a received push to the feedback request that
 * follows it.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;

import com.dianping.base.push.pushservice.PushConfig;
import com.dianping.base.push.pushservice.PushPreferences;
import com.dianping.base.push.pushservice.PushServiceUtils;
import com.dianping.base.push.pushservice.PushTokenSource;

import java.net.InetSocketAddress;
import java.net.Socket;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The push session's requests and answers. Requests are JSON {cmd, token, app}: 1 register, 3
 * login, 5 push feedback (with the pushId taken), 6 heartbeat. Answers: 2 register feedback
 * (token), 4 a push (pushId, message), 7 heartbeat feedback, 8 login feedback (valid,
 * serverTimeout, heartbeatInterval).
 */
final class PushAuth {
    static final String ACTION_RECEIVE_MESSAGE = "com.dianping.dpmtpush.RECEIVE_MESSAGE";

    private final PushService service;
    private final TokenSource tokens;
    /**
     * Set from the last push answer and read when a feedback request is built; volatile so a write
     * is seen by other threads.
     */
    private volatile String pushId;

    PushAuth(PushService service) {
        this.service = service;
        this.tokens = new PushTokenSource(service, 3);
    }

    boolean hasToken() {
        return !TextUtils.isEmpty(tokens.getToken());
    }

    String buildRequest(int cmd) {
        try {
            JSONObject request = new JSONObject().put("cmd", cmd).put("token", tokens.getToken()).put("app", PushConfig.appName);
            if (cmd == 5) {
                // With pushId null, as after reset, org.json drops the key, so the feedback goes
                // without a pushId.
                request.put("pushId", pushId);
            }
            return request.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    // Asks a push server for a token on a connection of its own.
    boolean register() {
        // Stops early once a token is held. A host is drawn at random on each try, so one host may
        // be tried twice.
        for (int i = 0; i < tokens.retryCount && !hasToken(); i++) {
            String host = PushService.DEFAULT_HOSTS[service.random.nextInt(PushService.DEFAULT_HOSTS.length)];
            try (Socket socket = new Socket()) {
                socket.connect(new InetSocketAddress(host, PushService.DEFAULT_PORTS[0]), 8000);
                socket.setSoTimeout(15000);
                PacketCodec.writePacket(socket.getOutputStream(), 1, buildRequest(1));
                Packet packet = new Packet(-1, null);
                // Only a read result of 0 with a valid packet is parsed; anything else leaves the
                // loop to try again.
                if (PacketCodec.readPacket(socket.getInputStream(), packet) == 0 && !packet.isInvalid()) {
                    parseCommand(packet.getText());
                }
            } catch (Exception e) {
                // A failed try is logged and the loop moves on; the socket is closed by
                // try-with-resources either way.
                PushService.log(service, "register to " + host + " failed: " + e);
            }
        }
        return hasToken();
    }

    int parseCommand(String text) {
        try {
            JSONObject answer = new JSONObject(text);
            // getInt throws when cmd is missing, which lands in the catch and gives -1, as does
            // text that is not JSON.
            int cmd = answer.getInt("cmd");
            PushPreferences prefs = PushPreferences.forContext(service.context);
            if (cmd == 2) {
                prefs.put("pushToken", answer.getString("token"));
                PushServiceUtils.sendTokenBroadcast(service.context);
            } else if (cmd == 8) {
                if (!answer.optBoolean("valid", true)) {
                    prefs.remove("pushToken");
                }
                // An answer without these fields keeps the stored value, with 0 and 180000 as the
                // first defaults.
                prefs.put("serverTimeout", answer.optInt("serverTimeout", prefs.get("serverTimeout", 0)));
                prefs.put("heartbeatInterval", answer.optInt("heartbeatInterval", prefs.get("heartbeatInterval", 180000)));
            } else if (cmd == 4) {
                pushId = answer.optString("pushId");
                // setPackage keeps the broadcast inside this app.
                service.context.sendBroadcast(new Intent(ACTION_RECEIVE_MESSAGE).setPackage(service.context.getPackageName()).putExtra("message", answer.optString("message")));
            }
            return cmd;
        } catch (JSONException e) {
            PushService.log(service, "bad answer " + text);
            return -1;
        }
    }

    void reset() {
        pushId = null;
    }
}
