/*
 * Fragment-scoped Dagger module for GrowFragment that stores a phone number, a student id and a
 * user id, and provides a presenter built from the fragment and all three values. It also provides
 * two adapters, AddAcountItemsAdapter and BabyGrowItemsAdapter, each built from the fragment
 * alone.
 */
package com.bravolio.kindergarten.injector.modules;

import com.bravolio.kindergarten.injector.PerFragment;
import com.bravolio.kindergarten.module.adapter.AddAcountItemsAdapter;
import com.bravolio.kindergarten.module.adapter.BabyGrowItemsAdapter;
import com.bravolio.kindergarten.module.fragment.GrowFragment;
import com.bravolio.kindergarten.module.fragment.GrowFragmentModulePresenter;
import com.bravolio.kindergarten.module.fragment.IGrowFragmentPresenter;

import dagger.Provides;

@dagger.Module
public class GrowFragmentModule {

    private final GrowFragment context;
    private final String userId;
    private final String studentId;
    private final String phone;

    /**
     * Parameters arrive as phone, studentid, userid, and the presenter is called in that same
     * order. All are Strings, so a swapped argument at the call site compiles and passes wrong
     * values through.
     */
    public GrowFragmentModule(GrowFragment context,String phone,String studentid, String userid) {
        this.context = context;
        this.phone = phone;
        this.userId = userid;
        this.studentId = studentid;
    }
    @PerFragment
    @Provides
    public IGrowFragmentPresenter providePresenter(){
        return  new GrowFragmentModulePresenter(context,phone,studentId, userId);


    }

    @PerFragment
    @Provides
    public AddAcountItemsAdapter provideAdapter(){
        return  new AddAcountItemsAdapter(context);


    } @PerFragment
    @Provides
    public BabyGrowItemsAdapter provideGrowAdapter(){
        return  new BabyGrowItemsAdapter(context);


    }
}
