/*
 * Tests the family accounts shown in the Grow tab's header and the invite screen reached from
 * them, driving real activities under Robolectric and checking both the screens and the rows in
 * StandInServer's "relations" table. setUp signs in, selects pager page 1, and keeps laying out
 * the timeline until the header list appears; it stores that list in family. Each test reaches the
 * invite screen through openInvite, which taps the header's "邀请家人" row. Robolectric does not run
 * started activities by itself, so each child screen is built from its captured intent and its
 * result is handed back with receiveResult. edit wraps that round trip for the relation and phone
 * editors.
 */
package com.bravolio.kindergarten.jobs;

import static com.bravolio.kindergarten.Screens.find;
import static com.bravolio.kindergarten.Screens.findRow;
import static com.bravolio.kindergarten.Screens.last;
import static com.bravolio.kindergarten.Screens.layOut;
import static com.bravolio.kindergarten.Screens.open;
import static com.bravolio.kindergarten.Screens.signIn;
import static com.bravolio.kindergarten.Screens.text;
import static com.bravolio.kindergarten.Screens.waitFor;
import static com.bravolio.kindergarten.Screens.waitForRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.ScreenTest;
import com.bravolio.kindergarten.module.MainActivity;
import com.bravolio.kindergarten.module.growfragment.manageaccount.AddAccountNumActivity;
import com.bravolio.kindergarten.module.growfragment.manageaccount.EditTelephoneActivity;
import com.bravolio.kindergarten.module.growfragment.manageaccount.InviteFamilyActivity;
import com.bravolio.kindergarten.standin.StandInServer;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The family accounts of the Grow tab's header: inviting and removing (J39, J40). */
public class FamilyTest extends ScreenTest {
    /**
     * The signed-in main screen, kept so openInvite can open child screens from it.
     */
    private MainActivity main;
    /**
     * The header list inside the timeline. It is assigned inside setUp's waitFor condition and
     * stays null until the timeline has laid it out.
     */
    private RecyclerView family;

    @Before
    public void setUp() {
        main = signIn();
        ViewPager pager = (ViewPager) main.findViewById(R.id.view_pager);
        // Selects the page whose fragment holds rv_baby_grow before that fragment's view is looked
        // up.
        pager.setCurrentItem(1);
        RecyclerView timeline = (RecyclerView) ((FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView().findViewById(R.id.rv_baby_grow);
        // The header row only exists once the timeline's data has arrived and been laid out, so
        // each poll lays the timeline out again and searches again; the assignment inside the
        // condition keeps the list that was found.
        waitFor(() -> {
            layOut(timeline);
            return (family = (RecyclerView) timeline.findViewById(R.id.rv_add_account)) != null;
        });
    }

    /** J39: "邀请家人" lists the accounts; "+" adds a relation and phone, and both lists show it. */
    @Test
    public void invitesAFamilyMember() {
        InviteFamilyActivity invite = openInvite();
        RecyclerView list = (RecyclerView) invite.findViewById(R.id.rv_news_list);
        assertNotNull(find(waitForRow(list, "13800000002"), "爸爸"));
        invite.findViewById(R.id.fill_add).performClick();
        // The "+" starts AddAccountNumActivity for a result. The test builds that screen from the
        // captured intent and later reuses the same intent in receiveResult, so the invite screen
        // matches the result to its request.
        ShadowActivity.IntentForResult toAdd = shadowOf(invite).getNextStartedActivityForResult();
        AddAccountNumActivity add = Robolectric.buildActivity(AddAccountNumActivity.class, toAdd.intent).setup().get();
        assertEquals("添加家人", text(add, R.id.tv_title));
        // edit returns the value the editor hands back under "mBabyRelative". Checking
        // tv_relativeship next proves the add screen has shown that value.
        assertEquals("奶奶", edit(add, R.id.relativelayout_relativeship, "亲属关系", "奶奶", true));
        assertEquals("奶奶", text(add, R.id.tv_relativeship));
        edit(add, R.id.relativelayout_telephone, "手机号码", "13900000003", true);
        assertEquals("13900000003", text(add, R.id.tv_telephone));

        add.findViewById(R.id.fill_add).performClick();
        // The add screen finishes only after the server accepts the new account, so this wait also
        // covers the request itself.
        waitFor(add::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // The newest row of the table is the one just added. studentid is compared through
        // String.valueOf, so the check holds whether the table stores it as a number or as text.
        Map<String, Object> rel = last(StandInServer.table("relations"));
        assertEquals("奶奶", rel.get("relative"));
        assertEquals("13900000003", rel.get("uphone"));
        assertEquals("101", String.valueOf(rel.get("studentid")));

        // Handing the add screen's result code to the invite screen makes it list the new phone.
        // The header list must then show the new relation as well.
        shadowOf(invite).receiveResult(toAdd.intent, shadowOf(add).getResultCode(), null);
        waitForRow(list, "13900000003");
        waitForRow(family, "奶奶");
    }

    /** J39: the editors refuse an empty relation, an empty or malformed phone; a linked account is refused. */
    @Test
    public void invitingChecksItsInput() {
        InviteFamilyActivity invite = openInvite();
        invite.findViewById(R.id.fill_add).performClick();
        AddAccountNumActivity add = open(invite, AddAccountNumActivity.class);
        // A single space counts as empty, and the relation editor refuses it. With accepted false,
        // edit returns the toast instead of a result.
        assertEquals("亲属关系不能为空", edit(add, R.id.relativelayout_relativeship, null, " ", false));
        assertEquals("手机号不能为空", edit(add, R.id.relativelayout_telephone, null, "", false));
        // Eleven digits beginning "12" are refused as malformed, not as empty.
        assertEquals("手机号格式不正确", edit(add, R.id.relativelayout_telephone, null, "12800000003", false));

        edit(add, R.id.relativelayout_relativeship, null, "爷爷", true);
        // This number is already listed under "爸爸", so the server refuses the add below.
        edit(add, R.id.relativelayout_telephone, null, "13800000002", true);
        add.findViewById(R.id.fill_add).performClick();
        waitFor(() -> "该账号已注册".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(add.isFinishing());
        // The table keeps its three rows after the refusal, so nothing was written.
        assertEquals(3, StandInServer.table("relations").size());
    }

    /** J40: tapping an account and confirming removes it here and in the Grow header. */
    @Test
    public void removesAFamilyAccount() {
        // Waiting for "爸爸" in the header first means its later absence proves the removal, not an
        // unfinished load.
        waitForRow(family, "爸爸");
        InviteFamilyActivity invite = openInvite();
        RecyclerView list = (RecyclerView) invite.findViewById(R.id.rv_news_list);
        waitForRow(list, "13800000002").performClick();
        // Tapping an account row opens a confirmation dialog; removal runs only after its OK
        // button is pressed.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.button_ok).performClick();
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(findRow(list, "13800000002"));
        // The removal must have deleted the row whose reid is 203.
        assertTrue(StandInServer.table("relations").stream().noneMatch(r -> ((Number) r.get("reid")).intValue() == 203));
        // The header drops the account but keeps its invite row.
        waitFor(() -> findRow(family, "爸爸") == null && findRow(family, "邀请家人") != null);
    }

    /** J40 error path: a removal the server fails is reported, and the account is listed again. */
    @Test
    public void failedRemovalKeepsTheAccount() {
        InviteFamilyActivity invite = openInvite();
        RecyclerView list = (RecyclerView) invite.findViewById(R.id.rv_news_list);
        // Makes the next call to this server path fail, so the removal below is refused.
        StandInServer.failNext("parent/RelativedelStudent");
        waitForRow(list, "13800000002").performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_ok).performClick();
        waitFor(() -> "删除失败".equals(ShadowToast.getTextOfLatestToast()));
        // After the failure the account is shown in the list again.
        waitForRow(list, "13800000002");
        assertTrue(StandInServer.table("relations").stream().anyMatch(r -> ((Number) r.get("reid")).intValue() == 203));
    }

    /**
     * Taps the header's invite row and opens the resulting screen, checking its title. setUp must
     * have found family first.
     */
    private InviteFamilyActivity openInvite() {
        waitForRow(family, "邀请家人").performClick();
        InviteFamilyActivity invite = open(main, InviteFamilyActivity.class);
        assertEquals("邀请家人", text(invite, R.id.tv_title));
        return invite;
    }

    /**
     * Taps a row of the add screen, types value into the editor it opens and saves. An accepted value is handed
     * back to the add screen and returned; a refused one returns the toast.
     */
    private static String edit(AddAccountNumActivity add, int row, String title, String value, boolean accepted) {
        // Tapping the row starts EditTelephoneActivity for a result. The test builds it from the
        // captured intent so the same intent can be matched in receiveResult.
        add.findViewById(row).performClick();
        ShadowActivity.IntentForResult next = shadowOf(add).getNextStartedActivityForResult();
        EditTelephoneActivity editor = Robolectric.buildActivity(EditTelephoneActivity.class, next.intent).setup().get();
        // A null title skips the title check. invitingChecksItsInput passes null for every field.
        if (title != null) {
            assertEquals(title, text(editor, R.id.tv_title));
        }
        ((EditText) editor.findViewById(R.id.et_add)).setText(value);
        editor.findViewById(R.id.fill_add).performClick();
        // An accepted value finishes the editor; a refused one leaves it open with a toast.
        assertEquals(accepted, editor.isFinishing());
        if (!accepted) {
            return ShadowToast.getTextOfLatestToast();
        }
        Intent result = shadowOf(editor).getResultIntent();
        shadowOf(add).receiveResult(next.intent, shadowOf(editor).getResultCode(), result);
        // The relationship row's value comes back under "mBabyRelative"; any other row's value
        // comes back under "telephone".
        return result.getExtras().getString(row == R.id.relativelayout_relativeship ? "mBabyRelative" : "telephone");
    }
}
