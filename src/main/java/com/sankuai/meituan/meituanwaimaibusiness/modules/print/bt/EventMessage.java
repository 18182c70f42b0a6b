/*
 * Payload posted on the default EventBus. In this package every poster passes a String in data for
 * a toast.
 */
package com.sankuai.meituan.meituanwaimaibusiness.modules.print.bt;

/**
 * EventBus 消息
 */
public final class EventMessage {
	/**
	 * 提示文字
	 */
	public static final int MESSAGE_TOAST = 5;

	// 消息类型，构造时不会改变，始终为 MESSAGE_TOAST
	public int type = EventMessage.MESSAGE_TOAST;
	public Object data;

	public EventMessage(int type, Object data) {
		this.data = data;
	}

}
