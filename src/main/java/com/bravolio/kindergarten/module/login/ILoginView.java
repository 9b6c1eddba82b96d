/*
 * View callbacks for a login attempt: loginSuccess receives the server's login result, and
 * loginFail reports a rejected login.
 */
package com.bravolio.kindergarten.module.login;

import com.bravolio.kindergarten.module.base.IBaseView;
import com.bravolio.kindergarten.protocol.parent.ProLogin;

public interface ILoginView extends IBaseView {
    void loginSuccess(ProLogin protocolEntity);

    void loginFail();
}
