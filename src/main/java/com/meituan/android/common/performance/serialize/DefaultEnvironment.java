/*
 * Supplies the app name, uuid, channel and token fixed at construction to the Environment base
 * class.
 */
package com.meituan.android.common.performance.serialize;

import android.content.Context;
import android.text.TextUtils;

public class DefaultEnvironment extends Environment
{

    private String appnm;
    private String ch;
    private String uuid;
    private String token;

    public DefaultEnvironment(Context context, String appnm, String uuid, String ch, String token)
    {
        super(context);
        this.appnm = appnm;
        this.uuid = uuid;
        this.ch = ch;
        this.token = token;
    }

    /**
     * APP标识
     */
    @Override
    public String getAppnm()
    {
        // Falls back to the base class value when appnm is null or empty; the other getters return
        // their field as given, null included.
        return TextUtils.isEmpty(appnm) ? super.getAppnm() : appnm;
    }

    /**
     * UUID
     */
    @Override
    public String getUuid()
    {
        return uuid;
    }

    @Override
    public String getCh()
    {
        return ch;
    }

    @Override
    public String getToken()
    {
        return token;
    }
}
