/*
 * Dagger module for SetHWeightActivity: it supplies ISetHWeightPresenter as a SetHWeightPresenter
 * built on the activity given to the constructor, one instance per @PerActivity component.
 */
package com.bravolio.kindergarten.injector.modules;

import com.bravolio.kindergarten.injector.PerActivity;
import com.bravolio.kindergarten.module.growfragment.wheight.ISetHWeightPresenter;
import com.bravolio.kindergarten.module.growfragment.wheight.SetHWeightActivity;
import com.bravolio.kindergarten.module.growfragment.wheight.SetHWeightPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class SetHweightModule {

    private final SetHWeightActivity mActivity;

    public SetHweightModule(SetHWeightActivity mActivity){this.mActivity = mActivity;
    }

    @PerActivity
    @Provides
        public ISetHWeightPresenter providePresenter(){
        // The presenter gets the same activity instance the module was built with.
        return new SetHWeightPresenter(mActivity);
        }
}
