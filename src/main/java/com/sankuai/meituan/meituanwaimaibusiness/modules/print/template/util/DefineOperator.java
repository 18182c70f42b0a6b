/*
 * Looks up an operator by its exact, case-sensitive name; an unknown name makes valueOf throw
 * IllegalArgumentException.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.print.template.util;

/**
 * The operators of a template's "#DEF a#op#b" rules.
 */
enum DefineOperator {
    equal, add, mul, sub;

    static DefineOperator fromName(String name) {
        return valueOf(name);
    }
}
