/*
 * Activity-scoped Dagger module for RecoderGrowAcitivity that keeps a student id, a user id and a
 * class id. It provides a RecoderGrowPresenter, bound as IRecoderGrowPresenter and built from the
 * activity and all three ids, plus a RecoderGrowAdapter built from the activity only.
 */
package com.bravolio.kindergarten.injector.modules;

import com.bravolio.kindergarten.injector.PerActivity;
import com.bravolio.kindergarten.module.adapter.RecoderGrowAdapter;
import com.bravolio.kindergarten.module.growfragment.recoderGrow.IRecoderGrowPresenter;
import com.bravolio.kindergarten.module.growfragment.recoderGrow.RecoderGrowAcitivity;
import com.bravolio.kindergarten.module.growfragment.recoderGrow.RecoderGrowPresenter;

import dagger.Provides;

@dagger.Module
public class RecoderGrowModule {
        private final RecoderGrowAcitivity mActivity;
        private final String mStudentid;
        private final String userId;
        private final String classId;

        /**
         * The three ids are Strings taken in the order student, user, class and passed to the
         * presenter in that same order. Swapping two at the call site compiles and hands the
         * presenter the wrong ids.
         */
        public RecoderGrowModule(RecoderGrowAcitivity mActivity,String studentid,String userId,String classId) {

                this.mActivity = mActivity;
                mStudentid = studentid;
                this.userId = userId;
                this.classId = classId;
        }
        @PerActivity
        @Provides
        public IRecoderGrowPresenter providePresenter(){
                return  new RecoderGrowPresenter(mActivity,mStudentid,userId,classId);
        }
        @PerActivity
        @Provides
        public RecoderGrowAdapter provideAdapter(){
                return  new RecoderGrowAdapter(mActivity);
        }

}
