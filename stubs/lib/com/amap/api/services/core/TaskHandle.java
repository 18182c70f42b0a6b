package com.amap.api.services.core;

/** Stand-in for the search SDK's pooled task, the key of its ThreadPool entries. */
abstract class TaskHandle {
}
