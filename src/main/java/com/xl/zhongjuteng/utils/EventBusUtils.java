/*
 * Posts an Event to the default EventBus, reaching registered subscribers such as fragments marked
 * with @BindEventBus.
 */
package com.xl.zhongjuteng.utils;

import com.xl.zhongjuteng.dao.Event;

import org.greenrobot.eventbus.EventBus;

public class EventBusUtils {

    /**
     * 发送事件
     */
    public static void sendEvent(Event event) {
        EventBus.getDefault().post(event);
    }
}
