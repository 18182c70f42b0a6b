/*
 * Timer task that sends message 19 to the map view's handler on each run.
 */
package com.amap.api.mapcore2d;

import java.util.TimerTask;

/**
 * 定时向地图视图的Handler发送消息的任务。 <br>
 */
final class RedrawTask extends TimerTask {
	final MapDelegateView owner;

	RedrawTask(MapDelegateView owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.handler.sendEmptyMessage(19);
	}
}
