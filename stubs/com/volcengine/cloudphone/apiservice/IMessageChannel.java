// Stand-in for the Volcengine veGame cloud-game SDK (not served; a device/streaming service): IMessageChannel, the message channel to the cloud game.
package com.volcengine.cloudphone.apiservice;

public interface IMessageChannel {
    void setMessageListener(IMessageReceiver receiver);

    interface IChannelMessage {
        String getPayload();
    }

    interface IChannelBinaryMessage {
    }

    interface IMessageReceiver {
        void onRemoteOnline(String channelUid);

        void onRemoteOffline(String channelUid);

        void onReceiveMessage(IChannelMessage message);

        void onReceiveBinaryMessage(IChannelBinaryMessage message);

        void onSentResult(boolean success, String messageId);

        void ready();

        void onError(int code, String message);
    }
}
