/*
 * Captures crashes and turns each one into a CrashEntity queued in the crash cache. start builds a
 * CrashHandler named "performance" whose listener forwards each CrashReport to storeCrash, and
 * registers it; stop unregisters it. storeCrash fills the entity from the caller's data and the
 * current Environment, prefixes the activity name with recent actions, and merges any thread-local
 * details into the option JSON. It then adds the entity and notifies the cache. init runs before
 * start so that the cache is keyed "crash" and flagged as a crash cache.
 */
package com.meituan.android.common.performance.statistics.crash;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.common.performance.PerformanceManager;
import com.meituan.android.common.performance.serialize.Environment;
import com.meituan.android.common.performance.statistics.AbstractSystemStatusStatistics;
import com.meituan.android.common.performance.utils.ActivityUtil;
import com.meituan.android.common.performance.utils.LogUtil;

import java.util.UUID;

import org.json.JSONObject;

import unnamed.CrashHandler;
import unnamed.CrashHandlerBuilder;
import unnamed.CrashHandlerRegistry;
import unnamed.CrashReport;
import unnamed.CrashReportListener;

public class CrashStatistics extends AbstractSystemStatusStatistics {

    private static final String TAG = "CrashStatistics";

    /**
     * Stays null until start builds and registers the handler; stop unregisters whatever is held
     * here.
     */
    private CrashHandler exceptionHandler;

    private Context mContext;

    public CrashStatistics(Context context) {
        mContext = context;
    }

    public CrashHandler getExceptionHandler() {
        return exceptionHandler;
    }

    @Override
    public void init() {
        super.init();
        mCache.setJsonKey("crash");
        mCache.setCrashCache(true);
    }

    @Override
    public boolean start() {
        CrashHandlerBuilder builder = new CrashHandlerBuilder(mContext, new CrashReportListener() {
            @Override
            public void report(CrashReport crashReport) {
                // Handler reports carry their own guid and thread-local info but no activity name,
                // so the current activity is used; they are flagged as foreground and not stored.
                storeCrash(crashReport.getLog(), PerformanceManager.getEnvironment(), null, crashReport.getThreadLocalInfo(), crashReport.getGuid(), true, false);
            }
        });
        builder.setName("performance");
        builder.setStrategy(PerformanceManager.getStrategy());
        exceptionHandler = builder.build();
        CrashHandlerRegistry.register(exceptionHandler);
        return true;
    }

    @Override
    public boolean stop() {
        CrashHandlerRegistry.unregister(exceptionHandler);
        return true;
    }

    public void storeCrash(String log, Environment environment, String crashActivityName, String threadLocalInfo, String guid, boolean isForeground, boolean isStored) {
        // Without an environment the crash is dropped silently.
        if (environment == null) {
            return;
        }
        CrashEntity crashEntity = new CrashEntity();
        // Timestamp in whole seconds.
        crashEntity.setTs(System.currentTimeMillis() / 1000);
        crashEntity.setLog(log);
        if (TextUtils.isEmpty(guid)) {
            crashEntity.setGuid(UUID.randomUUID().toString());
        } else {
            crashEntity.setGuid(guid);
        }
        crashEntity.setcVersion(environment.getAppVersion());
        crashEntity.setUuid(environment.getUuid() == null ? "" : environment.getUuid());
        StringBuilder activityName = new StringBuilder();
        // Recent actions from ActivityUtil come first, then the activity name, with no separator.
        activityName.append(ActivityUtil.getActions());

        if (TextUtils.isEmpty(crashActivityName)) {
            activityName.append(ActivityUtil._currentAcitivity);
        } else {
            activityName.append(crashActivityName);
        }

        crashEntity.setCrashActivityName(activityName.toString());
        // Without thread-local info, the environment's option string is kept as it is.
        if (TextUtils.isEmpty(threadLocalInfo)) {
            crashEntity.setOption(environment.getCrashOption());
        } else {
            JSONObject json;
            try {
                // A crash option that is not valid JSON is replaced by an empty object, so only
                // threadLocalInfo survives in the option.
                json = new JSONObject(environment.getCrashOption());
            } catch (Throwable e) {
                json = new JSONObject();
            }
            try {
                json.put("threadLocalInfo", threadLocalInfo);
            } catch (Throwable e) {
            }

            crashEntity.setOption(json.toString());
        }
        crashEntity.setStored(isStored);
        crashEntity.setCh(environment.getCh());
        crashEntity.setCity(environment.getCityId());
        crashEntity.setOs(environment.getOsVersion());
        crashEntity.setNet(environment.getNet());
        LogUtil.d(TAG, crashEntity.toString());
        mCache.addData(crashEntity);
        // The cache is notified only after the entity has been added, with isForeground passed
        // through unchanged.
        mCache.crashNotify(isForeground);
    }

    /**
     * Overload without a guid, so a random UUID is generated.
     */
    public void storeCrash(String log, Environment environment, String crashActivityName, String threadLocalInfo, boolean isForeground, boolean isStored) {
        storeCrash(log, environment, crashActivityName, threadLocalInfo, null, isForeground, isStored);
    }

}
