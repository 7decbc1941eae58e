// Stand-in for the Easemob IM SDK (com.easemob): one IM event handed to the EMEventListeners.
// EventNewMessage carries the received EMMessage; EventConversationListChanged carries the
// name of the conversation that was cleared or deleted.
package com.easemob;

public class EMNotifierEvent
{
    public enum Event
    {
        EventNewMessage, EventConversationListChanged
    }

    private final Event event;

    private final Object data;

    public EMNotifierEvent(Event event, Object data)
    {
        this.event = event;
        this.data = data;
    }

    public Event getEvent()
    {
        return event;
    }

    public Object getData()
    {
        return data;
    }
}
