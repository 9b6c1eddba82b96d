package com.bravolio.kindergarten.util.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The two list adapters the screens subclass: rows bound by position, clicks reported by position.
 */
@RunWith(RobolectricTestRunner.class)
public class RecyclerAdapterTest {

    private final Context mContext = RuntimeEnvironment.getApplication();

    @Test
    public void recyclerRowsReportClicksToTheListenerSetWhileBinding() {
        List<String> cards = new ArrayList<>(Arrays.asList("A1", "B2", "C3"));
        final List<Integer> clicks = new ArrayList<>();
        final RecyclerAdapter<String>[] adapter = new RecyclerAdapter[1];
        adapter[0] = new RecyclerAdapter<String>(android.R.layout.simple_list_item_1, cards) {
            @Override
            protected void onBindData(RecyclerViewHolder holder, int position, String item) {
                holder.setText(android.R.id.text1, item);
                // as BindingIdCardActivity does: the listeners are set from inside the bind
                adapter[0].setOnItemClickListener(clicks::add);
                adapter[0].setOnItemLongTouchListener(p -> clicks.add(-p));
            }
        };
        RecyclerView list = new RecyclerView(mContext);
        list.setLayoutManager(new LinearLayoutManager(mContext));
        list.setAdapter(adapter[0]);
        layout(list);
        assertEquals("B2", ((TextView) list.getChildAt(1)).getText().toString());
        list.getChildAt(2).performClick();
        list.getChildAt(1).performLongClick();
        assertEquals(Arrays.asList(2, -1), clicks);

        // a removed card shifts the rest up; the adapter works on the caller's list
        adapter[0].remove(0);
        layout(list);
        assertEquals(Arrays.asList("B2", "C3"), cards);
        assertEquals("C3", ((TextView) list.getChildAt(1)).getText().toString());
        list.getChildAt(1).performClick();
        assertEquals(Integer.valueOf(1), clicks.get(2));
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }

    @Test
    public void listRowsAreReusedWithTheirHolder() {
        final List<String> names = new ArrayList<>(Arrays.asList("王老师", "李老师"));
        final List<View> clicked = new ArrayList<>();
        CommonBaseAdapter<String> adapter = new CommonBaseAdapter<String>(mContext, names, android.R.layout.simple_list_item_1) {
            @Override
            public void convert(ViewHolder holder, int position) {
                holder.setText(android.R.id.text1, names.get(position));
                holder.setOnclickListener(android.R.id.text1, clicked::add);
            }
        };
        FrameLayout parent = new FrameLayout(mContext);
        View row = adapter.getView(0, null, parent);
        assertEquals("王老师", ((TextView) row.findViewById(android.R.id.text1)).getText().toString());
        // the list mutates in place and a recycled row shows the new entry
        names.add("张老师");
        assertEquals(3, adapter.getCount());
        View reused = adapter.getView(2, row, parent);
        assertSame(row, reused);
        assertEquals("张老师", ((TextView) reused.findViewById(android.R.id.text1)).getText().toString());
        reused.findViewById(android.R.id.text1).performClick();
        assertEquals(1, clicked.size());
    }
}
