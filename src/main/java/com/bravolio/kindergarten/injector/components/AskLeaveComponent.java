/*
 * Declares an Activity-scoped component, built on ApplicationComponent and AskLeaveModule, that
 * fills the injected members of AskLeaveActivity.
 */
package com.bravolio.kindergarten.injector.components;

import com.bravolio.kindergarten.injector.PerActivity;
import com.bravolio.kindergarten.injector.modules.AskLeaveModule;
import com.bravolio.kindergarten.module.mainfragment.askLeave.AskLeaveActivity;

import dagger.Component;

/**
 * 注入一个宝宝请假功能presenter层的实现并注入到对应的ui中
 */
@PerActivity//activity层
@Component(dependencies = ApplicationComponent.class,
        modules = {AskLeaveModule.class})
public interface AskLeaveComponent {

    // The activity's injected fields stay unset until this is called with it.
    void inject(AskLeaveActivity askLeaveActivity);
}
