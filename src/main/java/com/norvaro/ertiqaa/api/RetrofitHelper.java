package com.norvaro.ertiqaa.api;

import com.norvaro.ertiqaa.app.Constants;

import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

/**
 * Builds the Retrofit client of every controller. The system property {@code ertiqaa.server}, when
 * set (for example "http://127.0.0.1:8080/"), stands for the site root of {@link Constants#URL}.
 */
public class RetrofitHelper {

    private static Retrofit retrofit;

    /** The site root: Constants.URL, or the server that the ertiqaa.server setting names. */
    public static String getSiteUrl() {
        return System.getProperty("ertiqaa.server", Constants.URL);
    }

    public static Retrofit getRetrofit() {
        String baseUrl = Constants.BASE_URL.replace(Constants.URL, getSiteUrl());
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(JacksonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
