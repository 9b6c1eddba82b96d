/*
 * Holds the string keys, the broadcast action and the integer request and result codes used by the
 * chat screens, on top of the chat values inherited from EaseConstant, such as the chat types that
 * ChatActivity extras carry.
 */
package com.bravolio.kindergarten.model.kindergarten.instanceMessage;

import com.hyphenate.easeui.EaseConstant;

public class Constant extends EaseConstant {

	/**
	 * Broadcast action that InstanceMessageActivity registers for; sending an intent with it makes
	 * that screen reload its conversations.
	 */
	public static final String REFRESH = "refresh";
	public static final String NEW_FRIENDS_USERNAME = "item_new_friends";
	public static final String GROUP_USERNAME = "item_groups";

	public static final String ICON ="icon" ;

	public static final String CHAT_ROOM = "item_chatroom";
	public static final String CHAT_ROBOT = "item_robots";
	public static final String MESSAGE_ATTR_ROBOT_MSGTYPE = "msgtype";

	public static final int AREADY_LOGINED = 123;

	/**
	 * 账号在别处登录
	 */
	public static final String ACCOUNT_CONFLICT = "conflict";
	/**
	 * 账号被移除
	 */
	public static final String ACCOUNT_REMOVED = "account_removed";
	/**
	 * 通讯录变化
	 */
	public static final String ACTION_CONTACT_CHANAGED = "action_contact_changed";
	/**
	 * 群聊信息变化
	 */
	public static final String ACTION_GROUP_CHANAGED = "action_group_changed";

	/**
	 * The codes from 29 to 40 are all distinct, so a request or result code compared against any
	 * of them maps to one case; a new code must not reuse one of these values.
	 */
	public static final int SETTING_NAME_SAVE_SUCCESS = 31;
	public static final int SETTING_NATION_SAVE_SUCCESS = 32;
	public static final int SETTING_ADDRESS_SAVE_SUCCESS = 33;
	public static final int SETTING_HOME_ADDRESS_SAVE_SUCCESS = 34;
	public static final int SETTING_PERSON_NAME_SAVE_SUCCESS = 35;
	public static final int SETTING_PERSONAL_SIGN_SAVE_SUCCESS = 36;
	public static final int SETTING_SEXY_SAVE_SUCCESS = 37;
	public static final int SETTING_LOGO = 38;
	public static final int PUBLISH_BABYDIARY_SUCCESS = 39;
	public static final int SETTING_ID_CARD_NUM_SAVE_SUCCESS = 40;
	public static final int REQUEST_CODE_SEXY = 29;
	public static final int REQUEST_CODE = 30;

}
