package com.dianping.base.push.pushservice;

/**
 * The push SDK's environment, which StatisticsReporter reads from PushConfig; nothing is called on
 * it.
 */
public final class PushEnvironment {
}
