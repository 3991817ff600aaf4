package android.talk.ai.data;

public final class BuildConfig {
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "chatdemo";
    public static final String HOST_CHAT_API = "https://talk.chatdemo.example/cosai/chatapi/appstreamchat";
    public static final String HOST_CHAT_SIGN_KEY = "signature";
    public static final String HOST_CHAT_SIGN_VALUE = "CHAT_SIGN_VALUE_PLACEHOLDER";
    public static final String HOST_PAY_API = "https://pay.chatdemo.example";
    public static final String HOST_TALK_API = "https://talk.chatdemo.example";
    public static final String LIBRARY_PACKAGE_NAME = "android.talk.ai.data";
}
