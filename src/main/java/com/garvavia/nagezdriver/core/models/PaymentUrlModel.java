package com.garvavia.nagezdriver.core.models;

/**
 * Gson model of the answer to a pay request.
 */
public class PaymentUrlModel {
}
