/*
 * An EaseUser built from the given username lowercased, so "Bot1" becomes "bot1".
 */
package com.bravolio.kindergarten.model.kindergarten.instanceMessage;

import com.hyphenate.easeui.domain.EaseUser;

public class RobotUser extends EaseUser {

	public RobotUser(String username){
        super(username.toLowerCase());
    }

}
