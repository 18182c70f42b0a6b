/*
 * Shows a food tag as its name and count in the row's root TextView.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.comment.db.FoodTagBean;

/**
 * Binds a bad tag (item_bad_tag, a TextView): its name and count.
 */
public class BadTagItemBinding extends ViewDataBinding {
    public BadTagItemBinding(View root) {
        super(root);
    }

    /**
     * The name and count are joined by one space, so name "spicy" with count 3 shows "spicy 3".
     */
    public void setFoodTag(FoodTagBean tag) {
        ((TextView) getRoot()).setText(tag.name + " " + tag.count);
    }
}
