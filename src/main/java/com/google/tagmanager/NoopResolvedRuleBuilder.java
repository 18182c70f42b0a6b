/*
 * Supplies builders that record nothing. The two cy methods each return a new BlockFactory, and
 * the four cz methods each return a translator list whose translateAndAddAll ignores its inputs.
 * Every call creates a fresh object, and nothing is cached.
 */
package com.google.tagmanager;

import java.util.List;

final class NoopResolvedRuleBuilder implements db {
  public static class NoopResolvedFunctionCallTranslatorList implements cz {

    final NoopResolvedRuleBuilder builder;

    public NoopResolvedFunctionCallTranslatorList(NoopResolvedRuleBuilder builder) {
      this.builder = builder;
    }

    /**
     * Leaves both lists untouched, so callers find no entries added.
     */
    @Override
    public void translateAndAddAll(List<ResourceUtil.ExpandedFunctionCall> inputs, List<String> unit) {
      // Do nothing
    }
  }
  @Override
  public cy a() {
    return new BlockFactory();
  }

  @Override
  public cy b() {
    return new BlockFactory();
  }

  public cz c() {
    return new NoopResolvedFunctionCallTranslatorList(this);
  }

  public cz d() {
    return new NoopResolvedFunctionCallTranslatorList(this);
  }

  public cz e() {
    return new NoopResolvedFunctionCallTranslatorList(this);
  }

  public cz f() {
    return new NoopResolvedFunctionCallTranslatorList(this);
  }
}
