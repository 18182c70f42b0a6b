/*
 * Callback receiving the string of the item the user clicked.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food;

abstract interface StringSelectListener
{
  public abstract void onStringSelected(String item);
}
