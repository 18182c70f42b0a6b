/*
 * Bridges the ZXing decoder's point callback to the overlay. Each candidate point reported during
 * a scan goes straight to the ViewfinderView, which stores it and draws it on its next frame.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.setting.qrscan.zxing.view;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

/**
 * This class simply collect the point in the finder view.
 *
 */

public final class ResultPointCollector implements ResultPointCallback
{

    private final ViewfinderView viewfinder;

    public ResultPointCollector(ViewfinderView viewfinderview)
    {
        viewfinder = viewfinderview;
    }

    @Override
    public final void foundPossibleResultPoint(ResultPoint resultpoint)
    {
        viewfinder.addResultPoint(resultpoint);
    }
}
