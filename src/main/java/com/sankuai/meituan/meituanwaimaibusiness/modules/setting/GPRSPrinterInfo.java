/*
 * Serializable record of one GPRS printer. It is filled by Gson from the printer list reply and
 * passed between activities in Bundles. id and both times start at -1 and the last three flags at
 * 0; the other fields start null.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.setting;

import java.io.Serializable;

public class GPRSPrinterInfo implements Serializable {
    private static final long serialVersionUID = -1L;
    public Long id = (long) -1;
    public String name;
    public String device_number;
    public String wm_poi_id;
    public Long ctime = (long) -1;
    public Long utime = (long) -1;
    public Integer status;
    public Integer valid;
    public Integer auto_accept_type;
    public Integer pages;
    public Integer kitchenPages;
    public Integer logisticsPages;
    public Integer userPages;
    public Integer self_service = 0;
    public Integer wmEPoiSettingValid = 0;
    public Integer is_kitchenprinter = 0;
}
