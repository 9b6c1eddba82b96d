/*
 * Walks one EmptyLayout through the no-data, network-error and hidden states while counting retry
 * callbacks. Only a tap in the network-error state calls the retry listener, and that tap itself
 * moves the layout to loading. The message set in the no-data state survives hide and a later
 * switch back to no-data.
 */
package com.bravolio.kindergarten.widget;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.bravolio.kindergarten.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The page cover that base screens drive from showLoading / showNoData / showNetError / hideLoading.
 */
@RunWith(RobolectricTestRunner.class)
public class EmptyLayoutTest {

    @Test
    public void netErrorRetriesOnTapOnlyInThatState() {
        EmptyLayout layout = new EmptyLayout(RuntimeEnvironment.getApplication());
        TextView text = (TextView) layout.findViewById(R.id.empty_layout_text);
        View progress = layout.findViewById(R.id.empty_layout_progress);
        AtomicInteger retries = new AtomicInteger();
        // Uses the counter's incrementAndGet as the retry listener, so retries.get() counts the
        // calls.
        layout.setRetryListener(retries::incrementAndGet);

        layout.setEmptyStatus(EmptyLayout.STATUS_NO_DATA);
        layout.setEmptyMessage("暂无食谱!");
        assertEquals("暂无食谱!", text.getText().toString());
        // A tap in the no-data state must not retry.
        layout.performClick();
        assertEquals(0, retries.get());

        layout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
        // In the network-error state the progress view is hidden.
        assertEquals(View.GONE, progress.getVisibility());
        layout.performClick();
        assertEquals(1, retries.get());
        // the tap turns the cover back to loading, so a second tap does not retry twice
        assertEquals(View.VISIBLE, progress.getVisibility());
        layout.performClick();
        assertEquals(1, retries.get());

        layout.hide();
        assertEquals(View.GONE, layout.getVisibility());
        // Setting a status again makes a hidden layout visible.
        layout.setEmptyStatus(EmptyLayout.STATUS_NO_DATA);
        assertEquals(View.VISIBLE, layout.getVisibility());
        assertEquals("暂无食谱!", text.getText().toString());
    }
}
