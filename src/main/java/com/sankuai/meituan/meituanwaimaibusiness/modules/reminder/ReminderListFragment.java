package com.sankuai.meituan.meituanwaimaibusiness.modules.reminder;

import com.sankuai.meituan.meituanwaimaibusiness.base.BaseFragment;

/**
 * The reminders tab of today's orders; the orders part fills it.
 */
public class ReminderListFragment extends BaseFragment {
}
