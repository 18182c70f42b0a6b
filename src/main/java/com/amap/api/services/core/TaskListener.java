/*
 * Callback that receives a task's handle once that task has finished.
 */
package com.amap.api.services.core;

interface TaskListener {
    void onFinished(TaskHandle taskHandle);
}
