// Stand-in for RongCloud IMLib 2.x (not served here): only the members this app calls.
package io.rong.imlib;

public class RongIMClient {

    public enum ErrorCode {
        /** No user is connected. */
        IPC_DISCONNECT,
        /** The message content's type is not registered or cannot be decoded. */
        PARAMETER_ERROR
    }

    public abstract static class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);

        public abstract void onTokenIncorrect();
    }
}
