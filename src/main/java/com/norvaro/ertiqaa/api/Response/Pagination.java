package com.norvaro.ertiqaa.api.Response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The "pagination" object of the paged lists. The app pages by asking for the next page until one
 * comes back empty, so it reads none of its keys.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Pagination {
}
