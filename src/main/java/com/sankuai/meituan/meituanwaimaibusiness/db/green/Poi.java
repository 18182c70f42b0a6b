/*
 * Equality and hash depend on id alone, so two stores with the same id but different names count
 * as one in sets and maps.
 */
package com.sankuai.meituan.meituanwaimaibusiness.db.green;

/**
 * A store the account may manage.
 */
public class Poi {
    public long id;
    public String poiName;

    @Override
    public boolean equals(Object other) {
        return other instanceof Poi && ((Poi) other).id == id;
    }

    @Override
    public int hashCode() {
        return (int) (id ^ (id >>> 32));
    }
}
