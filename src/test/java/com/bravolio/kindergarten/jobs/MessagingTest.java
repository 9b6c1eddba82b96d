package com.bravolio.kindergarten.jobs;

import static com.bravolio.kindergarten.Screens.findRow;
import static com.bravolio.kindergarten.Screens.last;
import static com.bravolio.kindergarten.Screens.open;
import static com.bravolio.kindergarten.Screens.returnTo;
import static com.bravolio.kindergarten.Screens.signIn;
import static com.bravolio.kindergarten.Screens.text;
import static com.bravolio.kindergarten.Screens.type;
import static com.bravolio.kindergarten.Screens.waitFor;
import static com.bravolio.kindergarten.Screens.waitForRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.bravolio.kindergarten.R;
import com.bravolio.kindergarten.ScreenTest;
import com.bravolio.kindergarten.model.kindergarten.instanceMessage.ChatActivity;
import com.bravolio.kindergarten.model.kindergarten.instanceMessage.GroupActivity;
import com.bravolio.kindergarten.model.kindergarten.instanceMessage.InstanceMessageActivity;
import com.bravolio.kindergarten.model.kindergarten.instanceMessage.LinkManActivity;
import com.bravolio.kindergarten.module.MainActivity;
import com.bravolio.kindergarten.standin.StandInServer;
import com.hyphenate.chat.EMClient;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Home–school messaging (J57-J60) from the class tab's 家园沟通 tile, against the stand-in server's chat path. */
public class MessagingTest extends ScreenTest {

    /**
     * J57, J58, J60: a chat with a teacher from the contacts. A blank message is refused; the sent one is stored on the
     * server, and the conversation is listed under the teacher's name until a long-press deletes it.
     */
    @Test
    public void chatsWithTeacherThenDeletesConversation() {
        InstanceMessageActivity home = openMessages();
        LinkManActivity contacts = openContacts(home);
        clickRow((ListView) contacts.findViewById(R.id.lv_linkman), "王老师");
        ChatActivity chat = open(contacts, ChatActivity.class);
        assertEquals("王老师", text(chat, R.id.tv_title));
        ListView messages = (ListView) chat.findViewById(R.id.chat_message_list);
        send(chat, "  ");
        assertEquals(0, messages.getAdapter().getCount());
        send(chat, "老师好，小明明天请假");
        Map<String, Object> sent = sentMessage();
        assertEquals("13800000001", sent.get("from"));
        assertEquals("13900000001", sent.get("to"));
        assertEquals("老师好，小明明天请假", sent.get("content"));
        waitForRow(messages, "老师好，小明明天请假");
        assertEquals(1, messages.getAdapter().getCount());

        chat.finish();
        contacts.findViewById(R.id.tv_back).performClick();
        returnTo(home, contacts);
        ListView list = (ListView) home.findViewById(R.id.list);
        waitForRow(list, "王老师").performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_ok).performClick();
        waitFor(() -> findRow(list, "王老师") == null);
        assertEquals(View.VISIBLE, home.findViewById(R.id.loading_no_recourse).getVisibility());
        assertTrue(((List<?>) sent.get("deletedBy")).contains("13800000001"));
    }

    /**
     * J58, J59, J60: 联系人 → 群组 → the class's group, titled with its name; a message sent there is stored for the
     * group, and the conversation is listed under the group's name.
     */
    @Test
    public void sendsToClassGroup() {
        InstanceMessageActivity home = openMessages();
        LinkManActivity contacts = openContacts(home);
        contacts.findViewById(R.id.linear_group).performClick();
        GroupActivity groups = open(contacts, GroupActivity.class);
        clickRow((ListView) groups.findViewById(R.id.lv_grouplist), "大一班");
        ChatActivity chat = open(groups, ChatActivity.class);
        assertEquals("大一班", text(chat, R.id.tv_title));
        send(chat, "大家好");
        Map<String, Object> sent = sentMessage();
        assertEquals("1001", sent.get("to"));
        assertEquals("GroupChat", sent.get("chatType"));
        assertEquals("13800000001", sent.get("from"));
        waitForRow((ListView) chat.findViewById(R.id.chat_message_list), "大家好");

        chat.finish();
        groups.finish();
        contacts.findViewById(R.id.tv_back).performClick();
        returnTo(home, contacts);
        waitForRow((ListView) home.findViewById(R.id.list), "大一班");
    }

    /** J57: when the server can't give the child's contacts, 家园沟通 stops loading and says so. */
    @Test
    public void contactsRefusedIsShown() {
        MainActivity main = signIn();
        waitFor(() -> EMClient.getInstance().getCurrentUser() != null);
        synchronized (StandInServer.db()) {
            StandInServer.table("students").removeIf(s -> "101".equals(String.valueOf(s.get("studentid"))));
        }
        ClassTabTest.tile(main, 7);
        InstanceMessageActivity home = open(main, InstanceMessageActivity.class);
        waitFor(() -> "获取联系人失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, home.findViewById(R.id.loading_main).getVisibility());
    }

    /** Signs in, waits for the chat login MainActivity starts, and opens 家园沟通, which has no conversations yet. */
    private static InstanceMessageActivity openMessages() {
        MainActivity main = signIn();
        waitFor(() -> EMClient.getInstance().getCurrentUser() != null);
        ClassTabTest.tile(main, 7);
        InstanceMessageActivity home = open(main, InstanceMessageActivity.class);
        assertEquals("家园沟通", text(home, R.id.tv_title));
        waitFor(() -> home.findViewById(R.id.loading_no_recourse).getVisibility() == View.VISIBLE);
        return home;
    }

    private static LinkManActivity openContacts(InstanceMessageActivity home) {
        home.findViewById(R.id.relativelayout_class_linkman).performClick();
        return open(home, LinkManActivity.class);
    }

    private static void clickRow(ListView list, String text) {
        View row = waitForRow(list, text);
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
    }

    private static void send(ChatActivity chat, String message) {
        type(chat, R.id.chat_input, message);
        chat.findViewById(R.id.chat_send).performClick();
    }

    /** The one message the server holds, once the send has reached it. */
    private static Map<String, Object> sentMessage() {
        List<Map<String, Object>> stored = StandInServer.table("chatMessages");
        waitFor(() -> {
            synchronized (StandInServer.db()) {
                return !stored.isEmpty();
            }
        });
        assertEquals(1, stored.size());
        return last(stored);
    }
}
