// Stand-in for the Easemob IM SDK (com.easemob): told when the IM connection comes up or goes
// down. Error codes are those of EMError.
package com.easemob;

public interface EMConnectionListener
{
    void onConnected();

    void onDisconnected(int error);
}
