/*
 * Dagger module that carries a BabyInfoActivity plus a student id and a user id, and combines all
 * three into the BabyInfoPresenter it provides as IBabyInfoPresenter.
 */
package com.bravolio.kindergarten.injector.modules;

import com.bravolio.kindergarten.injector.PerActivity;
import com.bravolio.kindergarten.module.mainfragment.babyInfo.BabyInfoActivity;
import com.bravolio.kindergarten.module.mainfragment.babyInfo.BabyInfoPresenter;
import com.bravolio.kindergarten.module.mainfragment.babyInfo.IBabyInfoPresenter;

import dagger.Provides;

@dagger.Module
public class BabyInfoModule {
        private final BabyInfoActivity mActivity;
        private final String studentid;
        private final String userid;

        /**
         * Both ids are plain Strings and are not checked here. Callers must pass studentid before
         * userid, because swapping them compiles and silently hands the presenter the wrong
         * values.
         */
        public BabyInfoModule(BabyInfoActivity mActivity,String studentid,String userid) {
                this.studentid = studentid;
                this.userid = userid;
                this.mActivity = mActivity;
        }

        @PerActivity
        @Provides
        public IBabyInfoPresenter providePresenter(){
                return  new BabyInfoPresenter(mActivity,studentid,userid);
        }
}
