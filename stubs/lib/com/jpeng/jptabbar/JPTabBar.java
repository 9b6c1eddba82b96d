// Stand-in for JPTabBar (com.jpeng.jptabbar, library not served).
package com.jpeng.jptabbar;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jpeng.jptabbar.anno.NorIcons;
import com.jpeng.jptabbar.anno.SeleIcons;
import com.jpeng.jptabbar.anno.Titles;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Bottom tab bar. Its tabs come from the hosting activity's static fields marked @Titles,
 * @SeleIcons and @NorIcons (matched by index). A tapped tab is selected and, once setContainer was
 * called, the ViewPager shows the same index; a page change selects its tab.
 */
public class JPTabBar extends LinearLayout {

    private static final int COLOR_NORMAL = Color.rgb(0x88, 0x88, 0x88);
    private static final int COLOR_SELECTED = Color.rgb(0x12, 0x96, 0xDB);

    private String[] mTitles = new String[0];
    private int[] mSelectIcons = new int[0];
    private int[] mNormalIcons = new int[0];
    private ImageView[] mIcons;
    private TextView[] mTexts;
    private int mSelectIndex = -1;
    private ViewPager mPager;
    private OnTabSelectListener mTabSelectListener;

    public JPTabBar(Context context) {
        this(context, null);
    }

    /**
     * The attrs go only to the superclass here. The library's JPTabBar reads its normal and
     * selected colors, icon size and text size from XML attributes. This stub ignores them and
     * uses the fixed gray and blue above, 24dp icons and 12sp text.
     */
    public JPTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        readAnnotatedFields(findActivity(context));
        buildTabs();
        setSelectTab(0);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private void readAnnotatedFields(Activity activity) {
        if (activity == null) {
            return;
        }
        for (Class<?> c = activity.getClass(); c != null && c != Activity.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                try {
                    field.setAccessible(true);
                    Object target = Modifier.isStatic(field.getModifiers()) ? null : activity;
                    if (field.isAnnotationPresent(Titles.class)) {
                        mTitles = (String[]) field.get(target);
                    } else if (field.isAnnotationPresent(SeleIcons.class)) {
                        mSelectIcons = (int[]) field.get(target);
                    } else if (field.isAnnotationPresent(NorIcons.class)) {
                        mNormalIcons = (int[]) field.get(target);
                    }
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException("cannot read tab field " + field.getName(), e);
                }
            }
        }
    }

    private void buildTabs() {
        int count = Math.max(mTitles.length, Math.max(mSelectIcons.length, mNormalIcons.length));
        mIcons = new ImageView[count];
        mTexts = new TextView[count];
        int iconSize = Math.round(24 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            mIcons[i] = new ImageView(getContext());
            tab.addView(mIcons[i], new LayoutParams(iconSize, iconSize));
            mTexts[i] = new TextView(getContext());
            mTexts[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            mTexts[i].setGravity(Gravity.CENTER);
            if (i < mTitles.length) {
                mTexts[i].setText(mTitles[i]);
            }
            tab.addView(mTexts[i], new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            final int index = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPager != null) {
                        mPager.setCurrentItem(index, false);
                    }
                    setSelectTab(index);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    /** Shows tab index as selected and the others as not. */
    private void setSelectTab(int index) {
        if (index < 0 || index >= mIcons.length || index == mSelectIndex) {
            return;
        }
        mSelectIndex = index;
        for (int i = 0; i < mIcons.length; i++) {
            int[] icons = i == index ? mSelectIcons : mNormalIcons;
            if (i < icons.length) {
                mIcons[i].setImageResource(icons[i]);
            }
            mTexts[i].setTextColor(i == index ? COLOR_SELECTED : COLOR_NORMAL);
            getChildAt(i).setSelected(i == index);
        }
        if (mTabSelectListener != null) {
            mTabSelectListener.onTabSelect(index);
        }
    }

    public void setTabListener(OnTabSelectListener listener) {
        mTabSelectListener = listener;
    }

    /** Keeps the pager and the tabs in step. */
    public void setContainer(ViewPager pager) {
        mPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setSelectTab(position);
            }
        });
        setSelectTab(pager.getCurrentItem());
    }

    /** The tabs show no badges, so none is ever dismissed. */
    public void setDismissListener(BadgeDismissListener listener) {
    }
}
