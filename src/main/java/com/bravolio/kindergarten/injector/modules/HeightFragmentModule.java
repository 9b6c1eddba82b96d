/*
 * Fragment-scoped Dagger module for HeightFragment that keeps a student id and a school id. It
 * provides a HeightFragmentModulePresenter, built from the fragment and both ids and exposed as
 * IWHeightFragmentPresenter. Alongside it comes a HeightFragmentItemsAdapter, built from the
 * fragment only.
 */
package com.bravolio.kindergarten.injector.modules;

import com.bravolio.kindergarten.injector.PerFragment;
import com.bravolio.kindergarten.module.adapter.HeightFragmentItemsAdapter;
import com.bravolio.kindergarten.module.growfragment.wheight.fragment.HeightFragment;
import com.bravolio.kindergarten.module.growfragment.wheight.fragment.HeightFragmentModulePresenter;
import com.bravolio.kindergarten.module.growfragment.wheight.fragment.IWHeightFragmentPresenter;

import dagger.Provides;

@dagger.Module
public class HeightFragmentModule {

        private final HeightFragment context;
        private final String mStudentid;
        private final String mSchoolid;

        /**
         * studentid is stored as mStudentid, then schoolid; both are Strings, so call-site order
         * matters.
         */
        public HeightFragmentModule(HeightFragment context,String studentid,String schoolid) {
                this.context = context;
                mStudentid = studentid;
                mSchoolid = schoolid;
        }

        @PerFragment
        @Provides
        public IWHeightFragmentPresenter providePresenter(){
                return  new HeightFragmentModulePresenter(context,mStudentid,mSchoolid);


        }

        @PerFragment
        @Provides
        public HeightFragmentItemsAdapter provideAdapter(){
                return  new HeightFragmentItemsAdapter(context);


        }
}
