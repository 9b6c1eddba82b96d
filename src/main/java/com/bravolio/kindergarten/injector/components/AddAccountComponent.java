/*
 * Declares an Activity-scoped component, built on ApplicationComponent and AddAccountModule, whose
 * single job is filling the injected members of AddAccountNumActivity.
 */
package com.bravolio.kindergarten.injector.components;

import com.bravolio.kindergarten.injector.PerActivity;
import com.bravolio.kindergarten.injector.modules.AddAccountModule;
import com.bravolio.kindergarten.module.growfragment.manageaccount.AddAccountNumActivity;

import dagger.Component;

/**
 * 注入一个新增家人账号的的presenter层的实现并注入到对应的ui中
 */
@PerActivity//activity层
@Component(dependencies = ApplicationComponent.class,
        modules = {AddAccountModule.class})
public interface AddAccountComponent {

    // The activity's injected fields stay unset until this is called with it.
    void inject(AddAccountNumActivity accountNumActivity);
}
