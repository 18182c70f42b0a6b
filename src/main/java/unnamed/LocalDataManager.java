/*
 * Singleton front over PreferenceStore. get reads a key, except that the store id comes from
 * AccountManager. The two clear methods remove their fixed key lists.
 */
package unnamed;

/**
 * The local data kept for the current store in PreferenceStore (its wmPoiId the current store's id,
 * as AccountManager keeps it), and what a store switch clears:
 * the order sync cursors and the pre-order tip (data), the daily counters and shown flags (flags).
 */
public final class LocalDataManager {
    private static final LocalDataManager INSTANCE = new LocalDataManager();
    private static final String[] DATA_KEYS = {"key_order_sync_ctime", "key_order_sync_utime", "key_order_sync_dayseq",
            "pref_key_pre_order_message", "pref_key_pre_order_poi_info"};
    private static final String[] FLAG_KEYS = {"pref_key_reminder_times", "KEY_SHOW_SETTING_GUIDES_TIMES"};

    public static LocalDataManager getInstance() {
        return INSTANCE;
    }

    public Object get(String key) {
        // Other keys go straight to PreferenceStore, so the result is whatever type was stored, or
        // null when the key is absent.
        return "wmPoiId".equals(key) ? AccountManager.getPoiId() : PreferenceStore.getInstance().get(key);
    }

    public static void clearLocalData() {
        for (String key : DATA_KEYS) {
            // PreferenceStore.put with null removes the key rather than storing a null.
            PreferenceStore.getInstance().put(key, null);
        }
    }

    public static void clearLocalFlags() {
        for (String key : FLAG_KEYS) {
            PreferenceStore.getInstance().put(key, null);
        }
    }
}
