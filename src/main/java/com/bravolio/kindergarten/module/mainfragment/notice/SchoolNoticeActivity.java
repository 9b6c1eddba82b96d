/*
 * Shows a paged list of notices whose kind comes from the "type" intent extra. That extra is read
 * during injection and passed, with the user's school and class ids, to the module that supplies
 * the presenter and adapter. For type "4" initViews adds a clickable header image that
 * loadSchoolMienData fills; for type "5" it only sets the title. The presenter sends pages back
 * through loadData, loadMoreData and loadNoData. NoticesBean mirrors the adapter's rows so
 * onItemClick can map a tapped row to a notice and open it in InformationItemActivity.
 */
package com.bravolio.kindergarten.module.mainfragment.notice;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.injector.components.DaggerNoticeComponent;
import com.bravolio.kindergarten.injector.modules.SchoolNoticeModule;
import com.bravolio.kindergarten.model.home.information.PreviewSchoolMien;
import com.bravolio.kindergarten.model.information.InformationItemActivity;
import com.bravolio.kindergarten.module.base.BaseActivity;
import com.bravolio.kindergarten.protocol.parent.ProSchoolMiens;
import com.bravolio.kindergarten.protocol.parent.ProSchoolNewsList;
import com.bravolio.kindergarten.util.bean.User;
import com.bravolio.kindergarten.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.dl7.recycler.adapter.BaseQuickAdapter;
import com.dl7.recycler.helper.RecyclerViewHelper;
import com.dl7.recycler.listener.OnRecyclerViewItemClickListener;
import com.dl7.recycler.listener.OnRequestDataListener;

import java.util.List;

import javax.inject.Inject;

/**
 * 班级通知与学校公告
 */
public class SchoolNoticeActivity extends BaseActivity implements INoticeView,
          OnRecyclerViewItemClickListener {

     private static final String TAG = "SchoolNoticeActivity";

     /**
      * Set only by injection, so initInjector has to have run before initViews uses it.
      */
     @Inject
     BaseQuickAdapter mNoticeAdapter;

     @BindView(R.id.rv_news_list)
     RecyclerView rv_announcement_recyle;

     /**
      * Read from the intent in initInjector; "4" and "5" choose the header, title, presenter
      * branch and click mapping, and any other value sets none of them.
      */
     private String type = "";

     /**
      * Mirror of the adapter's rows: replaced on refresh and reread from the adapter after each
      * extra page, so click positions index into every loaded page.
      */
     private List<ProSchoolNewsList.NoticesBean> NoticesBean;

     /**
      * Created only for type "4", from the header inflated in initViews.
      */
     ImageView iv_bg_school_mien;

     /**
      * Last entry delivered by loadSchoolMienData; it stays null until one arrives, and the header
      * click checks for that before opening the preview.
      */
     private ProSchoolMiens.SitelistEntity sitelistEntity;

     @Override
     protected int attachLayoutRes() {
          return R.layout.activity_school_announcement;
     }


     @Override
     protected void initInjector() {
          // The type has to be read before the module is built, because the presenter branches on
          // it.
          type = this.getIntent().getStringExtra("type");
          DaggerNoticeComponent.builder()
                    .applicationComponent(getAppComponent())
                    .schoolNoticeModule(new SchoolNoticeModule(
                            this, User.getSchoolId(this), User.getClassId(this), type))
                    .build()
                    .inject(this);
     }

     @Override
     protected void initViews() {

          mNoticeAdapter.setOnItemClickListener(this);
          if ("4".equals(type)) {
               setTitle("学校公告", 0);
               RelativeLayout head_view = (RelativeLayout) getLayoutInflater().inflate(R.layout.notice_head_view, null);
               iv_bg_school_mien = (ImageView) head_view.findViewById(R.id.iv_bg_school_mien);
               head_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                         if (sitelistEntity == null) {
                              ToastUtils.showToast("还没有校园风采呦!");
                         } else {
                              Intent intent = new Intent(SchoolNoticeActivity.this, PreviewSchoolMien.class);
                              // Entry type "1" passes its own url and title, "2" builds a url from
                              // the current school id, and any other type passes no url.
                              if ("1".equals(sitelistEntity.type)) {
                                   intent.putExtra("url", sitelistEntity.url);
                                   intent.putExtra("title", sitelistEntity.title);
                              } else if ("2".equals(sitelistEntity.type)) {
                                   intent.putExtra("url", "http://www.schoolapp.example/soldiery/website.htm?schoolid=" + User.getSchoolId(SchoolNoticeActivity.this));
                              }
                              // When an image is present the title is also put, so a type "2"
                              // entry with an image still carries a title.
                              if (sitelistEntity.img != null) {
                                   intent.putExtra("img", sitelistEntity.img);
                                   intent.putExtra("title", sitelistEntity.title);
                              }
                              startActivity(intent);
                         }
                    }
               });
               // The header becomes adapter position 0, which is why onItemClick subtracts one for
               // this type.
               mNoticeAdapter.addHeaderView(head_view);
          } else if ("5".equals(type)) {
               setTitle("班级通知", 0);
          }
          RecyclerViewHelper.initRecyclerViewV(this, rv_announcement_recyle, mNoticeAdapter);
          // Reaching the end of the list asks the presenter for the next page; the result returns
          // through loadMoreData or loadNoData.
          mNoticeAdapter.setRequestDataListener(new OnRequestDataListener() {
               @Override
               public void onLoadMore() {
                    mPresenter.getMoreData();
               }
          });
     }


     @Override
     protected void updateViews(boolean isRefresh) {
          // The presenter restarts from page 1 either way; isRefresh only decides whether
          // finishRefresh is called when loading completes.
          mPresenter.getData(isRefresh);
     }

     @Override
     protected void WidgetClickOther(View v) {

     }

     @Override
     protected void WidgetClickAdd() {

     }


     @Override
     public void loadData(List<ProSchoolNewsList.NoticesBean> data) {
          NoticesBean = data;
          // A refresh replaces all rows instead of appending to them.
          mNoticeAdapter.updateItems(data);
     }

     @Override
     public void loadMoreData(List<ProSchoolNewsList.NoticesBean> data) {
          // loadComplete ends the load-more state before the new rows are added; the mirror is
          // then reread so it also holds earlier pages.
          mNoticeAdapter.loadComplete();
          mNoticeAdapter.addItems(data);
          NoticesBean = mNoticeAdapter.getData();
     }

     @Override
     public void loadNoData() {
          // Called for an empty page on both the first load and load-more, so the adapter shows
          // its no-more-data state in either case.
          mNoticeAdapter.noMoreData();
     }

     @Override
     public void onItemClick(View view, int position) {
          Intent intent = new Intent(SchoolNoticeActivity.this,
                    InformationItemActivity.class);
          // school notices have a header view, so positions are shifted by one
          if ("4".equals(type)) {
               // For example, a tap at adapter position 3 opens NoticesBean.get(2), and the detail
               // screen receives type "3".
               intent.putExtra("noticeId", NoticesBean.get(position - 1).getId() + "");
               intent.putExtra("lastTime", NoticesBean.get(position - 1).getLasttime()
                         + "");
               intent.putExtra("noticeTitle", NoticesBean.get(position - 1).getTitle());
               intent.putExtra("type", "3");
          } else if ("5".equals(type)) {
               // There is no header here, so the adapter position indexes the list directly; the
               // detail screen receives type "1".
               intent.putExtra("noticeId", NoticesBean.get(position).getId() + "");
               intent.putExtra("lastTime", NoticesBean.get(position).getLasttime()
                         + "");
               intent.putExtra("noticeTitle", NoticesBean.get(position).getTitle());
               intent.putExtra("type", "1");
          }
          startActivity(intent);
     }

     @Override
     public void loadSchoolMienData(ProSchoolMiens.SitelistEntity sitelistEntity) {
          this.sitelistEntity = sitelistEntity;
          // The entry's image name is appended to a fixed base address; if loading fails, the
          // bg_school_mien drawable is shown instead.
          Glide.with(this).load("https://img.schoolapp.example/images/" + sitelistEntity.img).error(R.drawable.bg_school_mien).into(iv_bg_school_mien);
     }
}
