/*
 * A data holder with an id, a string code and a display name, and no behavior.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.model;

/**
 * One delivery service of the store; code "1003" is crowd delivery, "2002" third party.
 */
public class Delivery {
    public long id;
    public String code;
    public String name;
}
