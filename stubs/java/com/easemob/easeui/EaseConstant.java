// Stand-in for the EaseUI kit (com.easemob.easeui.EaseConstant): the chat screen's argument keys,
// its chat types, and the attribute names of a big-expression message.
package com.easemob.easeui;

public class EaseConstant
{
    public static final String EXTRA_CHAT_TYPE = "chatType";

    public static final String EXTRA_USER_ID = "userId";

    public static final int CHATTYPE_SINGLE = 1;

    public static final int CHATTYPE_GROUP = 2;

    public static final int CHATTYPE_CHATROOM = 3;

    public static final String MESSAGE_ATTR_IS_BIG_EXPRESSION = "em_is_big_expression";

    public static final String MESSAGE_ATTR_EXPRESSION_ID = "em_expression_id";
}
