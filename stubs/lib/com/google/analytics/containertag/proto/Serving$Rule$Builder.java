/*
 * Only merging is kept in this stub; a generated protobuf builder, unlike this one, also has
 * build() and field getters and setters.
 */
package com.google.analytics.containertag.proto;

import com.google.tagmanager.protobuf.GeneratedMessageLite$Builder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Stand-in for Tag Manager's rule builder: gathers the fields of the rules merged into it, in field-number order. */
public final class Serving$Rule$Builder extends GeneratedMessageLite$Builder {
    private final List<List<Integer>> fields = new ArrayList<>();

    private Serving$Rule$Builder() {
        for (int i = 0; i < 10; i++) {
            fields.add(new ArrayList<Integer>());
        }
    }

    static Serving$Rule$Builder create() {
        return new Serving$Rule$Builder();
    }

    public Serving$Rule$Builder mergeFrom(Serving$Rule rule) {
        List<List<Integer>> from = Arrays.asList(rule.getPositivePredicateList(),
                rule.getNegativePredicateList(),
                rule.getAddTagList(),
                rule.getRemoveTagList(),
                rule.getAddTagRuleNameList(),
                rule.getRemoveTagRuleNameList(),
                rule.getAddMacroList(),
                rule.getRemoveMacroList(),
                rule.getAddMacroRuleNameList(),
                rule.getRemoveMacroRuleNameList());
        for (int i = 0; i < 10; i++) {
            fields.get(i).addAll(from.get(i));
        }
        unknownFields = unknownFields.concat(rule.unknownFields);
        return this;
    }
}
