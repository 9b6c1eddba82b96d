/*
 * Declares the PerActivity-scoped component implemented by DaggerRecoderGrowComponent, whose
 * Builder requires both a RecoderGrowModule and an ApplicationComponent before inject can fill a
 * RecoderGrowAcitivity.
 */
package com.bravolio.kindergarten.injector.components;

import com.bravolio.kindergarten.injector.PerActivity;
import com.bravolio.kindergarten.injector.modules.RecoderGrowModule;
import com.bravolio.kindergarten.module.growfragment.recoderGrow.RecoderGrowAcitivity;

import dagger.Component;

@PerActivity
@Component(
        dependencies = ApplicationComponent.class,
        modules = {RecoderGrowModule.class}
)
public interface RecoderGrowComponent {
    void inject(RecoderGrowAcitivity recoderGrowAcitivity);
}
