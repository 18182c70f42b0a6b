package com.meituan.uuid;

import java.util.Map;

/**
 * ExtraParamsProvider - 额外 HTTP 请求参数提供者接口。
 *
 * 业务方实现此接口，可在向服务器注册 UUID（requestUuidFromServer）时
 * 附加额外的 POST 参数。
 */
public interface ExtraParamsProvider {
    Map<String, String> provideParams();
}
