package com.bravolio.kindergarten.model.kindergarten.instanceMessage;

import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;

/**
 * Lets a chat screen supply its own row views. getCustomChatRow returns null for messages it does
 * not handle, so the default rows are used for those.
 */
public interface EaseCustomChatRowProvider {
    
    /**
     * get how many different message type
     * @return int the number of your custom chat row message type
     */
     int getCustomChatRowTypeCount();
    
    /**
     * Get type of custom chat message
     * 
     * @param message recevived message or sent message
     * @return the custom row type of the message
     */
     int getCustomChatRowType(EMMessage message);
    
    /**
     * Get row, if get your custom chat row, else return null and use default ones
     * 
     * @param message  received message or sent message
     * @param position list position 
     * @return chat row
     */
    EaseChatRow getCustomChatRow(EMMessage message, int position, BaseAdapter adapter);

}
