package com.garvavia.nagezdriver.core.models;

/**
 * Gson model of the offer price range in the app commission answer.
 */
public class PriceRangeModel {
}
