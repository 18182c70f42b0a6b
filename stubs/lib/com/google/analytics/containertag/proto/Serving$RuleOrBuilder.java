package com.google.analytics.containertag.proto;

import java.util.List;

/** Stand-in for Tag Manager's rule read interface: the ten repeated int32 fields of a serving rule. */
public interface Serving$RuleOrBuilder {
    int getPositivePredicate(int index);

    int getPositivePredicateCount();

    List<Integer> getPositivePredicateList();

    int getNegativePredicate(int index);

    int getNegativePredicateCount();

    List<Integer> getNegativePredicateList();

    int getAddTag(int index);

    int getAddTagCount();

    List<Integer> getAddTagList();

    int getRemoveTag(int index);

    int getRemoveTagCount();

    List<Integer> getRemoveTagList();

    int getAddTagRuleName(int index);

    int getAddTagRuleNameCount();

    List<Integer> getAddTagRuleNameList();

    int getRemoveTagRuleName(int index);

    int getRemoveTagRuleNameCount();

    List<Integer> getRemoveTagRuleNameList();

    int getAddMacro(int index);

    int getAddMacroCount();

    List<Integer> getAddMacroList();

    int getRemoveMacro(int index);

    int getRemoveMacroCount();

    List<Integer> getRemoveMacroList();

    int getAddMacroRuleName(int index);

    int getAddMacroRuleNameCount();

    List<Integer> getAddMacroRuleNameList();

    int getRemoveMacroRuleName(int index);

    int getRemoveMacroRuleNameCount();

    List<Integer> getRemoveMacroRuleNameList();
}
