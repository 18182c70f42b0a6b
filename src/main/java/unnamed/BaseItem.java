/*
 * Holds the fields a binder reads when it fills a row.
 */
package unnamed;

import android.content.Context;

/**
 * One row of a binder list: its data, its position and the context it is shown in.
 */
public class BaseItem {
    public Context context;
    public int position;
    public Object data;
}
