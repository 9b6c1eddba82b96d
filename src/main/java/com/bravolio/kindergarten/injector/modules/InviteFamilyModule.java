/*
 * Activity-scoped Dagger module for InviteFamilyActivity that stores a student id, a user id and a
 * phone number. It provides an InviteFamilyPresenter built from the activity and those three
 * values, plus an InviteFamilyAdapter built from the activity alone.
 */
package com.bravolio.kindergarten.injector.modules;

import com.bravolio.kindergarten.injector.PerActivity;
import com.bravolio.kindergarten.module.adapter.InviteFamilyAdapter;
import com.bravolio.kindergarten.module.growfragment.manageaccount.IInviteFamilyPresenter;
import com.bravolio.kindergarten.module.growfragment.manageaccount.InviteFamilyActivity;
import com.bravolio.kindergarten.module.growfragment.manageaccount.InviteFamilyPresenter;

import dagger.Provides;

@dagger.Module
public class InviteFamilyModule {
        private final InviteFamilyActivity mActivity;
        private final String userid;
        private final String studentid;
        private final String phone;

        /**
         * Constructor order is studentid, userid, phone, the same order passed to the presenter.
         * All three are Strings, so the compiler cannot catch a swapped pair, for example a phone
         * passed as the user id.
         */
        public InviteFamilyModule(InviteFamilyActivity mActivity, String studentid, String userid,String phone ) {

                this.mActivity = mActivity;
                this.studentid = studentid;
                this.userid = userid;
                this.phone = phone;
        }

        @PerActivity
        @Provides
        public IInviteFamilyPresenter providePresenter(){
                return  new InviteFamilyPresenter(mActivity,studentid,userid,phone);
        }

        @PerActivity
        @Provides
        public InviteFamilyAdapter provideAdapter(){
                return  new InviteFamilyAdapter(mActivity);
        }
}
