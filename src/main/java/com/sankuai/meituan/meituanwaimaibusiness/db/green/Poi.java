package com.sankuai.meituan.meituanwaimaibusiness.db.green;

/**
 * A store the account may manage.
 */
public class Poi {
    public long id;
    public String poiName;
}
