/*
 * Builds the body of a streaming chat request: session, theme and user ids, plus an ordered list
 * of role and content messages. The secondary constructor starts a conversation from one user text
 * and turns an empty session code into null. The companion factories tag each message with the
 * user or assistant role. Message is also Parcelable, so it can be written to and read from a
 * Parcel.
 */
package android.talk.ai.data.network.stream.active.request

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops the shrinker from renaming or dropping these properties, which have no SerializedName
 * of their own.
 */
@Keep
data class StreamRequest(
    val sessionCode: String? = null,
    val themeCode: String? = null,
    val userId: String? = null,
    val messages: List<Message>? = null,
    ) {
    // Starts a request from a single user message; an empty session code is sent as null
    constructor(
        userSingleMessage: String,
        sessionCode: String? = null,
        themeCode: String? = null,
        userId: String? = null
    ) : this(
        sessionCode = if (TextUtils.isEmpty(sessionCode)) null else sessionCode,
        themeCode = themeCode,
        userId = userId,
        messages = arrayListOf(messageOfUser(userSingleMessage)),
    )

    @Keep
    data class Message(
            @SerializedName("role")
            val role: String? = null,
            @SerializedName("content")
            val content: String? = null,
    ): Parcelable{
        override fun describeContents(): Int {
            return 0
        }

        // Writes role, then content; createFromParcel reads them back in the same order, so the
        // two must change together.
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(role)
            out.writeString(content)
        }

        companion object{
            @JvmField
            val CREATOR = object: Parcelable.Creator<Message>{
                override fun createFromParcel(parcelable: Parcel): Message {
                    return Message(parcelable.readString(), parcelable.readString())
                }

                override fun newArray(size: Int): Array<Message?> {
                    return arrayOfNulls(size)
                }
            }
        }

    }

    companion object{
        fun messageOfAssistant(content:String):Message{
            return Message(
                role = "assistant",
                content = content,
            )
        }

        fun messageOfUser(content:String):Message{
            return Message(
                role = "user",
                content = content,
            )
        }
    }
}
