/*
 * Declares the PerActivity-scoped component implemented by DaggerSetHweightComponent, which needs
 * a SetHweightModule and an ApplicationComponent set before inject can fill a SetHWeightActivity.
 */
package com.bravolio.kindergarten.injector.components;

import com.bravolio.kindergarten.injector.PerActivity;
import com.bravolio.kindergarten.injector.modules.SetHweightModule;
import com.bravolio.kindergarten.module.growfragment.wheight.SetHWeightActivity;

import dagger.Component;

@PerActivity
@Component(
        dependencies = ApplicationComponent.class,
        modules = {SetHweightModule.class}
)
public interface SetHweightComponent {
    void inject(SetHWeightActivity weightActivity);
}
