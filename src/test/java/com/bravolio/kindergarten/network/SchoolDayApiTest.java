/*
 * Drives the attendance, leave and ID-card calls of RetrofitService for student 101, awaiting each
 * call in turn and checking result codes and returned fields. Each test depends on the order of
 * its own calls: the leave request must be stored before the day record is read, and a card must
 * be added before it is changed and deleted. Some checks also expect data that is already on the
 * server, such as today's attendance and one card bound before the test adds its own.
 */
package com.bravolio.kindergarten.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.bravolio.kindergarten.protocol.ProGetIdCardInfo;
import com.bravolio.kindergarten.protocol.parent.ProCurDayKaoqin;
import com.bravolio.kindergarten.protocol.parent.ProCurMonthKaoqin;

import java.time.LocalDate;

import org.junit.Test;

/** Endpoint groups 4 (attendance), 5 (leave) and 16 (ID cards). */
public class SchoolDayApiTest extends ApiTestBase {

    /**
     * Builds the date without zero padding, so month 3 and day 5 give Y-3-5, where
     * LocalDate.toString gives Y-03-05. The day-record and leave calls get this form, while the
     * month call gets the padded ISO form.
     */
    private static String day(LocalDate d) {
        return d.getYear() + "-" + d.getMonthValue() + "-" + d.getDayOfMonth();
    }

    @Test
    public void attendanceOfTheDayAndMonth() {
        ProCurDayKaoqin today = await(RetrofitService.getDynamicRecoder(day(LocalDate.now()), "101"));
        assertEquals(0, today.getCode());
        assertTrue(today.getTime3() > 0);
        assertEquals(0, today.getTime5());
        ProCurMonthKaoqin month = await(RetrofitService.getDynamicData(LocalDate.now().toString(), "101"));
        boolean attended = false;
        for (ProCurMonthKaoqin.DataBean d : month.getData()) {
            // The test counts flag 2 on today's entry as attended. OR-ing over every entry lets
            // today's entry sit anywhere in the month list, and the match is against the padded
            // ISO date.
            attended |= d.getDate().equals(LocalDate.now().toString()) && d.getFlag() == 2;
        }
        assertTrue(attended);
    }

    @Test
    public void leaveShowsOnTheDay() {
        String tomorrow = day(LocalDate.now().plusDays(1));
        // Tomorrow is passed in both date positions, so the request covers that single day.
        assertEquals(0, await(RetrofitService.askLeave(tomorrow, "101", "发烧", "1", tomorrow)).getCode());
        ProCurDayKaoqin day = await(RetrofitService.getDynamicRecoder(tomorrow, "101"));
        // After the leave request, the day record must carry state 2 and return the reason text
        // unchanged.
        assertEquals(2, day.getState());
        assertEquals("发烧", day.getReason());
        // The identical request sent a second time must come back with code 2, not 0, so the same
        // leave is not accepted twice.
        assertEquals(2, await(RetrofitService.askLeave(tomorrow, "101", "发烧", "1", tomorrow)).getCode());
    }

    @Test
    public void idCardsAddChangeDelete() {
        assertEquals(0, await(RetrofitService.addIdCardNum("1", "101", "0099887766", "2", "1")).getCode());
        // Adding the same card number again gives code 1.
        assertEquals(1, await(RetrofitService.addIdCardNum("1", "101", "0099887766", "2", "1")).getCode());
        ProGetIdCardInfo cards = await(RetrofitService.getBindingIdCardList("2", "101"));
        // Two cards are expected and the new one is at index 1, so one card must already be bound
        // before this test runs.
        assertEquals(2, cards.getCarList().size());
        ProGetIdCardInfo.CarListBean card = cards.getCarList().get(1);
        assertEquals("0099887766", card.getRegisterID());
        // changeIdCardNum takes the card id as a string, while deleteIdCard takes it as returned.
        assertEquals(0, await(RetrofitService.changeIdCardNum("2", "0011223344", "" + card.getId())).getCode());
        assertEquals("0011223344", await(RetrofitService.getBindingIdCardList("2", "101")).getCarList().get(1).getRegisterID());
        assertEquals(0, await(RetrofitService.deleteIdCard("101", "2", card.getId())).getCode());
        assertEquals(1, await(RetrofitService.getBindingIdCardList("2", "101")).getCarList().size());
        // Deleting the same id a second time must give a nonzero code.
        assertNotEquals(0, await(RetrofitService.deleteIdCard("101", "2", card.getId())).getCode());
    }
}
