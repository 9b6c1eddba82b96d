/*
 * Carries one integer event code for the event bus. A publisher builds it with one of the
 * constants 301 to 307, and a subscriber reads eventType to decide how to react.
 */
package com.bravolio.kindergarten.rxbus.event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * desc: 通用事件池
 */

public class CommonEvent {

    /**
     * This is a marker on the constructor parameter. With SOURCE retention it is dropped at
     * compile time, and since it has no members it does not limit which ints can be passed.
     */
    @Retention(RetentionPolicy.SOURCE)
    @Target(ElementType.PARAMETER)
    public @interface CommonEventType {
    }

    public static final int BABY_GROW = 301;//宝宝生长

    public static final int BABY_LOGO = 302;//宝宝标志

    public static final int BABY_HEIGHT = 303;//宝宝身高
    public static final int BABY_WEIGHT = 304;//宝宝体重
    public static final int FAMILY_OPERATE = 305;//家校互动
    public static final int DELETE_FAMILY_OPERATE = 306;//删除家校互动，数量-1
    public static final int REPEAT_LOGIN = 307;//被顶号广播

    public int eventType;

    public CommonEvent(@CommonEventType int eventType) {
        this.eventType = eventType;
    }
}
