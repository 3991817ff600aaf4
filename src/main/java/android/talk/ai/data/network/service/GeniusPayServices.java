/*
 * Declares three Retrofit POST calls for subscription orders: creating an order, delivering it and
 * restoring purchases. Each takes a request bean as the body and returns a GeniusResponse, as a
 * Kotlin suspend call that finishes through its Continuation. GeniusServices declares the same
 * three paths and types.
 */
package android.talk.ai.data.network.service;

import android.talk.ai.data.network.beans.GeniusResponse;
import android.talk.ai.data.network.beans.SubCreateOrder;
import android.talk.ai.data.network.beans.SubDeliver;
import android.talk.ai.data.network.beans.SubRestore;
import android.talk.ai.data.network.beans.scenes.request.DeliverSubsRequest;
import android.talk.ai.data.network.beans.scenes.request.RestoreSubsRequest;
import android.talk.ai.data.network.beans.scenes.request.SubsRequest;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface GeniusPayServices {
    @POST("/cosaipct/cosai/crd")
    Object subCreateOrder(@Body SubsRequest subsRequest, Continuation<? super GeniusResponse<SubCreateOrder>> continuation);

    @POST("/cosaipct/cosai/deliv")
    Object subDeliver(@Body DeliverSubsRequest deliverSubsRequest, Continuation<? super GeniusResponse<SubDeliver>> continuation);

    @POST("/cosaipct/cosai/rest")
    Object subRestore(@Body RestoreSubsRequest restoreSubsRequest, Continuation<? super GeniusResponse<SubRestore>> continuation);
}
