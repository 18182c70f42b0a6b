/*
 * Base for one typed service call. execute runs fetchWithRetry, which signs the request, sends it
 * by GET or POST according to the configured request mode, and hands the bytes to parseBytes.
 * parseBytes turns a failing status/infocode reply into an AMapException and passes other
 * non-empty bodies to the subclass's parseText. Failed attempts are logged and retried up to
 * retryCount times, with a pause only after transport-level AMapCoreException errors.
 */
package com.amap.api.services.core;

import android.content.Context;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * T is the input data held for the request, and V is the parsed result that execute returns.
 */
public abstract class BaseApiRequest<T, V> extends BaseRequest {
    protected T requestData;
    /**
     * Total number of attempts, not extra retries: 1 means a single try with no retry.
     */
    protected int retryCount = 1;
    protected String url = "";
    protected Context context;
    /**
     * Pause between attempts in seconds; it is multiplied by 1000 for Thread.sleep.
     */
    private int retryDelay = 1;

    public BaseApiRequest(Context context, T requestData) {
        this.context = context;
        this.requestData = requestData;
        this.retryCount = 1;
        // Both timeouts are read once from the shared configuration when the request is built.
        this.connectTimeout = ConfigManager.getInstance().connectTimeout();
        this.readTimeout = ConfigManager.getInstance().readTimeout();
    }

    @Override
    public Map<String, String> getParams() {
        // The default supplies no parameters; the value is null, not an empty map.
        return null;
    }

    @Override
    public Map<String, String> getHeaders() {
        return null;
    }

    /**
     * Returns null for an empty body or one that cannot be decoded. With null input the String
     * constructor throws, the catch below absorbs it, and the result is also null.
     */
    private V parseBytes(byte[] dataBytes) throws AMapException {
        String dataStr = null;

        String responseText = null;
        try {
            responseText = new String(dataBytes, "utf-8");
        } catch (Exception e) {
            CoreUtil.logError(e, "ProtocalHandler", "loadData");
        }

        if (responseText != null && !responseText.equals("")) {
            try {
                JSONObject responseJson = new JSONObject(responseText);
                // Only replies carrying both status and infocode are checked; others go straight
                // to parseText. Status "1" passes, status "0" throws, and any other status also
                // falls through to parsing.
                if (responseJson.has("status") && responseJson.has("infocode")) {
                    String status = responseJson.getString("status");
                    int infocode = responseJson.getInt("infocode");
                    if (!status.equals("1")) {
                        if (status.equals("0")) {
                            // Example: {"status":"0","infocode":10003} throws the message for code
                            // 10003. An unlisted code such as 40000 throws the reply's own info
                            // text, and a missing info field becomes a JSONException, which is
                            // caught below as a protocol error.
                            switch (infocode) {
                                case 10001:
                                    throw new AMapException("用户key不正确或过期");
                                case 10002:
                                    throw new AMapException("请求服务不存在");
                                case 10003:
                                    throw new AMapException("访问已超出日访问量");
                                case 10004:
                                    throw new AMapException("用户访问过于频繁");
                                case 10005:
                                    throw new AMapException("用户IP无效");
                                case 10006:
                                    throw new AMapException("用户域名无效");
                                case 10007:
                                    throw new AMapException("用户签名未通过");
                                case 10008:
                                    throw new AMapException("用户MD5安全码未通过");
                                case 10009:
                                    throw new AMapException("请求key与绑定平台不符");
                                case 10010:
                                    throw new AMapException("IP访问超限");
                                case 10011:
                                    throw new AMapException("服务不支持https请求");
                                case 10012:
                                    throw new AMapException("权限不足，服务请求被拒绝");
                                case 10013:
                                    throw new AMapException("开发者删除了key，key被删除后无法正常使用");
                                case 20000:
                                    throw new AMapException("请求参数非法");
                                case 20001:
                                    throw new AMapException("缺少必填参数");
                                case 20002:
                                    throw new AMapException("请求协议非法");
                                case 20003:
                                    throw new AMapException("其他未知错误");
                                case 20800:
                                    throw new AMapException("规划点（包括起点、终点、途经点）不在中国陆地范围内");
                                case 20801:
                                    throw new AMapException("规划点（起点、终点、途经点）附近搜不到路");
                                case 20802:
                                    throw new AMapException("路线计算失败，通常是由于道路连通关系导致");
                                case 20803:
                                    throw new AMapException("起点终点距离过长");
                                case 22000:
                                    throw new AMapException("tableID格式不正确不存在");
                                case 30000:
                                    throw new AMapException("请求服务响应错误");
                                case 30001:
                                    throw new AMapException("引擎返回数据异常");
                                case 30002:
                                    throw new AMapException("服务端请求链接超时");
                                case 30003:
                                    throw new AMapException("读取服务结果超时");
                                case 32000:
                                    throw new AMapException("key对应的tableID不存在");
                                case 32001:
                                    throw new AMapException("ID不存在");
                                case 32002:
                                    throw new AMapException("服务器维护中");
                                case 32200:
                                    throw new AMapException("找不到对应的userid信息,请检查您提供的userid是否存在");
                                case 32201:
                                    throw new AMapException("App key未开通“附近”功能,请注册附近KEY");
                                default:
                                    throw new AMapException(responseJson.getString("info"));
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                // Malformed JSON, or a status or infocode of the wrong type, ends here and becomes
                // a protocol-parse AMapException.
                CoreUtil.logError(e, "CoreUtil", "paseAuthFailurJson");
                throw new AMapException("协议解析错误 - ProtocolException");
            }

            dataStr = responseText;
            return this.parseText(dataStr);
        }

        return null;
    }

    /**
     * Subclasses turn the UTF-8 response text into the result type.
     */
    protected abstract V parseText(String text);

    /**
     * 失败时按 retryCount 重试,每次重试间隔 retryDelay 秒
     */
    private V fetchWithRetry() throws AMapException {
        int attempt = 0;
        Object result = null;

        // The loop exits when attempt reaches retryCount; a success forces this by setting attempt
        // to retryCount.
        while (attempt < this.retryCount) {
            try {
                int mode = ConfigManager.getInstance().requestMode();
                RequestClient client = RequestClient.getInstance(false);
                byte[] responseBytes = null;
                // The signature is recomputed on every attempt, before the request goes out.
                this.signature = RequestSigner.sign(context);
                // Mode 1 sends GET and mode 2 sends POST. Any other value leaves responseBytes
                // null, which parseBytes turns into a null result.
                if (mode == 1) {
                    responseBytes = client.doGet(this);
                } else if (mode == 2) {
                    responseBytes = client.doPost(this);
                }

                result = this.parseBytes(responseBytes);
                attempt = this.retryCount;
            } catch (AMapCoreException coreException) {
                CoreUtil.logError(coreException, "ProtocalHandler", "getDataMayThrowAMapCoreException");
                ++attempt;
                // Example: with retryCount 3 and retryDelay 1 there are up to three attempts, with
                // a 1000 ms sleep after each of the first two failures.
                if (attempt < this.retryCount) {
                    try {
                        Thread.sleep(this.retryDelay * 1000);
                        continue;
                    } catch (InterruptedException ex) {
                        CoreUtil.logError(coreException, "ProtocalHandler", "getDataMayThrowInterruptedException");
                        // If the sleep is interrupted, retrying stops. The three connection
                        // messages collapse into one generic connection error, and other errors
                        // keep their own message.
                        if (!"http连接失败 - ConnectionException".equals(coreException.getMessage()) && !"socket 连接异常 - SocketException".equals(coreException.getMessage()) && !"服务器连接失败 - UnknownServiceException".equals(coreException.getMessage())) {
                            throw new AMapException(coreException.getErrorMessage());
                        } else {
                            throw new AMapException("http或socket连接失败 - ConnectionException");
                        }
                    }
                } else {
                    // After the last attempt the same collapse applies, and a core error whose
                    // message is the unknown-error text is also reported as a connection failure.
                    if (!"http连接失败 - ConnectionException".equals(coreException.getMessage()) && !"socket 连接异常 - SocketException".equals(coreException.getMessage()) && !"未知的错误".equals(coreException.getErrorMessage()) && !"服务器连接失败 - UnknownServiceException".equals(coreException.getMessage())) {
                        throw new AMapException(coreException.getErrorMessage());
                    } else {
                        throw new AMapException("http或socket连接失败 - ConnectionException");
                    }
                }
            } catch (AMapException amapException) {
                CoreUtil.logError(amapException, "ProtocalHandler", "getDataMayThrowAMapException");
                // Service-level errors, including those thrown by parseBytes, are retried at once
                // without the sleep.
                ++attempt;
                if (attempt >= this.retryCount) {
                    // Once attempts run out, the last failure's message is rethrown in a new
                    // AMapException.
                    throw new AMapException(amapException.getErrorMessage());
                }
            } catch (Throwable throwable) {
                // Any other throwable, such as a runtime exception in parseText, aborts at once
                // with no retry.
                CoreUtil.logError(throwable, "ProtocalHandler", "getDataMayThrowAMapCoreException");
                throw new AMapException("未知错误");
            }
        }

        // Unchecked cast; the value is null when parseBytes found an empty body.
        return (V) result;
    }

    public final V execute() throws AMapException {
        // With no request data, no network call is made and null is returned.
        return this.requestData != null ? this.fetchWithRetry() : null;
    }
}
