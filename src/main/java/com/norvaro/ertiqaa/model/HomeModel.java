/*
 * Jackson fills the home screen's four blocks from one JSON object. Unknown keys are ignored, and
 * any block that is absent stays null.
 */
package com.norvaro.ertiqaa.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.util.Map;

/**
 * The home screen's content: the slider images (only the values are shown, in the JSON's order), the announcements, the latest news and the education news.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class HomeModel {

    /**
     * For a Map field Jackson builds a LinkedHashMap, which is what keeps the entries in JSON
     * order.
     */
    @JsonProperty("SliderImages")
    private Map<String, String> SliderImages;

    @JsonProperty("Announcements")
    private List<Announcement> Announcements;

    /**
     * News and EducationNews share the News type and differ only by the JSON key they come from.
     */
    @JsonProperty("News")
    private List<News> News;

    @JsonProperty("EducationNews")
    private List<News> EducationNews;

    public Map<String, String> getSliderImages() {
        return SliderImages;
    }

    public void setSliderImages(Map<String, String> sliderImages) {
        SliderImages = sliderImages;
    }

    public List<Announcement> getAnnouncements() {
        return Announcements;
    }

    public void setAnnouncements(List<Announcement> announcements) {
        Announcements = announcements;
    }

    public List<News> getNews() {
        return News;
    }

    public void setNews(List<News> news) {
        News = news;
    }

    public List<News> getEducationNews() {
        return EducationNews;
    }

    public void setEducationNews(List<News> educationNews) {
        EducationNews = educationNews;
    }
}
