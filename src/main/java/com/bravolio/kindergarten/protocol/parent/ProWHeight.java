/*
 * Height and weight record reply: alist holds one AlistEntity per record, each with an id, a
 * foundTime stamp held as a long, a test string and integer age, month and day fields, all
 * returned unchanged through getters.
 */
package com.bravolio.kindergarten.protocol.parent;

import java.util.List;

/**
 * 身高体重列表（abolersce/abolersceList）
 */
public class ProWHeight {

    private List<AlistEntity> alist;

    public List<AlistEntity> getAlist() {
        return alist;
    }

    public static class AlistEntity {

        private int id;
        private long foundTime;
        private String test;
        private int age;
        private int month;
        private int day;

        public int getId() {
            return id;
        }

        public long getFoundTime() {
            return foundTime;
        }

        public String getTest() {
            return test;
        }

        public int getAge() {
            return age;
        }

        public int getMonth() {
            return month;
        }

        public int getDay() {
            return day;
        }
    }
}
