/*
 * Declares fixed int identifiers, one per named string. The values run consecutively through both
 * groups with no gaps, and the final class holds no other state.
 */
package unnamed;

public final class AppCompatStringIds {
    /**
     * Each value is a compile-time constant, so Java copies it into any code that reads it.
     * Changing a value means rebuilding that code too.
     */
    public static final int abc_action_bar_home_description = 2131099648;
    public static final int abc_action_bar_up_description = 2131099649;
    public static final int abc_action_menu_overflow_description = 2131099650;
    public static final int abc_action_mode_done = 2131099651;
    public static final int abc_activity_chooser_view_see_all = 2131099652;
    public static final int abc_activitychooserview_choose_application = 2131099653;

    /**
     * The numbering carries on from the group above without a break, so the blank line only groups
     * the names.
     */
    public static final int abc_searchview_description_clear = 2131099654;
    public static final int abc_searchview_description_query = 2131099655;
    public static final int abc_searchview_description_search = 2131099656;
    public static final int abc_searchview_description_submit = 2131099657;
    public static final int abc_searchview_description_voice = 2131099658;
    public static final int abc_shareactionprovider_share_with = 2131099659;
    public static final int abc_shareactionprovider_share_with_application = 2131099660;
}
