/*
 * Holds a single fixed integer constant for other code to read.
 */
package unnamed;

public final class ResourceIds {//资源ID

    /**
     * 最大的按钮数量
     */
    public static final int abc_max_action_buttons = 2131361792;

}
