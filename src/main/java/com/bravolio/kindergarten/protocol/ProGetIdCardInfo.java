/*
 * Bean filled by Gson from getBindingIdCardList in RetrofitService: carList holds entries that
 * each pair an int id with a registerID string, and it stays null when the response omits it.
 */
package com.bravolio.kindergarten.protocol;

import java.util.List;

/**
 * 绑定的卡列表（director/carList）
 */
public class ProGetIdCardInfo {

    private List<CarListBean> carList;

    public List<CarListBean> getCarList() {
        return carList;
    }

    public static class CarListBean {

        private int id;
        private String registerID;

        public int getId() {
            return id;
        }

        public String getRegisterID() {
            return registerID;
        }
    }
}
