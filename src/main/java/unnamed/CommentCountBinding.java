/*
 * Fills the comment statistics summary and exposes the container that the rating blocks are added
 * to.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.comment.CommentCountFragment;
import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.comment.db.CommentStatistic;

/**
 * Binds the comment statistics page (fragment_comment_count): the summary, with the score and
 * good-rate trend icons, and the container of the rating blocks.
 */
public class CommentCountBinding extends ViewDataBinding {
    /**
     * Filled once in the constructor; the fragment adds the rating blocks here.
     */
    public final LinearLayout statisticContainer;

    public CommentCountBinding(View root) {
        super(root);
        statisticContainer = (LinearLayout) root.findViewById(R.id.ll_statistic_container);
    }

    /**
     * The score and rate use one decimal in the default locale, so score 4.56 shows "4.6" and good
     * rate 97.26 shows "97.3%".
     */
    public void setStatistic(CommentStatistic statistic) {
        View root = getRoot();
        ((TextView) root.findViewById(R.id.tv_statistic_date)).setText(statistic.date);
        ((TextView) root.findViewById(R.id.tv_statistic_score)).setText(String.format("%.1f", statistic.score));
        ((TextView) root.findViewById(R.id.tv_statistic_good_rate)).setText(String.format("%.1f%%", statistic.goodRate));
        ((TextView) root.findViewById(R.id.tv_statistic_count)).setText(String.valueOf(statistic.commCount));
        ((TextView) root.findViewById(R.id.tv_statistic_ship_time)).setText(statistic.shipTimeHm);
        // escoreFloat sets the score's trend icon and lscoreFloat the good rate's, through the
        // fragment's shared helper.
        CommentCountFragment.setRatingIcon((ImageView) root.findViewById(R.id.iv_score_float), statistic.escoreFloat);
        CommentCountFragment.setRatingIcon((ImageView) root.findViewById(R.id.iv_good_rate_float), statistic.lscoreFloat);
    }
}
