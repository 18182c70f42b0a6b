/*
 * Runnable that calls fullScroll(33) on the activity's mScroller each time it runs.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.food;

final class ScrollToTopRunnable implements Runnable {
  final EditFoodAcitivty activity;
  
  ScrollToTopRunnable(EditFoodAcitivty activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void run()
  {
    this.activity.mScroller.fullScroll(33);
  }
}
