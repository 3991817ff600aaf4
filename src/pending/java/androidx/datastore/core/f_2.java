/*
 * Factory whose a() first checks that migrations and scope are non-null. It then builds an s_2
 * from four things: the producer; the list that com.bumptech.glide.c_2.A returns for an
 * initializer made from the migrations; a new ChatFuncState; and the scope.
 */
package androidx.datastore.core;

import android.talk.ai.chat.chatting.funcs.ChatFuncState;

import functions.Producer;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import kotlinx.coroutines.z_2;

public abstract class f_2 {
    public static final  d_2 a = new d_2();

    public static s_2 a(List migrations, z_2 scope, Producer producer) {
        Intrinsics.checkNotNullParameter(migrations, "migrations");
        Intrinsics.checkNotNullParameter(scope, "scope");
        ChatFuncState funcState = new ChatFuncState();
        List wrapInList = com.bumptech.glide.c_2.A(new DataMigrationInitializer$Companion$getInitializer$1(migrations, null));
        return new s_2(producer, wrapInList, funcState, scope);
    }
}
