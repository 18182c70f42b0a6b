/*
 * Keeps the grid's tiles in one list that always starts with the add tile. Callers insert and
 * remove pictures by position, and each change redraws the grid. getView builds a new 72 dp square
 * view for each tile. Picture tiles load their file through DisplayUtils and are drawn at 40%
 * opacity while they have no url.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The feedback picture grid: the pictures, dimmed until uploaded, then the add tile, with which it
 * starts.
 */
public class FeedbackPicAdapter extends BaseAdapter {
    public static final int TYPE_PIC = 0;
    public static final int TYPE_ADD = 1;
    private final Context context;
    private final List<FeedbackPic> items = new ArrayList<>();

    /**
     * The add tile goes in first, so a new grid shows one tile. Pictures added before it keep it
     * last.
     */
    public FeedbackPicAdapter(Context context) {
        this.context = context;
        FeedbackPic add = new FeedbackPic();
        add.type = TYPE_ADD;
        items.add(add);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Positions count the add tile. Inserting at getCount() - 1 places a picture just before it.
     */
    public void addItem(int position, FeedbackPic pic) {
        items.add(position, pic);
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        items.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FeedbackPic pic = items.get(position);
        // 72 dp in pixels; it is both the tile size and the decode target, so the file is not
        // decoded at full size.
        int size = DisplayUtils.dip2px(context, 72);
        View view;
        if (pic.type == TYPE_ADD) {
            TextView add = new TextView(context);
            add.setGravity(Gravity.CENTER);
            add.setText("+ 添加图片");
            add.setTextColor(Color.GRAY);
            add.setBackgroundColor(Color.rgb(0xEE, 0xEE, 0xEE));
            view = add;
        } else {
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setBackgroundColor(Color.LTGRAY);
            // An upload is shown by setting url; the tile only brightens when getView next runs.
            image.setAlpha(pic.url == null ? 0.4f : 1f);
            DisplayUtils.loadImage(context, image, "file://" + pic.path, size, size);
            view = image;
        }
        // Each tile gets explicit list layout params, so every cell is the same square whatever
        // the view type.
        view.setLayoutParams(new AbsListView.LayoutParams(size, size));
        return view;
    }
}
