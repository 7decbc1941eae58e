// Stand-in for the Easemob IM SDK (com.easemob): receives the IM events (new messages, conversation
// list changes) registered through EMChatManager.registerEventListener.
package com.easemob;

public interface EMEventListener
{
    void onEvent(EMNotifierEvent event);
}
