// Stand-in for the Easemob IM SDK (com.easemob.chat.MessageBody): the content of an EMMessage.
package com.easemob.chat;

public abstract class MessageBody
{
}
