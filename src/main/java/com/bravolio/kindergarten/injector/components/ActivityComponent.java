/*
 * Declares the Activity-scoped component that depends on ApplicationComponent, adds
 * ActivityModule, and exposes an Activity from that graph to its callers.
 */
package com.bravolio.kindergarten.injector.components;

import android.app.Activity;

import com.bravolio.kindergarten.injector.PerActivity;
import com.bravolio.kindergarten.injector.modules.ActivityModule;

import dagger.Component;

/**
 * @Component(组件):就像做菜的厨师，指挥者，通常是与界面客户端相对应的一个接口。
 * 这里是目前我们使用实例的范围为Activity
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {ActivityModule.class})
public interface ActivityComponent {
    Activity getActivity();
}
