/*
 * Holds 70 named int constants and nothing else, listed by name rather than by value. The values
 * run from 2131492864 to 2131493498 and none repeats. As static final fields with literal
 * initializers, they are copied into callers at compile time and can be used as switch case
 * labels.
 */
package unnamed;

public final class ViewIds
{

    /**
     * Line order is not value order. This first entry is 2131492933, yet the next one,
     * action_bar_activity_content, holds the lowest value in the class, 2131492864.
     */
    public static final int action_bar = 2131492933;

    public static final int action_bar_activity_content = 2131492864;

    public static final int action_bar_container = 2131492932;

    public static final int action_bar_overlay_layout = 2131492936;

    public static final int action_bar_root = 2131492931;

    public static final int action_bar_subtitle = 2131492940;

    public static final int action_bar_title = 2131492939;

    public static final int action_context_bar = 2131492934;

    public static final int action_menu_divider = 2131492865;

    public static final int action_menu_presenter = 2131492866;

    public static final int action_mode_close_button = 2131492941;

    public static final int activity_chooser_view_content = 2131492942;

    public static final int always = 2131492914;

    /**
     * beginning, end, middle and none take the adjacent values 2131492910 to 2131492913 in that
     * order, though they are spread across the list.
     */
    public static final int beginning = 2131492910;

    public static final int checkbox = 2131492950;

    public static final int collapseActionView = 2131492915;

    /**
     * This name and the eight diagnostic names other than diagnostic_main fill 2131493490 to
     * 2131493498 without a gap. This one holds 2131493492, between diagnostic_complete_btn and
     * diagnostic_hint.
     */
    public static final int copy_to_clipborad_btn = 2131493492;

    public static final int default_activity_button = 2131492945;

    public static final int diagnostic_complete_btn = 2131493491;

    public static final int diagnostic_complete_txt = 2131493490;

    public static final int diagnostic_content = 2131493498;

    public static final int diagnostic_doing = 2131493495;

    public static final int diagnostic_hint = 2131493493;

    /**
     * Sits apart from the other diagnostic values at 2131493228, 262 below
     * diagnostic_complete_txt.
     */
    public static final int diagnostic_main = 2131493228;

    public static final int diagnostic_progress = 2131493496;

    public static final int diagnostic_scroll = 2131493497;

    public static final int diagnostic_start = 2131493494;

    public static final int dialog = 2131492925;

    public static final int disableHome = 2131492895;

    public static final int dropdown = 2131492926;

    public static final int edit_query = 2131492953;

    public static final int end = 2131492911;

    public static final int expand_activities_button = 2131492943;

    public static final int expanded_menu = 2131492949;

    public static final int home = 2131492876;

    public static final int homeAsUp = 2131492896;

    public static final int icon = 2131492947;

    public static final int ifRoom = 2131492916;

    public static final int image = 2131492944;

    /**
     * listMode, normal and tabMode hold 2131492892 to 2131492894. The next six values, up to
     * 2131492900, go to disableHome, homeAsUp, showCustom, showHome, showTitle and useLogo.
     */
    public static final int listMode = 2131492892;

    public static final int list_item = 2131492946;

    public static final int middle = 2131492912;

    public static final int never = 2131492917;

    public static final int none = 2131492913;

    public static final int normal = 2131492893;

    public static final int progress_circular = 2131492883;

    public static final int progress_horizontal = 2131492884;

    public static final int radio = 2131492952;

    /**
     * The ten search_ names plus submit_area fill 2131492954 to 2131492964. search_bar holds the
     * lowest of them, although search_badge is listed first.
     */
    public static final int search_badge = 2131492955;

    public static final int search_bar = 2131492954;

    public static final int search_button = 2131492956;

    public static final int search_close_btn = 2131492961;

    public static final int search_edit_frame = 2131492957;

    public static final int search_go_btn = 2131492963;

    public static final int search_mag_icon = 2131492958;

    public static final int search_plate = 2131492959;

    public static final int search_src_text = 2131492960;

    public static final int search_voice_btn = 2131492964;

    public static final int shortcut = 2131492951;

    public static final int showCustom = 2131492897;

    public static final int showHome = 2131492898;

    public static final int showTitle = 2131492899;

    public static final int split_action_bar = 2131492935;

    public static final int submit_area = 2131492962;

    public static final int tabMode = 2131492894;

    public static final int title = 2131492948;

    public static final int top_action_bar = 2131492937;

    public static final int up = 2131492938;

    public static final int useLogo = 2131492900;

    /**
     * withText, at 2131492918, closes the run that starts with always at 2131492914 and passes
     * through collapseActionView, ifRoom and never.
     */
    public static final int withText = 2131492918;
}
