/*
 * Fills one rating row: setSum sets the bar's maximum, setCount sets its progress and the count
 * text, and setStar sets the star label.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sankuai.meituan.meituanwaimaibusiness.R;

/**
 * Binds one star row (item_star_rating): the stars, the share of all ratings as a bar, the count.
 */
public class StarRatingItemBinding extends ViewDataBinding {
    private final ProgressBar bar;

    public StarRatingItemBinding(View root) {
        super(root);
        bar = (ProgressBar) root.findViewById(R.id.pb_star);
    }

    public void setSum(int sum) {
        // Call this before setCount, since ProgressBar clamps progress to the current maximum; a
        // sum of 40 and a count of 10 fill a quarter of the bar.
        bar.setMax(sum);
    }

    public void setCount(int count) {
        bar.setProgress(count);
        ((TextView) getRoot().findViewById(R.id.tv_star_count)).setText(String.valueOf(count));
    }

    /**
     * Shows the star number followed by a fixed suffix character.
     */
    public void setStar(int star) {
        ((TextView) getRoot().findViewById(R.id.tv_star)).setText(star + "星");
    }
}
