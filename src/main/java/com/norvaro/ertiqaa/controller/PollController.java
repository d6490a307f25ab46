/*
 * Loads the current poll and records a vote through a GET whose path holds the poll and choice
 * ids.
 */
package com.norvaro.ertiqaa.controller;

import com.norvaro.ertiqaa.model.PollBaseModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface PollController {
    @GET("MobileContents/GetPoll")
    Call<PollBaseModel> GetPoll();

    @GET("MobileContents/Vote/{pollId}/{choiceId}")
    Call<PollBaseModel> AddVote(@Path("pollId") int pollId,@Path("choiceId") int choiceId);
}
