package unnamed;

/**
 * Read by CodeLog.init: 0 is ReportCallbackImpl, 1 the file appender.
 */
public final class AppenderTypes {

    /*
     * 设置Appender信道类型，主要是用于简易变量配置
     */
    protected static final int[] appenderTypes = {0, 1};

}
