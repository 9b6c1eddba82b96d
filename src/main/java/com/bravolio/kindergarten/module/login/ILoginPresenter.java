/*
 * Adds a login action, taking a phone and a password, to the base presenter contract.
 */
package com.bravolio.kindergarten.module.login;

import com.bravolio.kindergarten.module.base.IBasePresenter;

public interface ILoginPresenter extends IBasePresenter {
    void login(String phone, String password);
}
