/*
 * Dagger module that provides the IEditBabyNamePresenter for EditBabyNameActivity, building an
 * EditBabyNamePresenter around the activity stored at construction.
 */
package com.bravolio.kindergarten.injector.modules;

import com.bravolio.kindergarten.fragments.index.EditBabyNameActivity;
import com.bravolio.kindergarten.injector.PerActivity;
import com.bravolio.kindergarten.module.mainfragment.babyInfo.EditBabyNamePresenter;
import com.bravolio.kindergarten.module.mainfragment.babyInfo.IEditBabyNamePresenter;

import dagger.Provides;

@dagger.Module
public class EditBabyNameModule {

        private final EditBabyNameActivity mActivity;


        public EditBabyNameModule(EditBabyNameActivity mActivity) {

                this.mActivity = mActivity;
        }

        @PerActivity
        @Provides
        public IEditBabyNamePresenter providePresenter(){
                return  new EditBabyNamePresenter(mActivity);
        }

}
