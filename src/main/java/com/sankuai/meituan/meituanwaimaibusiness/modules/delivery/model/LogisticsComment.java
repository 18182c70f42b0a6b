/*
 * Read-only once built: the fields are private, with getters and no setters or constructor.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.delivery.model;

import java.util.List;

/**
 * A merchant's rating of a delivery: grade 1-5, the indices of the chosen reason labels, and free
 * text.
 */
public class LogisticsComment {
    /**
     * A float, so the grade can hold fractions as well as whole steps.
     */
    private float grade;
    private String personal;
    private List<Integer> structureds;

    public float getGrade() {
        return grade;
    }

    public String getPersonal() {
        return personal;
    }

    public List<Integer> getStructureds() {
        return structureds;
    }
}
