/*
 * Activity-scoped Dagger module for SchoolNoticeActivity that stores a school id, a class id and a
 * type string. It provides a SchoolNoticePresenter, bound as IBasePresenter, plus a
 * SchoolNoticeAdapter bound as the raw BaseQuickAdapter type.
 */
package com.bravolio.kindergarten.injector.modules;

import com.bravolio.kindergarten.injector.PerActivity;
import com.bravolio.kindergarten.module.adapter.SchoolNoticeAdapter;
import com.bravolio.kindergarten.module.base.IBasePresenter;
import com.bravolio.kindergarten.module.mainfragment.notice.SchoolNoticeActivity;
import com.bravolio.kindergarten.module.mainfragment.notice.SchoolNoticePresenter;
import com.dl7.recycler.adapter.BaseQuickAdapter;

import dagger.Provides;

@dagger.Module
public class SchoolNoticeModule {
        private final SchoolNoticeActivity mActivity;
        private final String mClassid;
        private final String mSchoolid;
        private final String mType;

        /**
         * The constructor takes schoolid before classid, and the presenter is called in the same
         * school, class, type order. All are Strings, so the compiler does not catch a swap.
         */
        public SchoolNoticeModule(SchoolNoticeActivity mActivity,String schoolid,String classid,String type) {

                this.mActivity = mActivity;

                mClassid = classid;
                mSchoolid = schoolid;
                mType = type;
        }

        @PerActivity
        @Provides
        public IBasePresenter providePresenter(){
                return  new SchoolNoticePresenter(mActivity,mSchoolid, mClassid,mType);
        }
        @PerActivity
        @Provides
        public BaseQuickAdapter provideAdapter(){
                return  new SchoolNoticeAdapter(mActivity);
        }
}
