/*
 * Fragment-scoped Dagger module for MainFragment that holds a student id and a school id. It
 * provides a presenter built from the fragment and both ids, as IMainFragmentPresenter, and a
 * SelectIItemsAdapter built from the fragment only.
 */
package com.bravolio.kindergarten.injector.modules;

import com.bravolio.kindergarten.injector.PerFragment;
import com.bravolio.kindergarten.module.adapter.SelectIItemsAdapter;
import com.bravolio.kindergarten.module.fragment.IMainFragmentPresenter;
import com.bravolio.kindergarten.module.fragment.MainFragment;
import com.bravolio.kindergarten.module.fragment.MainFragmentModulePresenter;

import dagger.Provides;

@dagger.Module
public class MainFragmentModule {

    private final MainFragment context;
    private final String mStudentid;
    private final String schoolId;

    /**
     * The first String is stored as mStudentid and the second as schoolId. Both go to the
     * presenter in that same order, so callers must pass the student id first.
     */
    public MainFragmentModule(MainFragment context,String mStudentid,String mSchoolId) {
        this.context = context;
        this.mStudentid = mStudentid;
        schoolId=mSchoolId;
    }
    @PerFragment
    @Provides
    public IMainFragmentPresenter providePresenter(){
        return  new MainFragmentModulePresenter(context,mStudentid,schoolId);


    }

    @PerFragment
    @Provides
    public SelectIItemsAdapter provideAdapter(){
        return  new SelectIItemsAdapter(context);


    }
}
