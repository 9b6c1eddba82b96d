/*
 * Dagger module for BabyListActivity that provides two activity-scoped objects: a
 * BabyListPresenter built from the activity and a user id, and a BabyListAdapter built from the
 * activity alone.
 */
package com.bravolio.kindergarten.injector.modules;

import com.bravolio.kindergarten.injector.PerActivity;
import com.bravolio.kindergarten.module.BabyListActivity;
import com.bravolio.kindergarten.module.BabyListPresenter;
import com.bravolio.kindergarten.module.IBabyListPresenter;
import com.bravolio.kindergarten.module.adapter.BabyListAdapter;

import dagger.Provides;

@dagger.Module
public class BabyListModule {
        private final BabyListActivity mActivity;
        private final String mUserid;

        /**
         * The user id is stored unchanged and reaches only the presenter; the adapter receives
         * just the activity.
         */
        public BabyListModule(BabyListActivity mActivity,String userid) {

                this.mActivity = mActivity;
                mUserid = userid;
        }

        @PerActivity
        @Provides
        public IBabyListPresenter providePresenter(){
                return  new BabyListPresenter(mActivity,mUserid);
        }
        @PerActivity
        @Provides
        public BabyListAdapter provideAdapter(){
                return new BabyListAdapter(mActivity);
        }
}
