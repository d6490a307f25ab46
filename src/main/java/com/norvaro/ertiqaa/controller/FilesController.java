/*
 * Fetches the files in the folder whose id fills the path.
 */
package com.norvaro.ertiqaa.controller;

import com.norvaro.ertiqaa.model.FilesBaseModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface FilesController {
    @GET("MobileMedia/GetFoldersFiles/{id}")
    Call<FilesBaseModel> GetFoldersFiles(@Path("id") int id);
}
