/*
 * Creates the single AppenderSettings instance when this holder class is first initialised.
 */
package unnamed;

final class AppenderSettingsHolder {//延迟加载

    private AppenderSettingsHolder() {
    }

    static final AppenderSettings INSTANCE = new AppenderSettings((byte) 0);

}
