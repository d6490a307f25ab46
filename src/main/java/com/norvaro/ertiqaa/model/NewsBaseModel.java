/*
 * Jackson reads one page of the news list from the response envelope into three fields and ignores
 * unknown keys. The pagination object is kept even though Pagination reads none of its keys.
 */
package com.norvaro.ertiqaa.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.norvaro.ertiqaa.api.Response.Pagination;
import com.norvaro.ertiqaa.api.Response.StatusResponse;

import java.util.List;

/**
 * Paged news list response where "data" is the news and "status" the result. Any absent key leaves its field null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NewsBaseModel {

    /**
     * An empty list here marks the last page.
     */
    @JsonProperty("data")
    List<News> news;

    @JsonProperty("pagination")
    Pagination pagination;

    /**
     * Success is reported by getResponse().getStatus(), not by whether the list is present.
     */
    @JsonProperty("status")
    StatusResponse response;

    public StatusResponse getResponse() {
        return response;
    }

    public void setResponse(StatusResponse response) {
        this.response = response;
    }

    public Pagination getPagination() {
        return pagination;
    }

    public void setPagination(Pagination pagination) {
        this.pagination = pagination;
    }

    public List<News> getNews() {
        return news;
    }

    public void setNews(List<News> news) {
        this.news = news;
    }
}
