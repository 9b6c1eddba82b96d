package com.bravolio.kindergarten.injector;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * @Scope(范围)：能够控制对象将存在多长时间
 * 这里是目前我们使用实例的范围为Fragment
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface PerFragment {
}
