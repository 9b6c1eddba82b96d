/*
 * Checks which PostAdapter callbacks NetworkUtil calls for a phone-validation request, depending
 * on the reply code. send records the callback names in the order they fire and waits until two
 * have fired. Comparing the list text asserts both which pair fired and its order, with the
 * background callback before the main-thread one.
 */
package com.bravolio.kindergarten.network;

import static com.bravolio.kindergarten.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.bravolio.kindergarten.protocol.parent.ProPhoneValidate;
import com.bravolio.kindergarten.util.tool.MD5;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/** NetworkUtil's reply-code rule: code 0 reaches onEnd, any other code onException (each also on the main thread). */
public class NetworkUtilTest extends ApiTestBase {

    private static List<String> send(BaseProtocol pro) {
        // Synchronized because the background callback and the main-thread callback may add from
        // different threads.
        List<String> calls = Collections.synchronizedList(new ArrayList<>());
        NetworkUtil.getInstance().requestASyncBg(pro, new PostAdapter() {
            @Override
            public void onEnd(BaseProtocol p) {
                calls.add("onEnd");
            }

            @Override
            public void onException(BaseProtocol p) {
                calls.add("onException");
            }

            @Override
            public void onEndWhileMainThread(BaseProtocol p) {
                calls.add("onEndWhileMainThread");
            }

            @Override
            public void onExceptionWhileMainThread(BaseProtocol p) {
                calls.add("onExceptionWhileMainThread");
            }
        });
        // Waits for exactly two calls; a third arriving later would not be seen.
        waitFor(() -> calls.size() == 2);
        return calls;
    }

    @Test
    public void replyCodeChoosesTheCallback() {
        // The second argument hashes a wrong code, so the reply carries code 1.
        ProPhoneValidate wrong = new ProPhoneValidate("1", MD5.getMD5("bad"), MD5.getMD5("abcdef"));
        assertEquals("[onException, onExceptionWhileMainThread]", send(wrong).toString());
        assertEquals(1, wrong.resp.code);

        ProPhoneValidate right = new ProPhoneValidate("1", MD5.getMD5("123456"), MD5.getMD5("abcdef"));
        assertEquals("[onEnd, onEndWhileMainThread]", send(right).toString());
        assertNotNull(right.resp);
        // The login hashes the same password as the third validation argument and must return code
        // 0.
        assertEquals(0, await(RetrofitService.login("13800000001", MD5.getMD5("abcdef"))).getCode());
    }
}
