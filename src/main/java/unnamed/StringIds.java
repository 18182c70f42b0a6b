/*
 * Holds named int constants with no behaviour, read elsewhere by name. Each is a compile-time
 * constant, so callers embed the number when compiled and must be rebuilt to see a change. Every
 * value is distinct, so any of them can be a switch case label.
 */
package unnamed;

public final class StringIds
{

    /**
     * First run: 13 names holding 2131099648 through 2131099660, one apart per line.
     */
    public static final int abc_action_bar_home_description = 2131099648;

    public static final int abc_action_bar_up_description = 2131099649;

    public static final int abc_action_menu_overflow_description = 2131099650;

    public static final int abc_action_mode_done = 2131099651;

    public static final int abc_activity_chooser_view_see_all = 2131099652;

    public static final int abc_activitychooserview_choose_application = 2131099653;

    public static final int abc_searchview_description_clear = 2131099654;

    public static final int abc_searchview_description_query = 2131099655;

    public static final int abc_searchview_description_search = 2131099656;

    public static final int abc_searchview_description_submit = 2131099657;

    public static final int abc_searchview_description_voice = 2131099658;

    public static final int abc_shareactionprovider_share_with = 2131099659;

    public static final int abc_shareactionprovider_share_with_application = 2131099660;

    /**
     * The second run starts here at 2131099955, 295 above the first run's end. It climbs by one
     * per line for 18 names, up to 2131099972.
     */
    public static final int network_diagnostic_cannot_mail = 2131099955;

    public static final int network_diagnostic_copy_to_clipboard = 2131099956;

    public static final int network_diagnostic_copy_to_clipboard_done = 2131099957;

    public static final int network_diagnostic_fail = 2131099958;

    public static final int network_diagnostic_fail_hint = 2131099959;

    public static final int network_diagnostic_mobile = 2131099960;

    public static final int network_diagnostic_mobile_2g = 2131099961;

    public static final int network_diagnostic_mobile_3g = 2131099962;

    public static final int network_diagnostic_network_type_unknown = 2131099963;

    public static final int network_diagnostic_no_network = 2131099964;

    public static final int network_diagnostic_note = 2131099965;

    public static final int network_diagnostic_pick_one = 2131099966;

    public static final int network_diagnostic_redo = 2131099967;

    public static final int network_diagnostic_send_report = 2131099968;

    public static final int network_diagnostic_string = 2131099969;

    public static final int network_diagnostic_succeed = 2131099970;

    public static final int network_diagnostic_succeed_hint = 2131099971;

    public static final int network_diagnostic_wifi = 2131099972;

    /**
     * Breaks the step: the line above holds 2131099972 and this one 2131099974, so 2131099973
     * belongs to no name here.
     */
    public static final int networking_diagnostic_diagnosing = 2131099974;
}
