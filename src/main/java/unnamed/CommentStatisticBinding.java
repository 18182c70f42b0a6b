/*
 * Fills a rating block's title and exposes its star and tag containers so the caller can fill
 * them.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.meituan.meituanwaimaibusiness.R;
import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.comment.db.CommentDetail;
import com.sankuai.meituan.meituanwaimaibusiness.util.widget.flowlayout.FlowLayout;

/**
 * Binds one rating block (item_comment_statistic): its kind and score, the star rows and the tags.
 */
public class CommentStatisticBinding extends ViewDataBinding {
    /**
     * The views are found once in the constructor; the caller adds the star rows and tags.
     */
    public final LinearLayout starContainer;
    public final View tagLayout;
    public final FlowLayout tagContainer;

    public CommentStatisticBinding(View root) {
        super(root);
        starContainer = (LinearLayout) root.findViewById(R.id.ll_star_container);
        tagLayout = root.findViewById(R.id.ll_tag_layout);
        tagContainer = (FlowLayout) root.findViewById(R.id.fl_tag_container);
    }

    /**
     * The kind and the one-decimal score are joined with no separator, so "Taste" with 4.5 shows
     * "Taste4.5".
     */
    public void setDetail(CommentDetail detail) {
        ((TextView) getRoot().findViewById(R.id.tv_statistic_type)).setText(detail.commentType + String.format("%.1f", detail.score));
    }
}
